/*
 * Runs the excel example end to end inside a Spring Boot context. Import tests build a workbook in
 * memory and hand it to the import service. They then poll the store until the record finishes and
 * check its counters, the notices sent to the importing user and the cells of the written result
 * file. Each test uses its own user id, because the notice list and the imported rows are shared
 * by every test in the context. The export tests depend on rows imported earlier in the same test,
 * and one export is rerun from its stored record.
 */
package com.calnelor.tenant.excel.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnelor.tenant.excel.domain.BusinessType;
import com.calnelor.tenant.excel.domain.ExcelFile;
import com.calnelor.tenant.excel.domain.ExcelFileDTO;
import com.calnelor.tenant.excel.domain.ExcelFileExportBo;
import com.calnelor.tenant.excel.domain.ExcelFileImportBo;
import com.calnelor.tenant.excel.domain.ExcelFileStore;
import com.calnelor.tenant.excel.domain.ExcelSheet;
import com.calnelor.tenant.excel.sample.service.ExcelFilePreReadService;
import com.calnelor.tenant.excel.sample.service.ExcelFilePreWriteService;
import com.calnelor.tenant.excel.sample.service.config.ExcelBusinessTypeConfig;
import com.calnelor.tenant.excel.store.ExcelFileStoreService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;

@SpringBootTest
class ExcelExampleApplicationTest {
    @Autowired
    ExcelFilePreReadService importer;
    @Autowired
    ExcelFilePreWriteService exporter;
    @Autowired
    ExcelFileStoreService store;
    @Autowired
    LocalFileTransferService files;
    @Autowired
    LoggingNoticeService notices;

    @Test
    void importWithValidAndInvalidRowsCountsEachRowAndWritesTheResultFile() throws Exception {
        // Two of the five rows fail validation, one with no name and one with no age. That gives a
        // total of 5 and a success count of 3.
        ExcelFileStore record = importRows(11L, new Object[]{"张三", 30}, new Object[]{null, 31},
                new Object[]{"李四", 32}, new Object[]{"王五", null}, new Object[]{"赵六", 34});
        // All four fields are compared as one list, so a failure shows every value at once.
        assertEquals(List.of(3, 2, 5, 3), List.of(record.getStatus(), record.getResultState(), record.getTotalSize(), record.getSuccessSize()));
        assertEquals(List.of("示例正在导入", "示例导入部分成功"), titles(11L));
        // Result row 0 is the header plus two added columns. Data rows follow in source order, so
        // result row 2 is the second source row, the one with no name.
        List<List<String>> result = cells(files.path(record.getTargetFileId()));
        assertEquals(List.of("姓名", "年龄", "导入数据状态", "错误提示"), result.get(0));
        assertEquals(List.of("成功", ""), result.get(1).subList(2, 4));
        assertEquals(List.of("失败", "姓名不能为空"), result.get(2).subList(2, 4));
        assertEquals(List.of("失败", "年龄不能为空"), result.get(4).subList(2, 4));
        // the uploaded source holds the header and the five rows
        assertEquals(6, cells(files.path(record.getSourceFileId())).size());
    }

    @Test
    void importOfAnEmptyFileOrOfAnotherSheetSucceedsWithNoRows() throws Exception {
        // With no rows, the helper writes a sheet with no header either, and the import still
        // finishes with both counts at zero.
        ExcelFileStore empty = importRows(13L);
        assertEquals(List.of(3, 1, 0, 0), List.of(empty.getStatus(), empty.getResultState(), empty.getTotalSize(), empty.getSuccessSize()));
        assertEquals("示例导入成功,成功导入0条数据", lastNotice(13L));

        // only the sheet Sheet1 of the business type is read
        ExcelFileStore other = importFile(12L, xlsx("Other", new Object[]{null, 40}));
        // A sheet named Other is not the configured sheet, so its invalid row is neither counted
        // nor reported.
        assertEquals(List.of(3, 1, 0, 0), List.of(other.getStatus(), other.getResultState(), other.getTotalSize(), other.getSuccessSize()));
    }

