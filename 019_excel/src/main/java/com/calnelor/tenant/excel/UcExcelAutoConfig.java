/*
 * Wires Spring beans for reading and writing Excel files when the property uc.excel.enabled equals
 * "true". Each of the two processors gets the shared ExcelFileStoreService and a two-element
 * handler list built from named handler beans. The file handler, backed by FileTransferService,
 * comes first, and the message handler, backed by NoticeService, comes second. Handler beans are
 * registered by name so the processor methods can pick them with @Qualifier, since all four share
 * the ExcelHandler type.
 */
package com.calnelor.tenant.excel;

import com.calnelor.tenant.excel.file.FileTransferService;
import com.calnelor.tenant.excel.handler.ExcelHandler;
import com.calnelor.tenant.excel.notice.NoticeService;
import com.calnelor.tenant.excel.process.ExcelProcessor;
import com.calnelor.tenant.excel.read.handler.ExcelReadFileHandler;
import com.calnelor.tenant.excel.read.handler.ExcelReadMessageHandler;
import com.calnelor.tenant.excel.read.process.ExcelReadProcessorImpl;
import com.calnelor.tenant.excel.store.ExcelFileStoreService;
import com.calnelor.tenant.excel.write.handler.ExcelWriteFileHandler;
import com.calnelor.tenant.excel.write.handler.ExcelWriteMessageHandler;
import com.calnelor.tenant.excel.write.process.ExcelWriteProcessorImpl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Any other value of uc.excel.enabled, or its absence, skips every bean in this class, because
 * havingValue is "true" and matchIfMissing defaults to false.
 */
@Configuration
@EnableAutoConfiguration
@ConditionalOnProperty(prefix = "uc.excel", name = "enabled", havingValue = "true")
public class UcExcelAutoConfig {

    /**
     * Bean name of the read processor, public so other code can qualify this processor by name,
     * since both processors share the ExcelProcessor type.
     */
    public static final String EXCEL_READ_PROCESSOR_NAME = "excelReadProcessor";

    public static final String EXCEL_WRITE_PROCESSOR_NAME = "excelWriteProcessor";

    public UcExcelAutoConfig() {
    }

    /**
     * Created only when a FileTransferService, an ExcelFileStoreService and a NoticeService bean
     * all exist; the message handler it injects requires the NoticeService bean.
     */
    @Bean(EXCEL_READ_PROCESSOR_NAME)
    @ConditionalOnBean({FileTransferService.class, ExcelFileStoreService.class, NoticeService.class})
    public ExcelProcessor excelReadProcessor(
            @Autowired ExcelFileStoreService storeService,
            @Autowired @Qualifier("excelReadFileHandler") ExcelHandler excelReadFileHandler,
            @Autowired @Qualifier("excelReadMessageHandler") ExcelHandler excelReadMessageHandler) {
        // A fresh mutable list per call; the file handler is added before the message handler, so
        // they appear in that order in the list handed to the processor.
        List<ExcelHandler> excelHandlers = new ArrayList<>();
        excelHandlers.add(excelReadFileHandler);
        excelHandlers.add(excelReadMessageHandler);
        return new ExcelReadProcessorImpl(storeService, excelHandlers);
    }

    /**
     * Write counterpart of excelReadProcessor under the same three-bean condition; it differs only
     * in the qualified handler beans and the ExcelWriteProcessorImpl it builds.
     */
    @Bean(EXCEL_WRITE_PROCESSOR_NAME)
    @ConditionalOnBean({FileTransferService.class, ExcelFileStoreService.class, NoticeService.class})
    public ExcelProcessor excelWriteProcessor(
            @Autowired ExcelFileStoreService storeService,
            @Autowired @Qualifier("excelWriteFileHandler") ExcelHandler excelWriteFileHandler,
            @Autowired @Qualifier("excelWriteMessageHandler") ExcelHandler excelWriteMessageHandler) {
        List<ExcelHandler> excelHandlers = new ArrayList<>();
        excelHandlers.add(excelWriteFileHandler);
        excelHandlers.add(excelWriteMessageHandler);
        return new ExcelWriteProcessorImpl(storeService, excelHandlers);
    }

    @Bean("excelReadFileHandler")
    @ConditionalOnBean(FileTransferService.class)
    public ExcelHandler excelReadFileHandler(@Autowired FileTransferService fileTransferService) {
        return new ExcelReadFileHandler(0, fileTransferService);
    }

    /**
     * Needs only a NoticeService bean, unlike the processor, which also needs the other two
     * services.
     */
    @Bean("excelReadMessageHandler")
    @ConditionalOnBean(NoticeService.class)
    public ExcelHandler excelReadMessageHandler(@Autowired NoticeService noticeService) {
        return new ExcelReadMessageHandler(1, noticeService);
    }

    /**
     * Same FileTransferService dependency as the read file handler, but a separate bean so the
     * write processor can qualify it by its own name.
     */
    @Bean("excelWriteFileHandler")
    @ConditionalOnBean(FileTransferService.class)
    public ExcelHandler excelWriteFileHandler(@Autowired FileTransferService fileTransferService) {
        return new ExcelWriteFileHandler(0, fileTransferService);
    }

    @Bean("excelWriteMessageHandler")
    @ConditionalOnBean(NoticeService.class)
    public ExcelHandler excelWriteMessageHandler(@Autowired NoticeService noticeService) {
        return new ExcelWriteMessageHandler(1, noticeService);
    }
}
