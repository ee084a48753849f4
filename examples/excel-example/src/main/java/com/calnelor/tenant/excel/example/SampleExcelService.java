/*
 * Handles both directions of the SAMPLE business type. read first registers a message row for the
 * sheet, then streams SampleRow batches from the reader. In each batch, rows that passed
 * validation are kept in an in-memory list and reported as successes; failed rows get their
 * validation message. write filters that same list by the query's name prefix, fills the export
 * template sheet with the matches and records their count as the success size. Because exports
 * read the list that imports fill, an export sees only rows imported earlier into this bean.
 */
package com.calnelor.tenant.excel.example;

import com.calnelor.tenant.excel.AbstractExcelService;
import com.calnelor.tenant.excel.context.Context;
import com.calnelor.tenant.excel.domain.BusinessType;
import com.calnelor.tenant.excel.domain.ExcelFile;
import com.calnelor.tenant.excel.domain.MessageRow;
import com.calnelor.tenant.excel.read.listener.SimpleDataReadListener;
import com.calnelor.tenant.excel.sample.service.config.ExcelBusinessTypeConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * Reader and writer of the SAMPLE business type. An import keeps the valid rows and marks each row
 * of the sheet; an export fills the template with the kept rows whose name starts with the query's
 * "name".
 */
@Component
public class SampleExcelService extends AbstractExcelService {
    /**
     * This is the name of the business type's first configured sheet; it is the only sheet read
     * and filled.
     */
    private static final String SHEET = ExcelBusinessTypeConfig.SAMPLE.sheets().get(0).getSheetName();
    private final List<SampleRow> rows = new CopyOnWriteArrayList<>();

    @Override
    public BusinessType getBusinessType() {
        return ExcelBusinessTypeConfig.SAMPLE;
    }

    @Override
    public Context read(Context context) {
        // Set up before the read starts, so it exists before the first batch reports on any row.
        context.messageRow(SHEET, new MessageRow(SHEET));
        context.getSimpleExcelReader().read(SampleRow.class, SimpleDataReadListener.<SampleRow>listener(context, batch -> {
            for (SampleRow row : batch) {
                // Boolean.TRUE.equals treats a null status as invalid, so a row is kept only when
                // validation explicitly passed.
                if (Boolean.TRUE.equals(row.getValidatedStatus())) {
                    rows.add(row);
                    context.success(SHEET, row.getRowIndex());
                } else {
                    // Invalid rows are not kept; their message, such as 姓名不能为空 for a blank name,
                    // is attached to that row index.
                    context.messageRow(SHEET, row.getRowIndex(), row.getValidatedMessage());
                }
            }
        }), SHEET);
        return context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Context write(Context context) {
        Map<String, Object> query = context.getParam(ExcelFile.PARAMS_QUERY, Map.class);
        // A missing query or name gives the empty prefix, which every name starts with, so all
        // kept rows are exported. With name 导出, the rows 导出甲 and 导出乙 match and a row named 张三 does
        // not.
        String name = query == null ? "" : String.valueOf(query.getOrDefault("name", ""));
        List<SampleRow> data = rows.stream().filter(row -> row.getName().startsWith(name)).collect(Collectors.toList());
        context.getSimpleExcelWriter().fill(SHEET, data);
        // This is the number of rows actually filled, 2 in the example above.
        context.getSimpleExcelWriter().param(ExcelFile.SUCCESS_SIZE, data.size());
        return context;
    }
}
