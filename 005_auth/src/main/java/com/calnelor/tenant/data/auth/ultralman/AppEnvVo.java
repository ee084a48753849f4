/*
 * Holds one application environment's ids, public and internal hosts, and node count.
 */
package com.calnelor.tenant.data.auth.ultralman;

import lombok.Data;

/**
 * AppEnvVo
 * 环境VO
 *
 */
@Data
public class AppEnvVo {
    Long appId;
    Long envId;
    String host;
    String internalHost;
    Integer nodeNum;

}
