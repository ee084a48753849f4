/*
 * A business object of one app and environment, typed by boType, with Lombok accessors.
 */
package com.calnelor.tenant.data.auth.ultralman;

import lombok.Data;

/**
 * BoInfoVo
 * 业务对象VO (entity / dto)
 *
 */
@Data
public class BoInfoVo {
    private Long id;
    private Long appId;
    private Long envId;
    private String boType;
    private String code;
    private String name;
}
