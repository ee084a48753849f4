/*
 * REST endpoints under /sample/order take an order and list stored orders. Each handler carries an
 * AuthorizedDefinition naming a resource code and the data entity code "order001". Each handler
 * wraps its work in the same try/catch: any exception is logged with its stack trace and returned
 * as R.failed. The list handler reads orders through IOrdersService, and the first create handler
 * reads the current user context and data rules.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.controller.order.Order;
import com.calnelor.tenant.data.auth.entity.Orders;
import com.calnelor.tenant.data.auth.service.IOrdersService;
import com.calnelor.tenant.data.auth.store.ClientDataRuleProviderImpl;
import com.calnelor.tenant.security.autoscan.annotation.AuthorizedDefinition;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "订单管理",tags = "Order")
@RestController
@RequestMapping("/sample/order")
public class OrderController {
    private static final Logger log = LoggerFactory.getLogger(OrderController.class);

    @Autowired
    private IOrdersService ordersService;

    @Autowired
    private ClientDataRuleProviderImpl userDataRuleStore;

    /**
     * Handles POST "/". It overloads the create below, which has a different parameter list and
     * maps to "/create".
     */
    @ApiOperation(value = "订单管理", notes = "订单添加")
    @PostMapping("/")
    @AuthorizedDefinition(resources = "com.calnelor.cg.order.add",dataPreAuth = true,dataEntityCode = "order001" ,dataScopeAuth = true)
    public R<String> create(@RequestBody Order order) {
        try {
            log.info("order:{}", order);

            // Both calls run before R.ok, so if either throws, the catch turns the request into a
            // failure result.
            UserInfoHolder.get();

            userDataRuleStore.currentUserDataRules();

            return R.ok("添加成功");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * Handles POST "/create". It is bound to a different resource code ("uc" rather than "cg")
     * from the handler above.
     */
    @ApiOperation(value = "订单管理", notes = "订单添加")
    @PostMapping("/create")
    @AuthorizedDefinition(resources = "com.calnelor.uc.order.add",dataPreAuth = true,dataEntityCode = "order001" ,dataScopeAuth = true)
    public R<String> create(@RequestBody Order order,@ApiParam(value = "pageable") Pageable pageable) {
        try {
            log.info("order:{}", order);
            return R.ok("添加成功");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "订单管理", notes = "订单列表")
    @GetMapping
    @AuthorizedDefinition(resources = "com.calnelor.uc.order.list",dataPreAuth = true,dataEntityCode = "order001" ,dataScopeAuth = true)
    public R<List<Orders>> page(Orders o) {
        try {
            List<Orders> orders = ordersService.list(o);
            return R.ok(orders);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }



}
