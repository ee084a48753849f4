/*
 * One order line, holding a name and an id. Lombok supplies an empty constructor for binding, and
 * the explicit constructor sets both fields.
 */
package com.calnelor.tenant.data.auth.controller.order;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
public class OrderItem implements Serializable {

    private String itemName;

    private Long itemId;

    public OrderItem(String itemName, Long itemId) {
        this.itemName = itemName;
        this.itemId = itemId;
    }
}
