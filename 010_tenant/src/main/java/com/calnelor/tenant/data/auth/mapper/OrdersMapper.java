package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.Orders;

/**
 * <p>
 * 订单表 Mapper 接口
 * </p>
 *
 */
public interface OrdersMapper extends BaseMapper<Orders> {

}
