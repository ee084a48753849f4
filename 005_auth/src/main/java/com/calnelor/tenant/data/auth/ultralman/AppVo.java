/*
 * Holds an app's id, code and name, with Lombok accessors.
 */
package com.calnelor.tenant.data.auth.ultralman;

import lombok.Data;

/**
 * AppVo
 * 应用VO
 *
 */
@Data
public class AppVo {
    private Long id;
    private String code;
    private String name;
}
