/*
 * Splits a comma-separated value into its parts, so "a,b" gives a and b.
 */
package com.calnelor.tenant.data.rule.core.utils;

/**
 * Description: ValueHelper
 **/
public class ValueHelper {

    public static String[] parserMultipleValue(String value) {
        return value.split(",");
    }
}
