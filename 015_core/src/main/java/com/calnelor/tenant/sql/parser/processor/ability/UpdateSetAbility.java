/*
 * Lists one entry per column assigned in an UPDATE's SET clauses.
 */
package com.calnelor.tenant.sql.parser.processor.ability;

import com.calnelor.tenant.sql.parser.define.UpdateSet;

import java.util.List;

public interface UpdateSetAbility {

    List<UpdateSet> list();
}
