/*
 * Starts Excel exports and reruns them in the background. create builds an export record (file
 * type 2, zero counts, serialized query params), saves it, and posts a Context to a Guava
 * AsyncEventBus, whose listener hands it to the "excelWriteProcessor" ExcelProcessor on the pool
 * built in afterPropertiesSet. rerun parses the params already held by a DTO, resolves its
 * business type by name, and posts it again with the rerun flag set, without saving anything. Both
 * public entry points are transactional and roll back on RuntimeException. destroy shuts the pool
 * down.
 */
package com.calnelor.tenant.excel.sample.service.impl;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.common.eventbus.SubscriberExceptionHandler;
import com.calnelor.tenant.excel.config.ThreadPoolConfig;
import com.calnelor.tenant.excel.context.Context;
import com.calnelor.tenant.excel.domain.BusinessType;
import com.calnelor.tenant.excel.domain.ExcelFileDTO;
import com.calnelor.tenant.excel.domain.ExcelFileExportBo;
import com.calnelor.tenant.excel.domain.ExcelFileStore;
import com.calnelor.tenant.excel.process.ExcelProcessor;
import com.calnelor.tenant.excel.sample.service.ExcelFilePreWriteService;
import com.calnelor.tenant.excel.sample.service.config.ExcelBusinessTypeConfig;
import com.calnelor.tenant.excel.store.ExcelFileStoreService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.tordenor.core.utils.reflection.BeanUtils;
import io.tordenor.web.utils.JsonUtils;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
public class ExcelFilePreWriteServiceImpl implements ExcelFilePreWriteService, InitializingBean, DisposableBean {
    private static final Logger log = LoggerFactory.getLogger(ExcelFilePreWriteServiceImpl.class);
    /**
     * Used as the name of this service's thread pool.
     */
    public final static String ASYNC_EXCEL_EXPORT_PROCESS_EVENT_BUS = "AsyncExcelExportProcessEventBus";
    private AsyncEventBus asyncEventBus;
    private ThreadPoolExecutor threadPoolExecutor;
    /**
     * The write processor is injected into the field by qualifier, unlike the store service, which
     * comes through the constructor.
     */
    @Resource
    @Qualifier("excelWriteProcessor")
    private ExcelProcessor excelProcess;
    private final ExcelFileStoreService excelFileStoreService;

    public ExcelFilePreWriteServiceImpl(ExcelFileStoreService excelFileStoreService) {
        this.excelFileStoreService = excelFileStoreService;
    }

