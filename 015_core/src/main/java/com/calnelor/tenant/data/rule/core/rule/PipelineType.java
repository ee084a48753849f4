/*
 * Pipeline kinds, each pairing a symbol string with an optional SqlType. Every TABLE_* constant
 * shares the symbol "TABLE" and differs only by its SqlType. The OBJECT_* constants have their own
 * symbols and a null SqlType.
 */
package com.calnelor.tenant.data.rule.core.rule;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.sql.parser.define.SqlType;

public enum PipelineType implements RuleType {

    /**
     * 查询
     */
    TABLE_SELECT(RuleConstant.TABLE, SqlType.SELECT),

    /**
     * 更新
     */
    TABLE_UPDATE(RuleConstant.TABLE, SqlType.UPDATE),

    /**
     * 删除
     */
    TABLE_DELETE(RuleConstant.TABLE, SqlType.DELETE),

    /**
     * 插入
     */
    TABLE_INSERT(RuleConstant.TABLE, SqlType.INSERT),

    /**
     * 未定义
     */
    TABLE_UNKNOWN(RuleConstant.TABLE, SqlType.UNKNOWN),

    /**
     * 实体对象
     */
    OBJECT_ENTITY(RuleConstant.OBJECT_ENTITY, null),

    /**
     * 快速失败
     */
    OBJECT_FAIL_FAST(RuleConstant.OBJECT_FAIL_FAST, null),


    /**
     * 未定义
     */
    OBJECT_UNKNOWN(RuleConstant.OBJECT_UNKNOWN, null);

    /**
     * 标识符
     */
    private String symbol;

    private SqlType sqlType;

    /**
     * sqlType may be null, as it is for every OBJECT_* constant.
     */
    PipelineType(String symbol, SqlType sqlType) {
        this.symbol = symbol;
        this.sqlType = sqlType;
    }

    /**
     * Not unique per constant: TABLE_SELECT and TABLE_DELETE both return "TABLE".
     */
    @Override
    public String getSymbol() {
        return this.symbol;
    }

    /**
     * Returns the same value as getSqlType, widened to Object, so it is null for OBJECT_* kinds.
     */
    public Object getType() {
        return this.sqlType;
    }

    public SqlType getSqlType() {
        return sqlType;
    }
}
