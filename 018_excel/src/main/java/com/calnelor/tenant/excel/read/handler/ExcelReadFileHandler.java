/*
 * Moves the workbook files between local disk and the FileTransferService around an import. before
 * either keeps a source file the book already names, or creates a local path, stores it on the
 * book and downloads the file to it. after size-checks the local target file and uploads it. It
 * records the returned id as the book's target file id, then deletes both local files. Download
 * and upload failures are stored on the book rather than thrown, so later hooks can report them.
 */
package com.calnelor.tenant.excel.read.handler;

import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.domain.ExcelFile;
import com.calnelor.tenant.excel.file.DownloadFile;
import com.calnelor.tenant.excel.file.FileTransferService;
import com.calnelor.tenant.excel.file.UploadFile;
import com.calnelor.tenant.excel.handler.AbstractFileHandler;
import com.calnelor.tenant.excel.handler.ExcelHandler;

import java.io.File;
import java.io.FileNotFoundException;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * excel读取文件信息
 */
@Slf4j
public class ExcelReadFileHandler extends AbstractFileHandler implements ExcelHandler {

    public ExcelReadFileHandler(Integer priority, FileTransferService fileTransferService) {
        super(priority, fileTransferService);
    }

    @Override
    public void before(ExcelBook excelBook) {
        // A non-blank source name means the file is already local, so the download is skipped.
        if (StringUtils.isNotBlank(excelBook.getSourceFileName())) {
            log.info("文件已在本地存在");
            return;
        }
        String sourceFilePath = ExcelFile.createExcelFilePath();
        // The path is stored before the download, so the book names it even when the download
        // fails.
        excelBook.setSourceFileName(sourceFilePath);
        try {
            log.info("sourceFilePath:{}", sourceFilePath);
            DownloadFile downloadFile = getDownloadFile(sourceFilePath, excelBook.getSourceFileId(), excelBook.getUserId(), excelBook.getTenantId());
            log.info("downloadFile:{}", downloadFile);
            fileTransferService.download(downloadFile);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // The download failure is only recorded, and execution continues to the size check
            // below.
            excelBook.setException(new RuntimeException("上传文件保存失败，请稍后重试"));
        }
        // This call is outside the try, so anything checkSize throws leaves before uncaught.
        checkSize(new File(sourceFilePath));
        log.info("从OSS下载文件");
    }

    @Override
    public void after(ExcelBook excelBook) {
        log.info("开始上传文件...");

        // 本地待上传的xlsx文件
        File file = excelBook.getTargetPath().toFile();
        String filePath = file.getPath();
        try {
            // On a size failure the early return skips the finally below, so both local files are
            // deleted here instead.
            checkSize(file);
        } catch (Exception e) {
            log.warn(e.getMessage(),e);
            excelBook.setException(e);
            FileUtils.deleteQuietly(file);
            FileUtils.deleteQuietly(excelBook.getSourcePath().toFile());
            return;
        }

        try {
            log.info("上传文件路径是：{}", filePath);
            UploadFile uploadFile = getUploadFile(excelBook);
            // The returned id becomes the target file id, which the message handler puts into its
            // download link.
            Long fileId = fileTransferService.upload(uploadFile);
            log.info("上传成功文件ID:{}", fileId);
            excelBook.setTargetFileId(fileId);
        } catch (FileNotFoundException e) {
            log.error("错误信息上传文件服务失败,{}", filePath, e);
            excelBook.setException(new RuntimeException("Excel解析错误提示文件，保存失败"));
        } finally {
            // Runs on both success and failure, so neither local file outlives the upload attempt.
            FileUtils.deleteQuietly(file);
            FileUtils.deleteQuietly(excelBook.getSourcePath().toFile());
        }
        log.info("结束上传文件...");
    }


}
