/*
 * Static registry of title and body templates for export and import notices, keyed by the public
 * constants and filled once in the static initializer. Each template uses numbered {n}
 * placeholders whose indexes differ per template: export success uses {0}, {2} and {3}, while
 * partial import success uses {0} through {5}. Callers must supply arguments in the positions each
 * body expects.
 */
package com.calnelor.tenant.excel.notice.config;

import com.calnelor.tenant.excel.notice.domain.NoticeTemplate;

import java.util.HashMap;
import java.util.Map;

/**
 * 导入导出通知消息配置
 */
public class ExcelNoticeConfig {
    /**
     * Written only in the static initializer; getTemplate only reads it.
     */
    private static final Map<String, NoticeTemplate> NOTICE_TEMPLATES = new HashMap<>();

    public static final String EXP_SUCCESS = "EXP_SUCCESS";
    public static final String EXP_START = "EXP_START";
    public static final String EXP_EXCEPTION = "EXP_EXCEPTION";
    public static final String EXP_SUCCESS_NO_DATA = "EXP_SUCCESS_NO_DATA";

    public static final String IMP_EXCEPTION = "IMP_EXCEPTION";
    public static final String IMP_START = "IMP_START";
    public static final String IMP_SUCCESS = "IMP_SUCCESS";
    public static final String IMP_PART_SUCCESS = "IMP_PART_SUCCESS";
    public static final String IMP_FAILED = "IMP_FAILED=";

    static {
        // 导出正在导出
        NOTICE_TEMPLATES.put(EXP_START, new NoticeTemplate("{0}正在导出", "{0}正在导出,稍后可自行下载，请您关注消息通知"));
        // 导出失败原因
        NOTICE_TEMPLATES.put(EXP_EXCEPTION, new NoticeTemplate("{0}导出失败", "{0}导出失败原因：{1}"));
        // 导出成功。请点击<a href="{2}">【{3}】</a>下载文件查看
        NOTICE_TEMPLATES.put(EXP_SUCCESS, new NoticeTemplate("{0}导出成功", "{0}导出成功。请点击<a href=\"{2}\">【{3}】</a>下载文件查看"));
        // 导出无数据
        NOTICE_TEMPLATES.put(EXP_SUCCESS_NO_DATA, new NoticeTemplate("{0}导出无数据", "{0}导出无数据"));


        // 导入正在导入
        NOTICE_TEMPLATES.put(IMP_START, new NoticeTemplate("{0}正在导入", "{0}正在导入，请您关注消息通知"));
        // 导入失败原因
        NOTICE_TEMPLATES.put(IMP_EXCEPTION, new NoticeTemplate("{0}导入失败", "{0}导入失败原因：{1}"));
        // 导入全部失败
        NOTICE_TEMPLATES.put(IMP_FAILED, new NoticeTemplate("{0}导入全部失败", "{0}导入全部失败：总数{1}条数据,失败:{2}条数据,请点击<a href=\"{3}\">【{4}】</a>下载文件查看"));
        // 导入成功
        NOTICE_TEMPLATES.put(IMP_SUCCESS, new NoticeTemplate("{0}导入完成", "{0}导入成功,成功导入{1}条数据"));
        // 导入部分成功
        NOTICE_TEMPLATES.put(IMP_PART_SUCCESS, new NoticeTemplate("{0}导入部分成功", "{0}部分导入成功,总数:{1}条数据，成功导入{2}条数据。失败:{3}条数据,请点击<a href=\"{4}\">【{5}】</a>下载文件查看"));
    }


    /**
     * Checks containsKey first, so an unknown or null key throws IllegalArgumentException with a
     * "message template is incorrect" message instead of returning null.
     */
    public static NoticeTemplate getTemplate(String key) {
        if (NOTICE_TEMPLATES.containsKey(key)) {
            return NOTICE_TEMPLATES.get(key);
        }

        throw new IllegalArgumentException("消息模板不正确");
    }

}
