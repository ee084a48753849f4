package com.calnelor.tenant.sql.parser.processor;

import com.calnelor.tenant.sql.parser.processor.ability.FieldFromAbility;
import com.calnelor.tenant.sql.parser.processor.ability.FromAbility;

/**
 * 语句处理器: 提供语句各部分的读写能力
 */
public interface SqlProcessor {

    /**
     * 本层 FROM / JOIN 中的表与子查询
     */
    FromAbility buildFromAbility();

    /**
     * 字段到其真实表的解析
     */
    FieldFromAbility buildFieldFromAbility();
}
