/*
 * Builds an EasyExcel event listener that buffers parsed rows and hands them in batches to a
 * consumer supplied by the caller. For each row it stamps the sheet row index onto DataRow
 * objects, validates the row and buffers it. A full batch is flushed at once, and any remainder is
 * flushed when parsing ends or an exception is raised. Header rows are stored in the shared
 * Context under their sheet name.
 */
package com.calnelor.tenant.excel.read.listener;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.metadata.CellData;
import com.calnelor.tenant.excel.context.Context;
import com.calnelor.tenant.excel.domain.DataRow;
import com.calnelor.tenant.excel.validation.ExcelValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 简单数据读取listener
 *
 */
public class SimpleDataReadListener {
    //每批次处理数据量
    public static final int DEFAULT_BATCH_SIZE = 3000;

    /**
     * listener
     *
     * @param consumer
     */
    public static <T> AnalysisEventListener<T> listener(Context context, Consumer<List<T>> consumer) {
        return new AnalysisEventListener<T>() {
            // The same list is handed to the consumer and cleared right after accept returns, so a
            // consumer that keeps a batch must copy it first.
            private List<T> list = new ArrayList<>();
            // The 3000-row default applies only when the context has no file DTO; otherwise the
            // DTO's batch size is used as given.
            private int batchSize = context.getFileDTO() != null ? context.getFileDTO().getBatchSize() : DEFAULT_BATCH_SIZE;

            @Override
            public void invoke(T data, AnalysisContext analysisContext) {

                // Only DataRow objects receive the row index; other row types are validated and
                // buffered without it.
                if (data instanceof DataRow) {
                    Integer rowIndex = analysisContext.readRowHolder().getRowIndex();
                    ((DataRow) data).setRowIndex(rowIndex);
                }
                ExcelValidator.validate(data);
                list.add(data);
                //达到批量次数，开始执行
                if (list.size()>=batchSize) {
                    consumer.accept(list);
                    list.clear();
                }
            }

            @Override
            public void invokeHead(Map<Integer, CellData> headMap, AnalysisContext analysisContext) {
                context.setHeadMap(analysisContext.readSheetHolder().getSheetName(), headMap);
                super.invokeHead(headMap, analysisContext);
            }

            /**
             * 异常
             *
             * @param exception
             * @param context
             */
            @Override
            public void onException(Exception exception, AnalysisContext context) throws Exception {
                // Flushes the partial batch before the default exception handling runs, so rows
                // read before the failure still reach the consumer.
                if (list.size()>0) {
                    consumer.accept(list);
                    list.clear();
                }
                super.onException(exception, context);
            }

            @Override
            public void doAfterAllAnalysed(AnalysisContext analysisContext) {
                if (list.size()>0) {
                    consumer.accept(list);
                    list.clear();
                }
            }
        };
    }
}
