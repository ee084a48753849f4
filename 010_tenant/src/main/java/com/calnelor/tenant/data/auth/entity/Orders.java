package com.calnelor.tenant.data.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * <p>
 * 订单表
 * </p>
 * The list route binds its query parameters into this and the aspect writes it as JSON with a plain
 * ObjectMapper, so dates are java.util.Date.
 */
@ApiModel(value = "Orders对象", description = "订单表")
@Data
public class Orders implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "订单ID")
    @TableId(type = IdType.INPUT)
    private Long orderId;

    @ApiModelProperty(value = "租户ID")
    private Long tenantId;

    @ApiModelProperty(value = "订单号")
    private String orderNo;

    @ApiModelProperty(value = "订单名称")
    private String orderName;

    @ApiModelProperty(value = "类别")
    private String category;

    @ApiModelProperty(value = "下单时间")
    private Date createdDate;

    @ApiModelProperty(value = "金额")
    private BigDecimal price;
}
