/*
 * Paging query for database connection configurations that adds IP address and application ID
 * filters to the paging fields inherited from PageReqVo.
 */
package com.calnelor.tenant.data.auth.source.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@ApiModel(value = "数据库配置信息分页请求", description = "数据库配置信息分页请求VO")
public class SchemaConfigPageReqVO extends PageReqVo {

    /**
     * Fixed serialization identity; altering it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = -1956244873369637381L;

    @ApiModelProperty(value = "IP地址")
    private String ipAddress;

    @ApiModelProperty(value = "应用id")
    private Long appId;
}
