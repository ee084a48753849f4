/*
 * Holds one Excel import or export job record for a tenant and user, mapped to a table through
 * MyBatis-Plus annotations. It tracks timing, status, row counts, the shard and batch size, and
 * the uploaded source file and generated result file. An auto-increment ID, audit columns and an
 * optimistic-lock counter are managed by the framework.
 */
package com.calnelor.tenant.excel.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.Version;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

@Getter
@Setter
@ToString
public class ExcelFileStore implements Serializable {

    // 主键id
    @TableId(value = "ID", type = IdType.AUTO)
    protected Long id;

    // 租户id
    protected Long tenantId;

    protected Long userId;

    // excel 文件类型
    protected Integer excelFileType;

    protected String businessType;

    // 记录创建时间
    protected Date createDate;

    // 开始时间
    protected Date beginDate;

    // 结束时间
    protected Date endDate;

    // 状态
    protected Integer status;

    // 执行耗时
    protected Long costTime;

    // 错误信息
    protected String message;

    // 要解析的结果
    protected Integer totalSize;

    // 成功的结果
    protected Integer successSize;

    // 分片导入时的哪一个分片
    protected Integer readTime;

    // 处理的结果
    protected Integer resultState;

    // 上传的原始文件objectid
    protected Long sourceFileId;

    // 导出的结果文件的objectid
    protected Long targetFileId;

    // 上传的原始文件名
    protected String sourceFileName;

    // 导出的结果文件名
    protected String targetFileName;

    // 批次大小
    protected Integer batchSize;

    /**
     * 创建时间
     */
    @TableField(fill = FieldFill.INSERT)
    private java.util.Date createdDate;

    /**
     * 创建者
     */
    @TableField(fill = FieldFill.INSERT)
    private Long createdById;

    /**
     * 修改时间
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private java.util.Date updatedDate;

    /**
     * 修改者
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Long updatedById;

    /**
     * 乐观锁
     */
    @Version
    protected Integer optCounter;

    private String queryParams;
}
