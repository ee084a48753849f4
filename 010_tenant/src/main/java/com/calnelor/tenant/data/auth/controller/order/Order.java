/*
 * Serializable request body for the order create endpoints, holding header fields and a list of
 * OrderItem. Lombok generates the accessors and the toString used when the order is logged.
 */
package com.calnelor.tenant.data.auth.controller.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Order implements Serializable {
    private static final long serialVersionUID = -4783384052320562974L;

    private Long orderId;

    private String orderNo;

    private String orderName;

    private String category;

    private List<OrderItem> orderItems;

    private Date createdDate;

    private BigDecimal price;


}
