/*
 * Carries one SQL text through a check, together with its authorization, resource code and a
 * continue flag, and later holds the parsed statement and the check result. Instances come only
 * from Builder. Builder rejects blank content, a null authorization and a blank resource code, and
 * always starts the continue flag as TRUE. After building, setSql attaches the parsed statement.
 * Until then getSqlType reports UNKNOWN.
 */
package com.calnelor.tenant.data.rule.core.context;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.check.SqlChange;
import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.define.SqlType;

import org.springframework.util.Assert;

/**
 * SQL协议对象
 *
 */
public class SqlAgreement extends AbstractAgreement implements Agreement {

  /**当前的SQL*/
  private Sql sql;

  public void setSql(Sql sql) {
    this.sql = sql;
  }
  
  /**
   * Overwrites the inherited continue flag and result together, so a later call fully replaces an
   * earlier verdict. A null next is stored as given.
   */
  public void checkResult(CheckStatus checkStatus, Boolean next, SqlChange changeSql) {
    this.next = next;
    this.checkResult = new CheckResult(checkStatus, changeSql);
  }

  /**
   * Lets callers ask for the type before setSql has run, without a null check on their side.
   */
  public SqlType getSqlType() {
    if (null == sql) {
      return SqlType.UNKNOWN;
    }
    return sql.type();
  }

  public Sql getSql() {
    return sql;
  }

  private SqlAgreement() {
  }

  private SqlAgreement(String sqlStr, Authorization authorization) {
    this.content = sqlStr;
    this.authorization = authorization;
  }

  /**
   * Reached only from Builder.build, which always passes TRUE for next.
   */
  private SqlAgreement(String sqlStr, Authorization authorization, String resourceCode,
      Boolean next) {
    this(sqlStr, authorization);
    this.resourceCode = resourceCode;
    this.next = next;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    private String content;
    private Authorization authorization;
    private String resourceCode;

    private Builder() {
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder authorization(Authorization authorization) {
      this.authorization = authorization;
      return this;
    }

    public Builder resourceCode(String resourceCode) {
      this.resourceCode = resourceCode;
      return this;
    }

    /**
     * Spring Assert throws IllegalArgumentException on the first failed check, in this order. So
     * with blank content, the content message is thrown even if the other values are also missing.
     */
    public SqlAgreement build() {
      Assert.hasText(content, "执行的SQL不能为空");
      Assert.notNull(authorization, "授权对象不能为空");
      Assert.hasText(resourceCode, "资源码不为空");
      return new SqlAgreement(content, authorization, resourceCode, Boolean.TRUE);
    }
  }


}
