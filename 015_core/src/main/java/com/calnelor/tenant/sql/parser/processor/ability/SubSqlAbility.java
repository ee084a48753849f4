package com.calnelor.tenant.sql.parser.processor.ability;

import com.calnelor.tenant.sql.parser.Sql;

import java.util.List;

/**
 * 直接的子查询(UNION 的各分支, 派生表, 表达式中的子查询), 不含更深层的
 */
public interface SubSqlAbility {

    List<Sql> list();
}
