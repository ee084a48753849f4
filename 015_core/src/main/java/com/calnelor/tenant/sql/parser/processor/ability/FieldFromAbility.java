/*
 * Traces a field to the real fields and tables it comes from, returning each pair as a map entry
 * of field and From.
 */
package com.calnelor.tenant.sql.parser.processor.ability;

import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.From;

import java.util.List;
import java.util.Map;

public interface FieldFromAbility {

    /**
     * 字段所取自的真实字段与真实表; 经派生表与 UNION 向内解析, 经相关子查询向外解析.
     * 无限定名的字段在多表查询中对应本层的每一张表. 解析不到时为空列表.
     */
    List<Map.Entry<Field, From>> searchRealTableName(Field field);
}
