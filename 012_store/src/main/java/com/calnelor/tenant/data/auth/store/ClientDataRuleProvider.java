/*
 * Declares lookups that return RuleDTO lists, one filtered by a category and a status and one
 * taking no arguments.
 */
package com.calnelor.tenant.data.auth.store;

import com.calnelor.tenant.data.auth.dto.Category;
import com.calnelor.tenant.data.auth.dto.RuleDTO;
import com.calnelor.tenant.data.auth.dto.Status;

import java.util.List;

public interface ClientDataRuleProvider {

    List<RuleDTO> getRules(Category category, Status status);

    List<RuleDTO> getRules();

}