    @Test
    void importThatFailsToReadIsStoredAsFailed() throws Exception {
        // The text abc cannot fill the Integer age column, so the read itself fails. The record
        // then ends as a failed import instead of listing row errors.
        ExcelFileStore record = importRows(14L, new Object[]{"周九", 30}, new Object[]{"吴十", "abc"});
        assertEquals(List.of(3, 3), List.of(record.getStatus(), record.getResultState()));
        // The index is 1 because this user's first notice is the one sent when the import starts.
        assertEquals("示例导入失败", titles(14L).get(1));
    }

    @Test
    void rejectsFilesThatAreNotXlsx() {
        // Both a .csv name and an .xlsx name whose bytes are not a workbook get the same
        // rejection, so the check looks past the file name.
        for (MockMultipartFile file : List.of(new MockMultipartFile("file", "rows.csv", null, "a,b".getBytes()),
                new MockMultipartFile("file", "rows.xlsx", null, "a,b".getBytes()))) {
            ExcelFileImportBo bo = importBo(15L);
            bo.setFile(file);
            assertEquals("您上传的文件类型错误，请重新下载模板文件",
                    assertThrows(IllegalArgumentException.class, () -> importer.create(bo)).getMessage());
        }
    }

    @Test
    void exportFillsTheTemplateAndRerunsFromTheStoredRecord() throws Exception {
        // Seeds two rows whose names start with 导出, the prefix the export helper queries for. Rows
        // from other tests have other names and are filtered out.
        importRows(16L, new Object[]{"导出甲", 51}, new Object[]{"导出乙", 52});
        ExcelFileStore record = export(16L, ExcelBusinessTypeConfig.SAMPLE);
        // A success size of 2 is the two seeded rows that match the prefix.
        assertEquals(List.of(3, 1, 2), List.of(record.getStatus(), record.getResultState(), record.getSuccessSize()));
        // The index is 2 because the two notices of this user's import come first.
        assertEquals("示例导出成功", titles(16L).get(2));
        List<List<String>> rows = List.of(List.of("姓名", "年龄"), List.of("导出甲", "51"), List.of("导出乙", "52"));
        assertEquals(rows, cells(files.path(record.getTargetFileId())));

        // The rerun takes a DTO copied from the stored record, with the stored query params passed
        // as its params.
        ExcelFileDTO dto = new ExcelFileDTO();
        BeanUtils.copyProperties(record, dto);
        dto.setParams(record.getQueryParams());
        exporter.rerun(dto);
        // The rerun reuses the same record, so the wait also requires its read time to reach 2.
        // Waiting on a finished state alone would return the first run's result.
        ExcelFileStore rerun = ExcelExampleApplication.await(store, record.getId(),
                r -> r.getReadTime() == 2 && ExcelExampleApplication.finished(r));
        assertNotEquals(record.getTargetFileId(), rerun.getTargetFileId());
        assertEquals(rows, cells(files.path(rerun.getTargetFileId())));
    }

    @Test
    void exportWithoutTemplateEndsFailedWithANotice() throws Exception {
        // This business type's template path points at no file; the export still finishes, in the
        // failed state.
        ExcelFileStore record = export(17L, new MissingTemplate());
        assertEquals(List.of(3, 3), List.of(record.getStatus(), record.getResultState()));
        assertEquals("缺模板导出失败", titles(17L).get(titles(17L).size() - 1));
    }

    /**
     * A test-only business type, identical in shape to a real one apart from its template path.
     */
    static class MissingTemplate implements BusinessType {
        public String getBusinessName() {
            return "缺模板";
        }

        public String getName() {
            return "MISSING";
        }

        public Integer batchSize() {
            return 10;
        }

        public String getExportTemplateFile() {
            return "templates/missing.xlsx";
        }

        public List<ExcelSheet> sheets() {
            return List.of(new ExcelSheet(0, "Sheet1"));
        }
    }

