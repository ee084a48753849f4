package com.calnelor.tenant.data.auth.json;

public interface JsonSerializer {

    /**
     * Returns the enum constant of the given type whose code matches, or null if none does.
     */
    public static <T extends JsonSerializer> T valueOf(Class<T> clazz, String code) {
        // Constants are scanned in declaration order, so with duplicate codes the earliest
        // declared wins.
        T [] ts = clazz.getEnumConstants();
        for (T t : ts) {
            if (t.getCode().equals(code)) {
                return t;
            }
        }
        return null;
    }

    String getCode();

    String getDesc();
}
