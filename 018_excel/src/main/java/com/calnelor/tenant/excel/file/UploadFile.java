package com.calnelor.tenant.excel.file;

import java.io.InputStream;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * A workbook to store on the file server: the stream to store, the remote folder and name, the
 * owner, and how many days the server keeps it.
 */
@Getter
@Builder
@ToString(exclude = "stream")
public class UploadFile {
    private Integer appId;
    private Long tenantId;
    private Long userId;
    private Integer expires;
    private String filePath;
    private String fileName;
    private boolean overwrite;
    private InputStream stream;
}