    /**
     * Every request goes to tenant 1; only the user id differs between tests.
     */
    private ExcelFileImportBo importBo(Long userId) {
        ExcelFileImportBo bo = new ExcelFileImportBo();
        bo.setTenantId(1L);
        bo.setUserId(userId);
        bo.setBusinessType(ExcelBusinessTypeConfig.SAMPLE);
        return bo;
    }

    private ExcelFileStore importRows(Long userId, Object[]... rows) throws Exception {
        return importFile(userId, xlsx("Sheet1", rows));
    }

    private ExcelFileStore importFile(Long userId, byte[] xlsx) throws Exception {
        ExcelFileImportBo bo = importBo(userId);
        bo.setFile(new MockMultipartFile("file", "rows.xlsx", null, xlsx));
        // create returns the record before the work is done, so await polls the store until
        // finished accepts it.
        return ExcelExampleApplication.await(store, importer.create(bo).getId(), ExcelExampleApplication::finished);
    }

    private ExcelFileStore export(Long userId, BusinessType businessType) throws Exception {
        ExcelFileExportBo bo = new ExcelFileExportBo();
        bo.setTenantId(1L);
        bo.setUserId(userId);
        bo.setBusinessType(businessType);
        // Supplies the query {name: 导出}, which SampleExcelService.write reads as its name prefix.
        bo.setQueryParam(() -> Collections.singletonMap(ExcelFile.PARAMS_QUERY, Collections.singletonMap("name", "导出")));
        return ExcelExampleApplication.await(store, exporter.create(bo).getId(), ExcelExampleApplication::finished);
    }

    private List<String> titles(Long userId) {
        // Notices from all tests share one list, so they are filtered by receiver id, in the order
        // they were sent.
        return notices.getSent().stream().filter(m -> m.getReceiverIds().contains(userId))
                .map(m -> m.getTitle()).collect(Collectors.toList());
    }

    private String lastNotice(Long userId) {
        // reduce keeps the last match; get throws if this user received no notice.
        return notices.getSent().stream().filter(m -> m.getReceiverIds().contains(userId))
                .reduce((a, b) -> b).get().getContent();
    }

    /** A workbook of one sheet: the header 姓名 | 年龄, then the rows (null leaves a cell out); no rows, an empty sheet. */
    private static byte[] xlsx(String sheetName, Object[]... rows) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = workbook.createSheet(sheetName);
            // The header row is written only when there are rows, which gives the empty-sheet
            // case.
            if (rows.length > 0) {
                XSSFRow head = sheet.createRow(0);
                head.createCell(0).setCellValue("姓名");
                head.createCell(1).setCellValue("年龄");
            }
            for (int i = 0; i < rows.length; i++) {
                // Data rows start at index 1, under the header.
                XSSFRow row = sheet.createRow(i + 1);
                for (int c = 0; c < 2; c++) {
                    // Integers become numeric cells and any other non-null value is cast to
                    // String. A null is skipped, leaving that cell absent.
                    if (rows[i][c] instanceof Integer) {
                        row.createCell(c).setCellValue((Integer) rows[i][c]);
                    } else if (rows[i][c] != null) {
                        row.createCell(c).setCellValue((String) rows[i][c]);
                    }
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /**
     * Reads the first sheet as rows of display strings; for example, the numeric cell 51 becomes
     * "51". Rows that do not exist in the file are skipped by the iterator.
     */
    private static List<List<String>> cells(Path path) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        try (InputStream in = Files.newInputStream(path); XSSFWorkbook workbook = new XSSFWorkbook(in)) {
            DataFormatter formatter = new DataFormatter();
            for (Row row : workbook.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                // Each row is as long as its last defined cell, so trailing empty cells are
                // dropped, while gaps before that cell become empty strings.
                for (int c = 0; c < row.getLastCellNum(); c++) {
                    cells.add(row.getCell(c) == null ? "" : formatter.formatCellValue(row.getCell(c)));
                }
                rows.add(cells);
            }
        }
        return rows;
    }
}
