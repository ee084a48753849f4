/*
 * Request body for creating or updating a metadata table entry. It names the table, its schema and
 * SQL dialect, and links the entry to a database configuration through schemaConfigId.
 */
package com.calnelor.tenant.data.auth.source.controller.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
public class SourceTableHandleReqVO implements Serializable {

    @ApiModelProperty(value = "元数据表主键ID")
    private Long id;

    @ApiModelProperty(value = "元数据表名称")
    private String tableName;

    /**
     * The application ID here is an Integer, while the schema configuration types hold it as a
     * Long.
     */
    @ApiModelProperty(value = "应用ID")
    private Integer appId;

    @ApiModelProperty(value = "数据库名称")
    private String schemaName;

    @ApiModelProperty(value = "数据库方言 ，MySQL, Oracle")
    private String schemaDialect;

    @ApiModelProperty(value = "备注")
    private String tableComment;

    @ApiModelProperty(value = "数据配置ID")
    private Long schemaConfigId;
}
