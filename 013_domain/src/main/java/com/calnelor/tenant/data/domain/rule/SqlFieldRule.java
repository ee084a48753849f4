/*
 * Describes a database field that a rule targets. The field is named by metadata name and field
 * name, and schema, type and comment are set later through setters.
 */
package com.calnelor.tenant.data.domain.rule;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * sql字段规则
 *
 */
@ToString
public class SqlFieldRule extends Field implements Serializable {

    @Getter
    @Setter
    protected String schema;

    @Getter
    @Setter
    protected String metaDataName;

    @Getter
    @Setter
    protected String fieldName;

    @Getter
    @Setter
    protected String fieldType;

    @Getter
    @Setter
    protected String comment;

    public SqlFieldRule(final String metaDataName, final String fieldName) {
        this.metaDataName = metaDataName;
        this.fieldName = fieldName;
    }

    /**
     * Reuses the two-argument constructor, then stores the rule id in the id field inherited from
     * Field.
     */
    public SqlFieldRule(final String metaDataName, final String fieldName, final Long ruleId) {
        this(metaDataName, fieldName);
        this.id = ruleId;
    }
}
