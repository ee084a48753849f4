/*
 * Base for Excel handlers that move workbooks through a FileTransferService. It builds UploadFile
 * requests from an ExcelBook's target file, tenant and user plus ExcelConfig settings, builds
 * DownloadFile requests under a fresh random .xlsx name, and rejects zero-byte files, while
 * subclasses supply before and after.
 */
package com.calnelor.tenant.excel.handler;

import com.calnelor.tenant.excel.config.ExcelConfig;
import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.file.DownloadFile;
import com.calnelor.tenant.excel.file.FileTransferService;
import com.calnelor.tenant.excel.file.UploadFile;

import io.tordenor.utils.uuid.UUIDUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractFileHandler extends AbstractHandler implements ExcelHandler {
    private static final Logger log = LoggerFactory.getLogger(AbstractFileHandler.class);
    /**
     * Shared with subclasses, which call upload or download on it; the helpers here only build the
     * request objects.
     */
    protected final FileTransferService fileTransferService;

    public AbstractFileHandler(Integer priority, FileTransferService fileTransferService) {
        super(priority);
        this.fileTransferService = fileTransferService;
    }

    protected DownloadFile getDownloadFile(String filePath, Long fileId, Long userId, Long tenantId) {
        // Each call draws a new random name, so repeated downloads get distinct local .xlsx names.
        final String fileName = UUIDUtils.randomUUID() + ".xlsx";
        return new DownloadFile(filePath, fileId, userId, tenantId, fileName);
    }

    protected UploadFile getUploadFile(ExcelBook excelBook) throws FileNotFoundException {
        // Opened before the builder runs, so a missing target file fails here with
        // FileNotFoundException; the open stream is passed on inside the UploadFile.
        final InputStream stream = new FileInputStream(excelBook.getTargetPath().toFile());
        return UploadFile.builder()
                .appId(ExcelConfig.getAppId())
                .tenantId(excelBook.getTenantId())
                .userId(excelBook.getUserId())
                .expires(ExcelConfig.getExpiredDay())
                .filePath(excelBook.getTargetPath().toFile().getPath())
                .fileName(UUIDUtils.randomUUID())
                .filePath(ExcelConfig.getFilePath())
                .overwrite(true)
                .stream(stream)
                .build();
    }

    /**
     * Logs path and byte size, then throws IllegalStateException with a "file is empty" message
     * when the file has zero bytes.
     */
    protected void checkSize(File file) {
        final long size = FileUtils.sizeOf(file);
        log.info("filePath:{},fileSize:{}", file.getPath(), size);
        if (size == 0L) {
            throw new IllegalStateException("文件为空");
        }
    }
}
