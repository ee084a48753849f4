/*
 * Upload step for finished exports: it does nothing before writing. After writing it checks the
 * target file's size, uploads the file through the FileTransferService and stores the returned id
 * on the book as targetFileId; the local file is deleted either way.
 */
package com.calnelor.tenant.excel.write.handler;

import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.file.FileTransferService;
import com.calnelor.tenant.excel.file.UploadFile;
import com.calnelor.tenant.excel.handler.AbstractFileHandler;
import com.calnelor.tenant.excel.handler.ExcelHandler;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelWriteFileHandler extends AbstractFileHandler implements ExcelHandler {
    private static final Logger log = LoggerFactory.getLogger(ExcelWriteFileHandler.class);

    public ExcelWriteFileHandler(Integer priority, FileTransferService fileTransferService) {
        super(priority, fileTransferService);
    }

    @Override
    public void before(ExcelBook excelBook) {
        log.info("上传文件,无业务处理");
    }

    @Override
    public void after(ExcelBook excelBook) {
        log.info("开始上传文件...");
        File file = excelBook.getTargetPath().toFile();
        String filePath = file.getPath();
        try {
            log.info("上传文件路径是：{}", filePath);
            // A failed size check records the exception, deletes the local file and skips the
            // upload, so no targetFileId is set.
            checkSize(file);
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
            excelBook.setException(e);
            FileUtils.deleteQuietly(file);

            return;
        }
        try {
            UploadFile uploadFile = getUploadFile(excelBook);
            Long fileId = fileTransferService.upload(uploadFile);
            log.info("上传成功文件ID:{}", fileId);
            excelBook.setTargetFileId(fileId);
        } catch (FileNotFoundException e) {
            log.error("导出信息上传文件服务失败,{}", filePath, e);
            excelBook.setException(e);
        } finally {
            FileUtils.deleteQuietly(file);
        }

        log.info("结束上传文件...");
    }
}
