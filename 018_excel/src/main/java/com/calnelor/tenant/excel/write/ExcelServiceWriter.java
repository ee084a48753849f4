package com.calnelor.tenant.excel.write;

import com.calnelor.tenant.excel.ExcelService;
import com.calnelor.tenant.excel.context.Context;

/**
 * excel 写出服务
 */
public interface ExcelServiceWriter extends ExcelService {

    /**
     * excel导出
     * @param context 上下文
     * @return 上下文
     */
    Context write(Context context);
}
