/*
 * Maps one row of td_rule, the rule definition that ResourceRuleRel rows point to through ruleId.
 * A rule belongs to one tenant and application and names the metadata object it applies to by ID,
 * name and type. Category, effect and metaDataType are plain strings, so this class does not check
 * their allowed values.
 */
package com.calnelor.tenant.data.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.calnelor.tenant.data.auth.common.AbstractVersionEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@TableName("td_rule")
@ApiModel(value="Rule对象", description="")
public class Rule extends AbstractVersionEntity implements Serializable {

    /**
     * Fixed serial version for Java serialization; changing it makes previously serialized Rule
     * objects fail to deserialize.
     */
    private static final long serialVersionUID = -6319656919966957477L;

    @ApiModelProperty(value = "规则主键")
    @TableId(value = "rule_id", type = IdType.AUTO)
    private Long ruleId;
    
    @ApiModelProperty(value = "规则代码")
    private String ruleCode;
    
    @ApiModelProperty(value = "规则名称")
    private String ruleName;
    
    @ApiModelProperty(value = "租户id")
    private Long tenantId;
    
    @ApiModelProperty(value = "appId")
    private Long appId;
    
    @ApiModelProperty(value = "规则类型：SQL、OBJECT")
    private String category;
    
    @ApiModelProperty(value = "规则版本")
    private Integer ruleVersion;
    
    @ApiModelProperty(value = "生效类型")
    private String effect;
    
    @ApiModelProperty(value = "元数据ID")
    private Long metaDataId;
    
    @ApiModelProperty(value = "元数据对象名")
    private String metaDataName;
    
    @ApiModelProperty(value = "元数据类型：实体对象ENTITY，DTO对象DTO")
    private String metaDataType;
    
    /**
     * Being an Integer, this can be null as well as the 0 and 1 its description names; nothing
     * here enforces that range.
     */
    @ApiModelProperty(value = "状态 ，0 无效，1有效的")
    private Integer status;
    
    @ApiModelProperty(value = "备注")
    private String comment;

}
