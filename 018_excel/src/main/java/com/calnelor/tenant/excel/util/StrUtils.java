package com.calnelor.tenant.excel.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for the messages shown to users.
 */
public final class StrUtils {
    private static final Pattern ZH = Pattern.compile("[\\u4e00-\\u9fa5]+");

    private StrUtils() {
    }

    /**
     * Keeps only the Chinese runs of text, joined by separator; "" when there are none.
     */
    public static String matcherZh(String text, String separator) {
        List<String> parts = new ArrayList<>();
        Matcher matcher = ZH.matcher(text);
        while (matcher.find()) {
            parts.add(matcher.group());
        }
        return String.join(separator, parts);
    }
}
