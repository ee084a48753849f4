/*
 * Holds one person record scoped to a tenant and linked to a login account, with identity and
 * contact details, activation and lifecycle status codes, invoicing settings, audit fields and
 * OpenAPI attributes. Lombok generates the getters, setters, equals, hashCode and toString.
 * Setters return the object itself so calls can be chained. MyBatis can refer to the class by the
 * short alias "su".
 */
package com.calnelor.tenant.data.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.apache.ibatis.type.Alias;

/**
 * <p>
 * 人员
 * </p>
 */
@ApiModel(value = "SysUser对象", description = "人员表")
@Data
@Accessors(chain = true)
@Alias("su")
public class SysUser implements Serializable {

    /**
     * Fixing the serial version keeps serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With IdType.INPUT, MyBatis-Plus does not generate the key, so the caller must set userId
     * before inserting.
     */
    @ApiModelProperty(value = "主键ID")
	@TableId(type = IdType.INPUT)
    private Long userId;

    @ApiModelProperty(value = "租户ID")
    private Long tenantId;

    @ApiModelProperty(value = "登陆账号")
    private Long accountId;

    @ApiModelProperty(value = "人员代码")
    private String userCode;

    @ApiModelProperty(value = "人员工号")
    private String userNumber;

    @ApiModelProperty(value = "人员姓名")
    private String userName;

    @ApiModelProperty(value = "手机号码")
    private String userPhone;

    @ApiModelProperty(value = "人员性别 0：男 1：女")
    private Integer userSex;

    @ApiModelProperty(value = "邮箱地址")
    private String userEmailAddr;

    @ApiModelProperty(value = "身份证号码")
    private String userIdCard;

    @ApiModelProperty(value = "有效期 ")
    private LocalDateTime userPeriodTime;

    @ApiModelProperty(value = "办公电话")
    private String userWorkTel;

    /**
     * Activation is tracked apart from status, so an activated user can still be disabled or
     * closed through status.
     */
    @ApiModelProperty(value = "激活状态 1：已激活  0：未激活")
    private Integer activeStatus;

    @ApiModelProperty(value = "状态 1：启用  0：未启用 2:停用 3：关闭")
    private Integer status;

    /**
     * Meant to be set together with status whenever status changes, and not updated by any code
     * here.
     */
    @ApiModelProperty(value = "状态变更时间")
    private LocalDateTime statusTime;

    @ApiModelProperty(value = "联系地址")
    private String contactAddr;

    /**
     * Several terminals are stored as one joined string, so readers must split it themselves.
     */
    @ApiModelProperty(value = "开票终端  多个开票终端用分隔开")
    private String ticketOpeningTerminal;

    @ApiModelProperty(value = "打印设备  多个打印设备值用隔开")
    private String printingEquipment;

    @ApiModelProperty(value = "发票类型 c：普票；s：专票；cs：专票和普票 ce：普电票")
    private String invoiceType;

    @ApiModelProperty(value = "业务扩展属性")
    private String businessExtensionAttribute;

    @ApiModelProperty(value = "创建人ID")
    private String createUserId;

    @ApiModelProperty(value = "创建人姓名")
    private String createUserName;

    @ApiModelProperty(value = "创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新人ID")
    private String updateUserId;

    @ApiModelProperty(value = "更新人姓名")
    private String updateUserName;

    @ApiModelProperty(value = "更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty(value = "对象")
    private String openapiUserObject;

    @ApiModelProperty(value = "0伙伴;1客户;2代理商")
    private Integer openapiUserType;

    @ApiModelProperty(value = "密码")
    private String openapiUserPassword;

    /**
     * Only 0 and 1 are documented, so other values have no meaning defined here.
     */
    @ApiModelProperty(value = "用户类型：0默认用户;1openApi用户")
    private Integer userType;

}
