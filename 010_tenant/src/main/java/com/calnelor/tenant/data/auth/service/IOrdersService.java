/*
 * Contract for order operations, fulfilled by OrdersServiceImpl through OrdersMapper.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.entity.Orders;

import java.util.List;

/**
 * <p>
 * 订单表 服务类
 * </p>
 *
 */
public interface IOrdersService extends IService<Orders> {

    List<Orders> list(Orders orders);
    /**
     * add, delete and updateData return affected-row counts.
     */
    int add(Orders orders);
    int delete(Long id);
    int updateData(Orders orders);
    Orders findById(Long id);
}
