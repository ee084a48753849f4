/*
 * Rule on a table column that carries a list of conditions, built through the constructors and
 * grown with addDataRuleCondition.
 */
package com.calnelor.tenant.data.domain.rule;

import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Setter
@ToString
public class DataRule extends SqlFieldRule implements Serializable {

    private List<DataRuleCondition> conditions;
    /**
     * After the superclass sets table and column, fills the inherited meta field name and id and
     * starts an empty list, so adding works at once.
     */
    public DataRule(String tableName, String fieldName,String metaFiledName,Long id) {
        super(tableName, fieldName);
        this.metaFiledName = metaFiledName;
        this.id = id;
        this.conditions = new ArrayList<>();
    }
    public DataRule(String tableName, String fieldName,String metaFiledName,Long id,List<DataRuleCondition> conditions) {
        this(tableName,fieldName,metaFiledName,id);
        // Copies the given list, so later additions don't reach the caller's list; a null argument
        // throws from the ArrayList constructor.
        this.conditions = new ArrayList<>(conditions);
    }
    public List<DataRuleCondition> getConditions() {
        return conditions;
    }

    public void addDataRuleCondition(DataRuleCondition dataRuleCondition) {
        this.conditions.add(dataRuleCondition);
    }

}
