/*
 * Declares three hooks, before, process and after, each taking the same Context.
 */
package com.calnelor.tenant.excel.process;

import com.calnelor.tenant.excel.context.Context;

public interface ExcelProcessor {
    public void before(Context context);
    public void process(Context context);
    public void after(Context context);
}
