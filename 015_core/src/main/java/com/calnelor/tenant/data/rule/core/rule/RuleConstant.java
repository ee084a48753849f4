/*
 * String keys shared by the rule enums: SQL operation names, field and condition markers, and the
 * composed OBJECT_* symbols used by PipelineType.
 */
package com.calnelor.tenant.data.rule.core.rule;

public final class RuleConstant {

    public static final String ALIAS = "ALIAS";

    public static final String UNKNOWN = "UNKNOWN";

    public static final String SELECT = "SELECT";

    public static final String UPDATE = "UPDATE";

    public static final String DELETE = "DELETE";

    public static final String INSERT = "INSERT";

    public static final String FIELD = "FIELD";

    public static final String FIELD_ALIAS = "FIELD_ALIAS";

    /**
     * FIELD_STAR below is written literally as "FIELD_*" rather than built from FIELD and STAR;
     * the two yield the same value.
     */
    public static final String STAR = "*";

    public static final String FIELD_STAR = "FIELD_*";

    public static final String CONDITION = "CONDITION";

    public static final String ADDITIONAL = "ADDITIONAL";

    public static final String CONDITION_FIELD = "CONDITION_FIELD";

    public static final String CONDITION_ADDITIONAL = "CONDITION_ADDITIONAL";

    public static final String SUB_QUERY = "SUB_QUERY";

    public static final String FORBID = "FORBID";

    public static final String SUB_QUERY_FORBID = "SUB_QUERY_FORBID";

    public static final String TABLE = "TABLE";

    public static final String TABLE_ALIAS = "TABLE_ALIAS";

    public static final String SUB_QUERY_ALIAS = "SUB_QUERY_ALIAS";

    public static final String OBJECT = "OBJECT";

    public static final String ENTITY = "ENTITY";

    public static final String FAIL_FAST = "FAIL_FAST";

    /**
     * Evaluates to "OBJECT_ENTITY", and OBJECT_UNKNOWN to "OBJECT_UNKNOWN".
     */
    public static final String OBJECT_ENTITY = OBJECT + "_" + ENTITY;

    public static final String OBJECT_UNKNOWN = OBJECT + "_" + UNKNOWN;

    /**
     * Concatenated without an underscore, so the value is "OBJECT_ENTITYFAIL_FAST"; any comparison
     * against it must match that exact string.
     */
    public static final String OBJECT_FAIL_FAST = OBJECT_ENTITY + FAIL_FAST;

}
