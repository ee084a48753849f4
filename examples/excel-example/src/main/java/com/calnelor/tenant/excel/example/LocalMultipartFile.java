/*
 * Adapts a file on disk to Spring's MultipartFile so it can be passed where an upload is expected;
 * every call reads the path again rather than holding the content.
 */
package com.calnelor.tenant.excel.example;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.springframework.web.multipart.MultipartFile;

/**
 * A local file handed to the import front door as an upload.
 */
public class LocalMultipartFile implements MultipartFile {
    private final Path path;

    public LocalMultipartFile(Path path) {
        this.path = path;
    }

    @Override
    public String getName() {
        // A fixed form-field name, the same one the tests give their MockMultipartFile uploads.
        return "file";
    }

    @Override
    public String getOriginalFilename() {
        return path.getFileName().toString();
    }

    @Override
    public String getContentType() {
        // No content type is recorded for a local file, so null is returned.
        return null;
    }

    @Override
    public boolean isEmpty() {
        // A missing file also counts as empty, because File.length returns 0 for it.
        return getSize() == 0;
    }

    @Override
    public long getSize() {
        return path.toFile().length();
    }

    @Override
    public byte[] getBytes() throws IOException {
        return Files.readAllBytes(path);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return Files.newInputStream(path);
    }

    @Override
    public void transferTo(File dest) throws IOException {
        // Overwrites dest if it already exists; the source file stays in place.
        Files.copy(path, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
