/*
 * Processor view of an UPDATE: read and extend its conditions, list its direct sub-queries, and
 * list the columns its SET clauses assign.
 */
package com.calnelor.tenant.sql.parser.processor;

import com.calnelor.tenant.sql.parser.processor.ability.ConditionAbility;
import com.calnelor.tenant.sql.parser.processor.ability.SubSqlAbility;
import com.calnelor.tenant.sql.parser.processor.ability.UpdateSetAbility;

public interface UpdateSqlProcessor extends SqlProcessor {

    ConditionAbility buildConditionAbility();

    SubSqlAbility buildSubSqlAbility();

    UpdateSetAbility buildUpdateSetAbility();
}
