/*
 * Drives one import and then one export of the SAMPLE business type for a fixed tenant and user.
 * Each task is created through its pre-service, and the stored task record is polled by id until
 * its status is FINISHED. Each wait is bounded, so a stuck task ends main with an exception
 * instead of hanging.
 */
package com.calnelor.tenant.excel.example;

import com.calnelor.tenant.excel.domain.ExcelFile;
import com.calnelor.tenant.excel.domain.ExcelFileDTO;
import com.calnelor.tenant.excel.domain.ExcelFileExportBo;
import com.calnelor.tenant.excel.domain.ExcelFileImportBo;
import com.calnelor.tenant.excel.domain.ExcelFileStore;
import com.calnelor.tenant.excel.sample.service.ExcelFilePreReadService;
import com.calnelor.tenant.excel.sample.service.ExcelFilePreWriteService;
import com.calnelor.tenant.excel.sample.service.config.ExcelBusinessTypeConfig;
import com.calnelor.tenant.excel.store.ExcelFileStoreService;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Host of the Excel library: scans com.calnelor.tenant.excel, which brings in the library's
 * configuration, the auto-configured processors and the sample front doors along with this
 * example's host services. main imports the .xlsx given as its argument, then exports the imported
 * rows through the template, and prints both task records.
 */
@SpringBootApplication(scanBasePackages = "com.calnelor.tenant.excel")
public class ExcelExampleApplication {
    private static final Logger log = LoggerFactory.getLogger(ExcelExampleApplication.class);
    /**
     * Tenant and user 1 are stamped on both the import and the export task.
     */
    public static final long TENANT_ID = 1L;
    public static final long USER_ID = 1L;

    public static void main(String[] args) throws InterruptedException {
        // The .xlsx path is required before Spring starts.
        if (args.length == 0) {
            throw new IllegalArgumentException("usage: excel-example <file.xlsx>");
        }
        // The context closes once both tasks are logged or a wait fails.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExcelExampleApplication.class, args)) {
            ExcelFileStoreService store = context.getBean(ExcelFileStoreService.class);
            LocalFileTransferService files = context.getBean(LocalFileTransferService.class);

            ExcelFileImportBo importBo = new ExcelFileImportBo();
            importBo.setFile(new LocalMultipartFile(Paths.get(args[0])));
            importBo.setTenantId(TENANT_ID);
            importBo.setUserId(USER_ID);
            importBo.setBusinessType(ExcelBusinessTypeConfig.SAMPLE);
            // The returned record's id is the key that await polls in the store.
            Long importId = context.getBean(ExcelFilePreReadService.class).create(importBo).getId();
            ExcelFileStore imported = await(store, importId, ExcelExampleApplication::finished);
            log.info("import record: {}", imported);
            // The target file id of the finished import names the result file that
            // LocalFileTransferService resolves to a local path.
            log.info("import result file: {}", files.path(imported.getTargetFileId()));

            ExcelFileExportBo exportBo = new ExcelFileExportBo();
            exportBo.setTenantId(TENANT_ID);
            exportBo.setUserId(USER_ID);
            exportBo.setBusinessType(ExcelBusinessTypeConfig.SAMPLE);
            // The query supplier hands the export its parameters under ExcelFile.PARAMS_QUERY, as
            // a one-entry map.
            exportBo.setQueryParam(() -> Collections.singletonMap(ExcelFile.PARAMS_QUERY, Collections.singletonMap("name", "")));
            Long exportId = context.getBean(ExcelFilePreWriteService.class).create(exportBo).getId();
            // Same wait as for the import, on the export's own record.
            ExcelFileStore exported = await(store, exportId, ExcelExampleApplication::finished);
            log.info("export record: {}", exported);
            log.info("export file: {}", files.path(exported.getTargetFileId()));
        }
    }

    public static boolean finished(ExcelFileStore record) {
        // Boxing the constant compares the status by value. A record whose status is null counts
        // as not finished.
        return Integer.valueOf(ExcelFileDTO.Status.FINISHED).equals(record.getStatus());
    }

    /**
     * Waits up to a minute for the stored task record to satisfy done.
     */
    public static ExcelFileStore await(ExcelFileStoreService store, Long id, Predicate<ExcelFileStore> done) throws InterruptedException {
        // 600 tries with 100 ms sleeps gives about 60 seconds in all.
        for (int i = 0; i < 600; i++) {
            ExcelFileStore record = store.findById(id).orElse(null);
            // A record not yet in the store is treated as not done instead of failing.
            if (record != null && done.test(record)) {
                return record;
            }
            Thread.sleep(100);
        }
        // Reached only after all tries. Inside main it also closes the context through the try
        // block.
        throw new IllegalStateException("Excel task " + id + " did not finish");
    }
}
