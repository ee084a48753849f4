/*
 * Maps one row of td_scenario, a scenario with a code and a name, scoped by tenant id and app id
 * and tied to a resource code. Its Boolean status is on or off, with 1 meaning normal and 0
 * meaning stopped per its annotation, and it may also be null. Lombok builds accessors whose
 * setters return the object for chaining, along with a toString.
 */
package com.calnelor.tenant.data.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.calnelor.tenant.data.auth.common.AbstractVersionEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * With callSuper set to false, equals and hashCode use only the fields below, so two scenarios
 * that differ only in inherited fields count as equal.
 */
@TableName("td_scenario")
@ApiModel(value = "Scenario对象", description = "")
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@ToString
public class Scenario extends AbstractVersionEntity implements Serializable {

    /**
     * Keeping this fixed lets serialized scenarios from earlier builds still deserialize. The key
     * below is stored in column scenario_id and is generated by the database.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 场景ID
     */
    @ApiModelProperty("场景ID")
    @TableId(value = "scenario_id", type = IdType.AUTO)
    private Long scenarioId;
    /**
     * 场景代码
     */
    @ApiModelProperty("场景代码")
    private String scenarioCode;
    /**
     * 场景名称
     */
    @ApiModelProperty("场景名称")
    private String scenarioName;
    /**
     * 租户id
     */
    @ApiModelProperty("租户id")
    private Long tenantId;
    /**
     * 应用id
     */
    @ApiModelProperty("应用id")
    private Long appId;
    /**
     * 资源码
     */
    @ApiModelProperty("资源码")
    private String resourceCode;
    /**
     * 状态：1 正常，0 停用
     */
    @ApiModelProperty("状态：1 正常，0 停用")
    private Boolean status;

    /**
     * 备注
     */
    @ApiModelProperty("备注")
    private String comment;
}
