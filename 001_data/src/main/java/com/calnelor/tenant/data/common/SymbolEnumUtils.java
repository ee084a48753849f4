/*
 * Looks up a Symbol enum constant by its code, either exactly or ignoring case, and returns null
 * when no constant matches.
 */
package com.calnelor.tenant.data.common;

/**
 * @description:  Symbol枚举工具类(target: 解决枚举大小写问题)
 */
public class SymbolEnumUtils {
    public SymbolEnumUtils() {
    }

    public static <T extends Symbol> T valueOfIgnoreCase(Class<T> clazz, String code) {
        return valueOf(clazz, code, true);
    }

    public static <T extends Symbol> T valueOf(Class<T> clazz, String code) {
        return valueOf(clazz, code, false);
    }

    /**
     * Scans the constants in declaration order and returns the first match. When ignoreCase is
     * false only the exact equals test applies. A null code never matches and so yields null.
     */
    private static <T extends Symbol> T valueOf(Class<T> clazz, String code, boolean ignoreCase) {
        T[] enums = values(clazz);
        if (enums != null && enums.length != 0) {
            Symbol[] symbols = enums;
            int length = enums.length;

            for(int i = 0; i < length; ++i) {
                T t = (T) symbols[i];
                if (ignoreCase && t.getCode().equalsIgnoreCase(code)) {
                    return t;
                }

                if (t.getCode().equals(code)) {
                    return t;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Rejects non-enum classes with IllegalArgumentException before reading the constants
     * reflectively.
     */
    public static <T extends Symbol> T[] values(Class<T> clazz) {
        if (!clazz.isEnum()) {
            throw new IllegalArgumentException("Class[" + clazz + "]不是枚举类型");
        } else {
            return (T[]) clazz.getEnumConstants();
        }
    }
}
