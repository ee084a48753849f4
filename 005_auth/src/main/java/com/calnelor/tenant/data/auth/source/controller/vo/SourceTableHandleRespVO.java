/*
 * Response view of a metadata table entry that repeats the request fields on top of the
 * HandleAuditingRespVO base.
 */
package com.calnelor.tenant.data.auth.source.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class SourceTableHandleRespVO extends HandleAuditingRespVO {

    /**
     * Pinned serialization identity; changing it makes previously serialized instances of this
     * class unreadable.
     */
    private static final long serialVersionUID = 2864714141830752420L;

    @ApiModelProperty(value = "元数据表主键ID")
    private Long id;

    @ApiModelProperty(value = "元数据表名称")
    private String tableName;

    @ApiModelProperty(value = "应用ID")
    private Integer appId;

    @ApiModelProperty(value = "数据库名称")
    private String schemaName;

    @ApiModelProperty(value = "数据库方言 ，MySQL, Oracle")
    private String schemaDialect;

    @ApiModelProperty(value = "备注")
    private String tableComment;

    /**
     * Points back to a database connection configuration by the id carried in the schema config
     * VOs.
     */
    @ApiModelProperty(value = "数据配置ID")
    private Long schemaConfigId;
}
