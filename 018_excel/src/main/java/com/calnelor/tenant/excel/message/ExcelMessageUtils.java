/*
 * Writes per-row import results back into a copy of an uploaded workbook. write reads the source
 * file named by the Context, and for each sheet that has message rows, getCellStyle builds a
 * red-on-yellow style and writeSheet appends a status column and a message column directly after
 * the sheet's existing header columns. The changed workbook is saved to the Context's target path.
 */
package com.calnelor.tenant.excel.message;

import com.calnelor.tenant.excel.context.Context;
import com.calnelor.tenant.excel.domain.MessageRow;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ExcelMessageUtils {
    private static final Logger log = LoggerFactory.getLogger(ExcelMessageUtils.class);
    private static final Logger logger = LoggerFactory.getLogger(ExcelMessageUtils.class);

    public static final String IMPORT_STATUS_COL_NAME = "导入数据状态";
    public static final String IMPORT_MESSAGE_COL_NAME = "错误提示";

    /**
     * Opens the source workbook, adds status and message columns to each sheet named in the
     * message rows, and saves it to the target path. Sheets missing from the workbook or empty are
     * skipped. IOException is only logged, so the target path is returned even when nothing was
     * written.
     */
    public static String write(Context context) {
        try (FileInputStream inputStream = new FileInputStream(context.getSourceFilePath());
             XSSFWorkbook wb = new XSSFWorkbook(inputStream)) {
            // Each key is a sheet name, looked up in the workbook, and also used to fetch that
            // sheet's head map.
            for (Map.Entry<String, MessageRow> entry : context.getMessageRows().entrySet()) {
                final XSSFSheet sheet = wb.getSheet(entry.getKey());
                // An empty sheet has no header row to extend, so it gets no columns.
                if (sheet == null || context.getHeadMap(entry.getKey()) == null) {
                    continue;
                }

                // A new style is created for every sheet written; writeSheet applies it only to
                // failed rows.
                XSSFCellStyle cellStyle = getCellStyle(wb);

                // The head map's size is the first free column index: 5 heads in columns 0 to 4
                // put status in column 5 and message in column 6.
                writeSheet(sheet, entry, context.getHeadMap(entry.getKey()).size(), cellStyle);
            }
            // The source stream stays open until the outer try ends, and output goes to the
            // separate target path, so the source file is left as it was unless both paths are the
            // same.
            try (FileOutputStream outputStream = new FileOutputStream(context.getTargetFilePath())) {
                outputStream.flush();
                wb.write(outputStream);
            }
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }

        return context.getTargetFilePath();
    }

    /**
     * Red font on a solid yellow fill, which marks failed rows.
     */
    private static XSSFCellStyle getCellStyle(XSSFWorkbook wb) {
        XSSFCellStyle cellStyle = wb.createCellStyle();
        XSSFFont font = wb.createFont();
        /*
         * @see org.apache.poi.hssf.usermodel.HSSFColor.HSSFColorPredefined
         * RED YELLOW
         */
        font.setColor(IndexedColors.RED.getIndex());
        cellStyle.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        cellStyle.setFont(font);
        return cellStyle;
    }

    private static void writeSheet(XSSFSheet sheet, Map.Entry<String, MessageRow> entry, Integer headSize, XSSFCellStyle cellStyle) {

        // header row: append status and message columns after the existing heads
        XSSFRow hssfRow = sheet.getRow(0);
        // Row 0 is taken as the header; getRow returns null for a row that does not exist, so this
        // depends on write having skipped sheets without a head map.
        hssfRow.createCell(headSize).setCellValue(IMPORT_STATUS_COL_NAME);
        hssfRow.createCell(headSize + 1).setCellValue(IMPORT_MESSAGE_COL_NAME);

        // Keys are 0-based sheet row indexes, as getRow uses them, and each keyed row must already
        // exist in the sheet.
        for (Map.Entry<Integer, MessageRow.Row> rowEntry : entry.getValue().getRows().entrySet()) {

            hssfRow = sheet.getRow(rowEntry.getKey());
            // Only rows whose status equals "失败" (failed) get the highlight style; any other
            // status is written as plain text in the same two columns.
            if ("失败".equals(rowEntry.getValue().getStatus())) {
                XSSFCell cell = hssfRow.createCell(headSize);
                cell.setCellStyle(cellStyle);
                cell.setCellValue(rowEntry.getValue().getStatus());

                XSSFCell cellMessage = hssfRow.createCell(headSize + 1);
                cellMessage.setCellStyle(cellStyle);
                cellMessage.setCellValue(rowEntry.getValue().getMessage());

            } else {
                hssfRow.createCell(headSize).setCellValue(rowEntry.getValue().getStatus());
                hssfRow.createCell(headSize + 1).setCellValue(rowEntry.getValue().getMessage());
            }

        }
    }

}
