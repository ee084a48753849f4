package com.calnelor.tenant.excel.read;

import com.calnelor.tenant.excel.ExcelService;
import com.calnelor.tenant.excel.context.Context;

/**
 * @description  excel 读取服务
 */
public interface ExcelServiceReader extends ExcelService {

    /**
     * excel导入
     * @param context 上下文
     * @return 上下文
     */
    Context read(Context context);
}
