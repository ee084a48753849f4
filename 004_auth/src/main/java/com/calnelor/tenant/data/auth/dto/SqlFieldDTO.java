/*
 * Serializable Lombok bean with a no-arg constructor, getters, setters and toString, grouping one
 * left-hand SQL field of a multi-condition rule with its rule, condition and metadata ids, status,
 * effect, sort number and the list of conditions attached to it.
 */
package com.calnelor.tenant.data.auth.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * @description: RuleSqlField  DTO 多条件 sql时 左侧字段归类
 */
@NoArgsConstructor
@Getter
@Setter
@ToString
public class SqlFieldDTO implements Serializable {


    /**
     * A fixed value keeps serialized instances readable after recompiling; changing it makes older
     * serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 8496458932087184834L;


    /**
     * 主键ID
     */
    private Long id;

    /**
     * SQL字段名称
     */
    private String sqlFieldName;

    /**
     * 规则ID
     */
    private Long ruleId;

    /**
     * 规则条件ID
     */
    private Long conditionId;

    /**
     *状态
     */
    private Status status;


    /**
     * 元数据表ID
     */
    private Long metadataId;

    /**
     * 元数据字段ID
     */
    private Long metadataFieldId;

    /**
     * 字段名称
     */
    private String fieldName;

    /**
     * 权限效果
     */
    private Effect fieldEffect;

    /**
     * 序号
     */
    private Integer sortNo;

    /**
     * 元数据表名称
     */
    private String metaDataName;

    /**
     * 条件集合
     */
    private List<SqlFieldConditionDTO> ruleSqlFieldConditions;

}
