/*
 * A field relation of a given type pointing at a target business object id.
 */
package com.calnelor.tenant.data.auth.ultralman;

import lombok.Data;

/**
 * RelationVo
 * 字段关联VO
 *
 */
@Data
public class RelationVo {
    private Long id;
    private String type;
    private Long targetBoId;
}
