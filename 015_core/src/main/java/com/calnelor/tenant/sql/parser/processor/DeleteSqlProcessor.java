/*
 * Processor view of a DELETE: read and extend its conditions, and list its direct sub-queries.
 */
package com.calnelor.tenant.sql.parser.processor;

import com.calnelor.tenant.sql.parser.processor.ability.ConditionAbility;
import com.calnelor.tenant.sql.parser.processor.ability.SubSqlAbility;

public interface DeleteSqlProcessor extends SqlProcessor {

    ConditionAbility buildConditionAbility();

    SubSqlAbility buildSubSqlAbility();
}
