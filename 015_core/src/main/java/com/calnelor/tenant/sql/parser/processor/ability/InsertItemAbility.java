/*
 * Lists the columns an INSERT writes, in statement order.
 */
package com.calnelor.tenant.sql.parser.processor.ability;

import com.calnelor.tenant.sql.parser.define.Field;

import java.util.List;

/**
 * 插入的字段; 未列出字段时为 "*"
 */
public interface InsertItemAbility {

    List<Field> list();
}
