/*
 * Returns the same ten metadata fields that the request bean carries, and because it extends
 * HandleAuditingRespVO it also holds whatever state that parent declares. Values go in through the
 * setters, which store each argument unchanged and accept null, and the getters hand them back.
 * The Swagger annotations only describe the fields in API docs.
 */
package com.calnelor.tenant.data.auth.metadata.vo;

import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * 元数据对象Handle响应VO
 * </p>
 */

@ApiModel(value = "元数据请求对象", description = "元数据对象Handle请求Vo")
public class MetaDataObjectHandleRespVO extends HandleAuditingRespVO {

    /**
     * Boxed Long, so a response built without an id reports null rather than 0.
     */
    @ApiModelProperty("元数据对象ID")
    private Long metadataId;

    @ApiModelProperty("元数据表名称")
    private String objectName;

    @ApiModelProperty("元数据表中文名称")
    private String objectZhName;

    @ApiModelProperty("元数据源tableid")
    private Long sourceTableId;

    @ApiModelProperty("数据库名称")
    private String schemaName;

    /**
     * appId is a Long like the two id fields above; unboxing it while it is null throws
     * NullPointerException.
     */
    @ApiModelProperty("APP_ID")
    private Long appId;

    @ApiModelProperty("数据库描述")
    private String description;

    /**
     * The dialect is a plain string; no fixed set of allowed values is checked here.
     */
    @ApiModelProperty("数据库方言")
    private String schemaDialect;

    @ApiModelProperty("Mapping实体类")
    private String mappingPackageName;

    @ApiModelProperty("Mapping类")
    private String mappingEntityClass;


    /**
     * 设置 元数据对象ID
     */
    public void setMetadataId(final Long metadataId) {
        // Stores the argument as it is; the setters share no state and may be called in any order.
        this.metadataId = metadataId;
    }

    /**
     * 设置 元数据表名称
     */
    public void setObjectName(final String objectName) {
        this.objectName = objectName;
    }

    /**
     * 设置 元数据表中文名称
     */
    public void setObjectZhName(final String objectZhName) {
        this.objectZhName = objectZhName;
    }

    /**
     * 设置 元数据源tableid
     */
    public void setSourceTableId(final Long sourceTableId) {
        this.sourceTableId = sourceTableId;
    }

    /**
     * 设置 数据库名称
     */
    public void setSchemaName(final String schemaName) {
        this.schemaName = schemaName;
    }

    /**
     * 设置 APP_ID
     */
    public void setAppId(final Long appId) {
        this.appId = appId;
    }

    /**
     * 设置 数据库描述
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * 设置 数据库方言
     */
    public void setSchemaDialect(final String schemaDialect) {
        this.schemaDialect = schemaDialect;
    }

    /**
     * 设置 Mapping实体类
     */
    public void setMappingPackageName(final String mappingPackageName) {
        this.mappingPackageName = mappingPackageName;
    }

    /**
     * 设置 Mapping类
     */
    public void setMappingEntityClass(final String mappingEntityClass) {
        // As in the request bean, the entity class name is stored without checking that such a
        // class exists.
        this.mappingEntityClass = mappingEntityClass;
    }

    /**
     * 获取 元数据对象ID
     */
    public Long getMetadataId() {
        return metadataId;
    }

    /**
     * 获取 元数据表名称
     */
    public String getObjectName() {
        return objectName;
    }

    /**
     * 获取 元数据表中文名称
     */
    public String getObjectZhName() {
        return objectZhName;
    }

    /**
     * 获取 元数据源tableid
     */
    public Long getSourceTableId() {
        return sourceTableId;
    }

    /**
     * 获取 数据库名称
     */
    public String getSchemaName() {
        return schemaName;
    }

    /**
     * 获取 APP_ID
     */
    public Long getAppId() {
        return appId;
    }

    /**
     * 获取 数据库描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取 数据库方言
     */
    public String getSchemaDialect() {
        return schemaDialect;
    }

    /**
     * 获取 Mapping实体类
     */
    public String getMappingPackageName() {
        return mappingPackageName;
    }

    /**
     * 获取 Mapping类
     */
    public String getMappingEntityClass() {
        return mappingEntityClass;
    }

    @Override
    public String toString() {
        // Lists only the ten fields declared here and does not call super.toString(), so nothing
        // inherited from HandleAuditingRespVO appears; with only objectName set to t_user, the
        // text begins MetaDataObjectHandleRespVO(metadataId=null, objectName=t_user, and each
        // remaining field prints null.
        return "MetaDataObjectHandleRespVO(metadataId=" + this.getMetadataId()  + ", objectName=" + this.getObjectName() + ", objectZhName=" + this.getObjectZhName()  + ", sourceTableId=" + this.getSourceTableId()  + ", schemaName=" + this.getSchemaName()  + ", appId=" + this.getAppId()  + ", description=" + this.getDescription()  + ", schemaDialect=" + this.getSchemaDialect()  + ", mappingPackageName=" + this.getMappingPackageName()  + ", mappingEntityClass=" + this.getMappingEntityClass() + ")";
    }
}
