/*
 * Processor view of a select body: its conditions, direct sub-queries and select items, on top of
 * the FROM and field-tracing abilities.
 */
package com.calnelor.tenant.sql.parser.processor;

import com.calnelor.tenant.sql.parser.processor.ability.ConditionAbility;
import com.calnelor.tenant.sql.parser.processor.ability.SelectItemAbility;
import com.calnelor.tenant.sql.parser.processor.ability.SubSqlAbility;

public interface SelectSqlProcessor extends SqlProcessor {

    ConditionAbility buildConditionAbility();

    SubSqlAbility buildSubSqlAbility();

    SelectItemAbility buildSelectItemAbility();
}
