/*
 * Holds one parsed SQL statement while rules are evaluated, with the caller's authorization, a
 * searcher and a resource code. It records what checks decide: a refusal with its cause, a
 * replacement statement, and the set of blocked items. Builder works out whether the caller is
 * authorized from whether the authorization holds any users, and it requires a resource code and a
 * Sql. The constructor sets refused and changed to FALSE and creates an empty blocked set, so the
 * getters return defined values before any check runs.
 */
package com.calnelor.tenant.data.rule.core.context;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.processor.SqlProcessor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

/**
 * SqlContext 存储sql
 */
public class SqlContext extends AbstractContext implements Context {

  private static final Logger log = LoggerFactory.getLogger(SqlContext.class);

  /**当前的SQL*/
  private Sql sql;

  /**修改后的SQL*/
  private Sql changeSql;

  /**是否被修改*/
  private Boolean changed;

  /**当前sql被阻断行*/
  private Set<Item> blockedList;

  @Override
  public Boolean getRefused() {
    return refused;
  }

  public SqlContext setRefused(Boolean refused) {
    this.refused = refused;
    return this;
  }

  public Searcher getSearcher() {
    return searcher;
  }

  public Set<Item> getBlockedList() {
    return blockedList;
  }

  /**
   * Sets the inherited refusal flag and overwrites any earlier cause, so the last refusal's cause
   * is the one kept.
   */
  @Override
  public void refused(String cause) {
    this.refused = true;
    this.cause = cause;
  }

  /**
   * Refuses with an empty cause rather than null, so getCause returns a non-null string after this
   * call.
   */
  public void refused() {
    this.refused("");
  }

  @Override
  public String getCause() {
    return this.cause;
  }

  public void setCause(String cause) {
    this.cause = cause;
  }

  public String resourceCode() {
    return this.resourceCode;
  }

  public Sql getSql() {
    return this.sql;
  }

  /**
   * The unchecked cast is not checked here. If the type the caller expects differs from what
   * buildProcessor returns, a ClassCastException appears at the caller's assignment. A null sql,
   * possible only through the public constructor, throws NullPointerException.
   */
  @SuppressWarnings("unchecked")
  public <T extends SqlProcessor> T sqlProcessor() {
    return (T) sql.buildProcessor();
  }

  /**
   * Marks the context changed even when the argument is null, and getChangeSql would then return
   * null instead of the original.
   */
  public SqlContext changeSql(Sql changeSql) {
    this.changeSql = changeSql;
    this.changed = Boolean.TRUE;
    return this;
  }

  /**
   * Unboxes changed, which the constructor sets to FALSE, so this does not fail on null. Before
   * any change it returns the original statement.
   */
  public Sql getChangeSql() {
    if (!this.changed) {
      return sql;
    }
    return this.changeSql;
  }

  public Boolean changed() {
    return changed;
  }

  public Authorization getAuthorization() {
    return authorization;
  }

  @Override
  public Boolean getAuthorized() {
    return this.authorized;
  }

  /**
   * The set keeps one entry per equal item, so blocking the same item twice leaves blockedSize
   * unchanged.
   */
  public void blocked(Item item) {
    this.blockedList.add(item);
  }

  public int blockedSize() {
    if (CollectionUtils.isEmpty(blockedList)) {
      return 0;
    }
    return blockedList.size();
  }

  /**
   * Public and bypasses Builder's assertions, so a context built directly may have a null sql or
   * resource code and an authorized flag that disagrees with the authorization.
   */
  public SqlContext(Sql sql,
      Authorization authorization,
      boolean authorized,
      Searcher searcher,
      String resourceCode) {
    super(authorization, authorized, searcher, resourceCode);
    this.sql = sql;
    this.refused = Boolean.FALSE;
    this.changed = Boolean.FALSE;
    this.blockedList = new HashSet<>();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {

    private Sql sql;
    /**
     * Starts with an empty Authorization so that addAuthorizedUser works without first calling
     * authentication. Calling authentication afterwards replaces this object and drops any users
     * added earlier.
     */
    private Authorization authorization = new Authorization();
    private boolean authorized;
    private Searcher searcher;
    private String resourceCode;

    public Builder sql(Sql sql) {
      this.sql = sql;
      return this;
    }

    public Builder searcher(Searcher searcher) {
      this.searcher = searcher;
      return this;
    }

    public Builder authentication(Authorization authorization) {
      this.authorization = authorization;
      return this;
    }

    public Builder addAuthorizedUser(AuthorizedUser authorizedUser) {
      this.authorization.add(authorizedUser);
      return this;
    }

    public Builder addAuthorizedUsers(List<AuthorizedUser> authorizedUsers) {
      this.authorization.addAll(authorizedUsers);
      return this;
    }

    public Builder resourceCode(String resourceCode) {
      this.resourceCode = resourceCode;
      return this;
    }

    /**
     * The authorized flag is computed here, from the final state of the authorization. A builder
     * with no users added gives authorized false.
     */
    public SqlContext build() {
      this.authorized = !isEmptyAuthentication();
      Assert.hasText(this.resourceCode, "数据权限的资源码不能为空");
      Assert.notNull(this.sql, "资源码不能为空");
      return new SqlContext(sql, authorization, authorized, searcher, resourceCode);
    }

    /**
     * A null authorization, from authentication(null), counts as empty and gives authorized false.
     */
    protected boolean isEmptyAuthentication() {
      if (this.authorization == null) {
        return true;
      }
      return authorization.isEmpty();
    }
  }

}
