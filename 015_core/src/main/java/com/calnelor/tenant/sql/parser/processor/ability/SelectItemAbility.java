/*
 * Lists the select items of one plain select body, in order.
 */
package com.calnelor.tenant.sql.parser.processor.ability;

import com.calnelor.tenant.sql.parser.define.Item;

import java.util.List;

/**
 * 查询项; UNION 本身没有, 其查询项在各分支中
 */
public interface SelectItemAbility {

    List<Item> list();
}
