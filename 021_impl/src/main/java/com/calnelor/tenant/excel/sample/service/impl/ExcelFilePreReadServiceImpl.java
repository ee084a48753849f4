/*
 * Accepts an uploaded Excel import, checks it, stores a copy locally and on the file server,
 * records it, and hands processing to a background thread. The public create validates the
 * multipart file, copies it to a local path, uploads it, and fills an ExcelFileDTO. The protected
 * create saves an ExcelFileStore and posts a Context to a Guava AsyncEventBus, whose listener
 * passes it to the "excelReadProcessor" ExcelProcessor on a dedicated pool. afterPropertiesSet
 * must run before any create, because it builds that pool and bus; destroy shuts the pool down.
 * Errors thrown while processing reach only the bus exception handler, which logs them, so the
 * caller of create never sees them.
 */
package com.calnelor.tenant.excel.sample.service.impl;

import com.alibaba.excel.support.ExcelTypeEnum;
import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.common.eventbus.SubscriberExceptionHandler;
import com.calnelor.tenant.excel.config.ExcelConfig;
import com.calnelor.tenant.excel.config.ThreadPoolConfig;
import com.calnelor.tenant.excel.context.Context;
import com.calnelor.tenant.excel.domain.BusinessType;
import com.calnelor.tenant.excel.domain.ExcelFile;
import com.calnelor.tenant.excel.domain.ExcelFileDTO;
import com.calnelor.tenant.excel.domain.ExcelFileImportBo;
import com.calnelor.tenant.excel.domain.ExcelFileStore;
import com.calnelor.tenant.excel.file.FileTransferService;
import com.calnelor.tenant.excel.file.UploadFile;
import com.calnelor.tenant.excel.process.ExcelProcessor;
import com.calnelor.tenant.excel.sample.service.ExcelFilePreReadService;
import com.calnelor.tenant.excel.store.ExcelFileStoreService;
import com.calnelor.tenant.excel.util.FileUtils;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.tordenor.utils.uuid.UUIDUtils;
import io.tordenor.web.utils.JsonUtils;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ExcelFilePreReadServiceImpl implements ExcelFilePreReadService, InitializingBean, DisposableBean {
    private static final Logger log = LoggerFactory.getLogger(ExcelFilePreReadServiceImpl.class);
    public static final String ID = "id";
    /**
     * A name of 512 characters or more is rejected, so at most 511 are accepted. A null name has
     * length 0 and passes this check, but then fails the extension check, because
     * StringUtils.endsWith returns false for null.
     */
    protected static final int FILE_NAME_MAX_LENGTH = 512;
    private final FileTransferService fileTransferService;
    private final ExcelFileStoreService excelFileStoreService;
    private final ExcelProcessor excelProcessor;

    public ExcelFilePreReadServiceImpl(FileTransferService fileTransferService, ExcelFileStoreService excelFileStoreService, @Qualifier("excelReadProcessor") ExcelProcessor excelProcessor) {
        this.fileTransferService = fileTransferService;
        this.excelFileStoreService = excelFileStoreService;
        this.excelProcessor = excelProcessor;
    }

    /**
     * 最大导入的excel文件大小
     */
    @Value("${excel.import.file.size:20}")
    private Integer excelFileSize;
    /**
     * Unit passed with excelFileSize to FileUtils.checkFileSize; with the default setting the pair
     * is 20 and "M".
     */
    public static final String FILE_SIZE_M = "M";

    /**
     * The bus and the pool are both built in afterPropertiesSet and stay null until then; each
     * service instance owns its own pool.
     */
    private AsyncEventBus asyncEventBus;
    private ThreadPoolExecutor threadPoolExecutor;

    @Override
    public void destroy() throws Exception {
        // ThreadPoolExecutor.shutdown lets imports already queued finish but rejects new tasks, so
        // a post after this point fails in asyncExcelProcess.
        threadPoolExecutor.shutdown();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        threadPoolExecutor = ThreadPoolConfig.config()
                .name("excel-import-pool-")
                .build();
        SubscriberExceptionHandler subscriberExceptionHandler = new SubscriberExceptionHandlerImpl();
        // AsyncEventBus runs each subscriber call on this executor, so post returns before
        // processing starts. Exceptions thrown by subscribers go to the handler instead of the
        // poster.
        asyncEventBus = new AsyncEventBus(threadPoolExecutor, subscriberExceptionHandler);
        asyncEventBus.register(new AsyncExcelProcessListener());
    }


    /**
     * 检查Excel文件是否符合要求
     *
     * @param file Excel文件
     * @return 返回检查结果，是：true，否：IllegalArgumentException
     */
    private Boolean checkExcelFile(MultipartFile file) {
        // The checks run from cheapest to costliest: null, name length, extension, size, and last
        // the content read. The method either returns true or throws IllegalArgumentException.
        if (null == file) {
            log.error("上传文件不存在");
            throw new IllegalArgumentException("您本次上传的数据为空，请确定后重新上传");
        }
        String fileName = file.getOriginalFilename();
        if (StringUtils.length(fileName) >= FILE_NAME_MAX_LENGTH) {
            throw new IllegalArgumentException("文件名长度须在" + FILE_NAME_MAX_LENGTH + "字符之内");
        }

        // The suffix match is case-sensitive, so "report.XLSX" is rejected here even though its
        // content is valid.
        if (!StringUtils.endsWith(fileName, ExcelTypeEnum.XLS.getValue()) && !StringUtils.endsWith(fileName, ExcelTypeEnum.XLSX.getValue())) {
            throw new IllegalArgumentException("您上传的文件类型错误，请重新下载模板文件");
        }
        boolean sizeFlag = FileUtils.checkFileSize(file.getSize(), excelFileSize, FILE_SIZE_M);
        if (!sizeFlag) {
            log.warn("用户上Excel文件在于20M");
            throw new IllegalArgumentException("上传的Excel文件不得大于20M");
        }
        // A name ending in ".xls" passes the suffix check, but a legacy binary workbook has the
        // OLE2 signature, not OOXML, so it is rejected here; only OOXML content is accepted.
        if (!isExcelFile(file)) {
            log.warn("用户上传的非2007版的Excel文件");
            throw new IllegalArgumentException("您上传的文件类型错误，请重新下载模板文件");
        }
        return true;
    }

    private Boolean isExcelFile(MultipartFile file) {
        Boolean result = false;
        // A fresh stream is opened and wrapped, because FileMagic.valueOf needs mark/reset to peek
        // at the header bytes. Later reads get their own stream from the start of the file.
        try (BufferedInputStream is = new BufferedInputStream(file.getInputStream())) {
            FileMagic fileMagic = FileMagic.valueOf(is);
            if (Objects.equals(fileMagic, FileMagic.OOXML)) {
                result = true;
            }
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            throw new IllegalArgumentException("您上传的文件类型错误，请重新下载模板文件");
        }
        return result;
    }

    @Override
    public ExcelFileStore create(ExcelFileImportBo excelFileImportBo) {
        // Validation runs before anything is written to disk or to the file server, so a rejected
        // file leaves no copy and no record behind.
        checkExcelFile(excelFileImportBo.getFile());
        String sourceFilePath = ExcelFile.createExcelFilePath();
        // The returned server id is stored on the record next to the local path. Processing later
        // reads from that local path through the Context.
        final Long sourceFileId = uploadToFileServer(excelFileImportBo.getFile(), sourceFilePath, excelFileImportBo.getTenantId(), excelFileImportBo.getUserId());
        log.info("fileName:{},sourceFileId:{}", excelFileImportBo.getFile().getOriginalFilename(), sourceFileId);

        ExcelFileDTO excelFileDTO = new ExcelFileDTO();
        excelFileDTO.setBusinessType(excelFileImportBo.getBusinessType().getName());
        excelFileDTO.setTenantId(excelFileImportBo.getTenantId());
        excelFileDTO.setUserId(excelFileImportBo.getUserId());
        //ftp文件id
        excelFileDTO.setSourceFileId(sourceFileId);
        excelFileDTO.setSourceFilePath(sourceFilePath);
        //文件名
        excelFileDTO.setSourceFileName(excelFileImportBo.getFile().getOriginalFilename());
        //数据库中的初始类型为：1数据库中插入一条初始的文件处理记录，文件处理状态为缓存中，和处理成功，失败确认记录不一样。
        // 1表示在缓存中，2为处理完成
        excelFileDTO.setStatus(1);
        //初始化处理结果为失败
        excelFileDTO.setResultState(0);
        //处理耗时为0
        excelFileDTO.setReadTime(0);
        //文件类型 1为导入
        excelFileDTO.setExcelFileType(1);
        excelFileDTO.setCreateTime(new Date());
        // Params are serialized only when present; asyncExcelProcess treats a blank value as an
        // empty map.
        if (null != excelFileImportBo.getParams()) {
            excelFileDTO.setParams(JsonUtils.toJson(excelFileImportBo.getParams()));
        }
        excelFileDTO.setBatchSize(excelFileImportBo.getBusinessType().batchSize());
        return create(excelFileDTO, excelFileImportBo.getBusinessType());
    }

    /**
     * 保存导入Excel文件信息并异步执行导入Excel文件业务功能，如：导入入账单、抵账单等
     *
     * @param excelFileDTO 导入Excel文件信息
     * @return 返回导入Excel文件信息
     */
    protected ExcelFileStore create(ExcelFileDTO excelFileDTO, BusinessType businessType) {
        ExcelFileStore excelFileStore = new ExcelFileStore();
        // The "id" property is skipped so no id is carried over from the DTO. After save, the
        // reverse copy brings the stored fields back into the DTO that the listener receives.
        BeanUtils.copyProperties(excelFileDTO, excelFileStore, ID);
        // 上传的文件在缓存中，导入的总数据为未知，未与数据库同步
        excelFileStore.setStatus(2);
        excelFileStoreService.save(excelFileStore);
        BeanUtils.copyProperties(excelFileStore, excelFileDTO);
        // Dispatch happens only after save, so the processor gets a DTO carrying the persisted
        // record's fields. If dispatch fails, the record is already saved.
        asyncExcelProcess(excelFileDTO, businessType);
        return excelFileStore;
    }

    /**
     * 将上传的文件保存到本地磁盘，然后上传到文件服务器
     *
     * @param file           Excel文件
     * @param sourceFilePath 文件路径
     * @param tenantId       租户ID
     * @param userId         用户ID
     * @return 文件保存到文件服务器后的文件ID
     */
    protected Long uploadToFileServer(MultipartFile file, String sourceFilePath, Long tenantId, Long userId) {
        // All streams are closed when the block exits, including on failure. The copy drains the
        // first stream, so the upload reads a fresh one.
        try (InputStream stream = file.getInputStream(); FileOutputStream fileOutputStream = new FileOutputStream(sourceFilePath);
             InputStream uploadStream = file.getInputStream()) {
            log.info("sourceFilePath:{}", sourceFilePath);
            IOUtils.copy(stream, fileOutputStream);
            // The server-side file name is a random UUID, so it never carries the user's file
            // name; that name is kept only as sourceFileName in the DTO.
            final UploadFile uploadFile = UploadFile.builder()
                    .appId(ExcelConfig.getAppId())
                    .tenantId(tenantId)
                    .userId(userId)
                    .expires(ExcelConfig.getExpiredDay())
                    .filePath(sourceFilePath)
                    .fileName(UUIDUtils.randomUUID())
                    .filePath(ExcelConfig.getFilePath())
                    .overwrite(true)
                    .stream(uploadStream)
                    .build();
            // The upload reads uploadStream, the second stream, which still starts at byte 0 after
            // the local copy has drained the first one.
            return fileTransferService.upload(uploadFile);
        } catch (IOException e) {
            // An I/O failure while copying or uploading becomes the same exception type that
            // validation throws, so callers handle both the same way.
            log.error(e.getMessage(), e);
            // 文件上传失败，请重新上传
            throw new IllegalArgumentException("您本次文件上传失败，请重新上传");
        }
    }

    private void asyncExcelProcess(ExcelFileDTO excelFileDTO, BusinessType businessType) {
        if (log.isDebugEnabled())
            log.debug("importBusinessType:{},importFileDTO:{}", JSON.toJSONString(businessType), JSON.toJSONString(excelFileDTO));
        // The default is an immutable empty map, so the processor always gets a non-null params
        // map.
        Map<String, Object> params = Collections.emptyMap();
        if (StringUtils.isNotBlank(excelFileDTO.getParams())) {
            params = JsonUtils.fromJson(excelFileDTO.getParams(), new TypeReference<Map<String, Object>>() {
            });
        }
        //excel上传的Context数据
        final Context context = Context.builder()
                .businessType(businessType)
                .fileDTO(excelFileDTO)
                .sourceFilePath(excelFileDTO.getSourceFilePath())
                .authorizedUser(UserInfoHolder.get())
                .params(params)
                .build();
        // The current user is read on the calling thread and carried in the Context, because the
        // listener runs on a pool thread. post throws if the executor rejects the task, for
        // example after shutdown; that failure is rethrown as a busy-server RuntimeException.
        try {
            asyncEventBus.post(context);
        } catch (Exception ex) {
            log.error("asyncExcelProcess:" + ex.getMessage(), ex);
            throw new RuntimeException("导入数据失败，当前服务器繁忙，请稍后重试");
        }
    }

    /**
     * Receives any exception thrown by the processor on a pool thread and logs it with the Context
     * as JSON; nothing is rethrown.
     */
    protected class SubscriberExceptionHandlerImpl implements SubscriberExceptionHandler {
        @Override
        public void handleException(Throwable exception, SubscriberExceptionContext context) {
            log.error(exception.getMessage(), exception);
            log.error("context:{}", JSON.toJSONString(context));
        }
    }

    /**
     * The only subscriber registered on the bus; each posted Context is handed to the read
     * processor.
     */
    protected class AsyncExcelProcessListener {
        @Subscribe
        public void doProcess(Context context) {
            excelProcessor.process(context);
        }
    }

    protected class ExcelProcessListener {
        @Subscribe
        public void doProcess(Context context) {
            excelProcessor.process(context);
        }
    }
}
