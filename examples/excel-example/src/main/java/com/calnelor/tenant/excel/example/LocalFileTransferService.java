/*
 * Stores uploaded workbooks in a local folder, which the constructor creates from the
 * example.file-store property. Each file is named by a counter, and upload returns that number as
 * the file id. download copies the stored file for an id to the requested path. path maps an id to
 * its file, which the tests also use to open results directly.
 */
package com.calnelor.tenant.excel.example;

import com.calnelor.tenant.excel.file.DownloadFile;
import com.calnelor.tenant.excel.file.FileTransferService;
import com.calnelor.tenant.excel.file.UploadFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The example's file server: a local folder holding each uploaded workbook as &lt;id&gt;.xlsx.
 */
@Component
public class LocalFileTransferService implements FileTransferService {
    private final Path folder;
    private final AtomicLong ids = new AtomicLong();

    public LocalFileTransferService(@Value("${example.file-store}") String folder) throws IOException {
        this.folder = Files.createDirectories(Paths.get(folder));
    }

    @Override
    public Long upload(UploadFile uploadFile) {
        // The id is taken before the copy, so a failed copy still uses up a number. The counter
        // belongs to the instance and starts again at 1 when a new instance is created.
        long id = ids.incrementAndGet();
        // Try-with-resources closes the upload's stream even when the copy fails.
        try (InputStream stream = uploadFile.getStream()) {
            Files.copy(stream, path(id), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Wrapped because upload declares no checked exception.
            throw new UncheckedIOException(e);
        }
        return id;
    }

    @Override
    public void download(DownloadFile downloadFile) throws IOException {
        // An id with no stored file surfaces as an IOException from Files.copy. An existing file
        // at the target path is overwritten.
        Files.copy(path(downloadFile.getFileId()), Paths.get(downloadFile.getFilePath()), StandardCopyOption.REPLACE_EXISTING);
    }

    public Path path(Long fileId) {
        // For example, id 7 resolves to <folder>/7.xlsx.
        return folder.resolve(fileId + ".xlsx");
    }
}
