package com.calnelor.tenant.excel.file;

import java.io.IOException;

/**
 * Transfer File interface
 */
public interface FileTransferService {
    /**
     * Upload File.
     *
     * @param uploadFile the uploadFile
     * @return the fileId
     */
    Long upload(UploadFile uploadFile);


    /**
     * Download File.
     *
     * @param downloadFile the downloadFile
     */
    void download(DownloadFile downloadFile) throws IOException;
}
