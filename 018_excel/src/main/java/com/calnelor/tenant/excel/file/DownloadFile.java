package com.calnelor.tenant.excel.file;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * A file to fetch from the file server by its id, written to the local filePath.
 */
@Getter
@ToString
@AllArgsConstructor
public class DownloadFile {
    private String filePath;
    private Long fileId;
    private Long userId;
    private Long tenantId;
    private String fileName;
}
