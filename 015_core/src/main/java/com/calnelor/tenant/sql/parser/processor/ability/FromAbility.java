/*
 * Lists the tables and sub-queries in one level's FROM and JOIN.
 */
package com.calnelor.tenant.sql.parser.processor.ability;

import com.calnelor.tenant.sql.parser.define.From;

import java.util.List;

public interface FromAbility {

    List<From> list();
}
