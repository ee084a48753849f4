package com.calnelor.tenant.data.domain.context;

/**
 * 当前线程的数据范围, set for the duration of one call and cleaned after it.
 */
public class DataAuthContextHolder {

    private static final ThreadLocal<DataAuth> HOLDER = new ThreadLocal<>();

    private DataAuthContextHolder() {
    }

    public static void setDataAuth(DataAuth dataAuth) {
        HOLDER.set(dataAuth);
    }

    public static DataAuth getDataAuth() {
        return HOLDER.get();
    }

    public static void clean() {
        HOLDER.remove();
    }
}
