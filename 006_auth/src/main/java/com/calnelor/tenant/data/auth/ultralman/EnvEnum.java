/*
 * Maps each Spring profile name to the numeric envId sent to the metadata service; fat and sit
 * share 1.
 */
package com.calnelor.tenant.data.auth.ultralman;

/**
 * 环境定义
 */
public enum EnvEnum {
    dev(0),
    fat(1),
    sit(1),
    prod(2);

    private int envId;

    EnvEnum(int envId) {
        this.envId = envId;
    }

    public int getEnvId() {
        return envId;
    }

    public void setEnvId(int envId) {
        this.envId = envId;
    }
}
