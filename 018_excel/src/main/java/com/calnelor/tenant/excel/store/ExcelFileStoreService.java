package com.calnelor.tenant.excel.store;

import com.calnelor.tenant.excel.domain.ExcelFileStore;

import java.util.Optional;

/**
 * excel 文件存储服务类
 *
 */
public interface ExcelFileStoreService {
    /**
     * 根据id获取ExcelFileStore
     * @param id
     * @return
     */
    Optional<ExcelFileStore> findById(Long id);

    /**
     * 保存EXCEL导入文件
     * @param excelFileStore
     */
    void save(ExcelFileStore excelFileStore);
    /**
     * 更新Excel导入文件
     * @param excelFileStore
     */
    void update(ExcelFileStore excelFileStore);


}
