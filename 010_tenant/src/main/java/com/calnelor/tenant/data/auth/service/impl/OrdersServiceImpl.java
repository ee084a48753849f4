/*
 * Order service that turns each call into one OrdersMapper call, made through the inherited
 * baseMapper, and returns the mapper's result unchanged.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.entity.Orders;
import com.calnelor.tenant.data.auth.mapper.OrdersMapper;
import com.calnelor.tenant.data.auth.service.IOrdersService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 订单表 服务实现类
 * </p>
 *
 */
@Service
public class OrdersServiceImpl extends ServiceImpl<OrdersMapper, Orders> implements IOrdersService {

    @Override
    public List<Orders> list(Orders orders) {
        // A fresh QueryWrapper adds no conditions, so selectList returns every order row.
        QueryWrapper<Orders> queryWrapper = new QueryWrapper<>();
        return baseMapper.selectList(queryWrapper);
    }

    @Override
    public int add(Orders orders) {
        // Returns the inserted row count, 1 on success.
        return baseMapper.insert(orders);
    }

    @Override
    public int delete(Long id) {
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(Orders orders) {
        // Matches the row by the entity's primary key; 0 means no row had that id.
        return baseMapper.updateById(orders);
    }

    @Override
    public Orders findById(Long id) {
        return baseMapper.selectById(id);
    }
}
