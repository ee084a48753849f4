/*
 * Lists the deployment environments and tags each with an envId. The four non-production
 * environments share 1 and prod has 2, so envId only separates production from the rest.
 */
package com.calnelor.tenant.data.auth.ultralman;

public enum EnvEnum {

    /**
     * local环境：本地调试
     */
    local(1),
    /**
     * dev环境：开发环境
     */
    dev(1),
    /**
     * fat环境：测试环境
     */
    fat(1),
    /**
     * sit环境：预生产
     */
    sit(1),
    /**
     * prod环境： 正式线上生产环境
     */
    prod(2)
    ;
    private int envId;

    private EnvEnum(int envId) {
        this.envId = envId;
    }

    public int getEnvId() {
        return envId;
    }

    /**
     * Changing envId alters the shared enum constant for the whole JVM.
     */
    public void setEnvId(int envId) {
        this.envId = envId;
    }


}
