package com.calnelor.tenant.excel.domain;

import java.util.Map;

/**
 * The query of an export. Its params (under ExcelFile.PARAMS_QUERY and the like) are stored as JSON
 * on the task record and handed to the business writer through the Context.
 */
@FunctionalInterface
public interface QueryParam {
    Map<String, Object> params();
}
