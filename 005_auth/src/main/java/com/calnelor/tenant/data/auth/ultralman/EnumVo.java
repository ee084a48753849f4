/*
 * A dictionary entry of one app and environment, with Lombok accessors.
 */
package com.calnelor.tenant.data.auth.ultralman;

import lombok.Data;

/**
 * EnumVo
 * 字典VO
 *
 */
@Data
public class EnumVo {
    private Long id;
    private Long appId;
    private Long envId;
    private String code;
    private String name;
}
