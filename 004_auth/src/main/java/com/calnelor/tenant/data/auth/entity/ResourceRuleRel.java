/*
 * Maps one row of td_resource_rule_rel, which links a rule ID to a resource (by both ID and code)
 * within a tenant, application, function set and service package. Lombok generates the accessors,
 * and its chained setters return the object itself, so a row can be built in one expression.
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
@TableName("td_resource_rule_rel")
@ApiModel(value="ResourceRuleRel对象", description="")
public class ResourceRuleRel extends AbstractVersionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Left null before insert: with IdType.AUTO the database assigns the key, and MyBatis-Plus
     * writes it back here.
     */
    @ApiModelProperty(value = "关联关系ID")
    @TableId(value = "rel_id", type = IdType.AUTO)
    private Long relId;

    @ApiModelProperty(value = "规则ID")
    private Long ruleId;

    @ApiModelProperty(value = "应用ID")
    private Long appId;

    @ApiModelProperty(value = "租户Id")
    private Long tenantId;
    
    @ApiModelProperty(value = "资源ID")
    private Long resourceId;
    

	@ApiModelProperty(value = "资源码")
    private String resourceCode;

    @ApiModelProperty(value = "功能集ID")
    private Long resourceSetId;

    @ApiModelProperty(value = "服务包ID")
    private Long servicePackageId;

}