    @Override
    public void destroy() throws Exception {
        threadPoolExecutor.shutdown();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        threadPoolExecutor = ThreadPoolConfig.config()
                .name(ASYNC_EXCEL_EXPORT_PROCESS_EVENT_BUS)
                .build();
        SubscriberExceptionHandler subscriberExceptionHandler = new ExportSubscriberExceptionHandlerImpl();
        asyncEventBus = new AsyncEventBus(threadPoolExecutor, subscriberExceptionHandler);
        // Only one subscriber is registered, so each posted Context triggers exactly one export
        // run.
        asyncEventBus.register(new AsyncExcelProcessListener());
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public ExcelFileStore create(ExcelFileExportBo excelFileExportBo) {
        ExcelFileDTO excelFileDTO = new ExcelFileDTO();
        excelFileDTO.setBusinessType(excelFileExportBo.getBusinessType().getName());
        excelFileDTO.setTenantId(excelFileExportBo.getTenantId());
        excelFileDTO.setUserId(excelFileExportBo.getUserId());
        //文件处理状态为缓存中
        excelFileDTO.setStatus(1);
        //设置文件处理结果为失败
        excelFileDTO.setResultState(0);
        //处理耗时为0
        excelFileDTO.setReadTime(0);
        // Both counters start at zero, since no rows are known before the export runs.
        excelFileDTO.setSuccessSize(0);
        excelFileDTO.setTotalSize(0);
        //文件类型 1为导入，2为导出
        excelFileDTO.setExcelFileType(2);
        // The query params are saved as JSON so that rerun can rebuild the same query from the
        // record.
        excelFileDTO.setParams(JsonUtils.toJson(excelFileExportBo.getQueryParam().params()));
        excelFileDTO.setCreateTime(new Date());
        ExcelFileStore excelFileStore = create(excelFileDTO);
        //数据库中插入一条初始的文件处理记录，文件处理状态为缓存中，和处理成功，失败确认记录不一样。1表示在缓存中，2为处理完成
        asyncExcelProcess(excelFileExportBo.getQueryParam().params(), excelFileDTO, excelFileExportBo.getBusinessType());
        return excelFileStore;
    }


    /**
     * @param excelFileDTO the ExcelFileDTO.
     * @return ExcelFileDTO.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public ExcelFileDTO rerun(ExcelFileDTO excelFileDTO) {
        // A rerun needs the stored query; Spring's StringUtils.isEmpty rejects both null and "".
        if (StringUtils.isEmpty(excelFileDTO.getParams())) {
            throw new IllegalArgumentException("查询参数不能为空!");
        }
        //设置为重新下载
        excelFileDTO.setRerun(true);
        // The JSON is parsed before the business type is resolved, so malformed params fail before
        // the type lookup.
        Map<String, Object> params = JsonUtils.fromJson(excelFileDTO.getParams(), new TypeReference<Map<String, Object>>() {
        });
        BusinessType businessType;
        try {
            // Any exception from resolving the stored type name becomes one
            // IllegalArgumentException with a user-facing message.
            businessType = ExcelBusinessTypeConfig.valueOf(excelFileDTO.getBusinessType());
        } catch (Exception e) {
            throw new IllegalArgumentException("业务类型不正确，请重新上传");
        }
        log.info("params:{},businessType:{}", params, businessType);
        // The caller's DTO is posted unchanged except for the rerun flag; no record is saved or
        // updated here.
        asyncExcelProcess(params, excelFileDTO, businessType);
        return excelFileDTO;
    }

    protected ExcelFileStore create(ExcelFileDTO excelFileDTO) {
        ExcelFileStore excelFileStore = new ExcelFileStore();
        // The "id" is left out of the copy, and the reverse copy after save brings the stored
        // record's fields back into the DTO that will be posted.
        BeanUtils.copyProperties(excelFileDTO, excelFileStore, "id");
        // The record keeps the query as queryParams, the name a rerun reads it back from.
        excelFileStore.setQueryParams(excelFileDTO.getParams());
        excelFileStoreService.save(excelFileStore);
        BeanUtils.copyProperties(excelFileStore, excelFileDTO);
        return excelFileStore;
    }

    /**
     * Logs export processing failures with the Context as JSON; the caller of create or rerun
     * never sees them.
     */
    protected class ExportSubscriberExceptionHandlerImpl implements SubscriberExceptionHandler {
        @Override
        public void handleException(Throwable exception, SubscriberExceptionContext context) {
            log.error(exception.getMessage(), exception);
            log.error("context:{}", JSON.toJSONString(context));
        }
    }

    protected class AsyncExcelProcessListener {
        @Subscribe
        public void doProcess(Context context) {
            excelProcess.process(context);
        }
    }

    /**
     * Shared by create and rerun. It logs the full business type and DTO as JSON at info level on
     * every call, then builds the Context with the current user, read on the calling thread.
     */
    private void asyncExcelProcess(Map<String, Object> params, ExcelFileDTO excelFileDTO, BusinessType businessType) {
        log.info("importBusinessType:{},importFileDTO:{}", JSON.toJSONString(businessType), JSON.toJSONString(excelFileDTO));
        final Context context = Context.builder()
                .businessType(businessType)
                .fileDTO(excelFileDTO)
                .sourceFilePath(excelFileDTO.getSourceFilePath())
                .params(params)
                .authorizedUser(UserInfoHolder.get())
                .build();
        try {
            // A rejected hand-off, for example after destroy has shut the pool down, is rethrown
            // as a RuntimeException. That rolls back the surrounding transaction.
            asyncEventBus.post(context);
        } catch (Exception ex) {
            log.error("asyncExcelProcess:" + ex.getMessage(), ex);
            throw new RuntimeException("导入数据失败，当前服务器繁忙，请稍后重试");
        }
    }
}
