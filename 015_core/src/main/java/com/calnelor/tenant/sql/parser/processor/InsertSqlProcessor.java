/*
 * Processor view of an INSERT, adding only access to its inserted columns.
 */
package com.calnelor.tenant.sql.parser.processor;

import com.calnelor.tenant.sql.parser.processor.ability.InsertItemAbility;

public interface InsertSqlProcessor extends SqlProcessor {

    InsertItemAbility buildInsertItemAbility();
}
