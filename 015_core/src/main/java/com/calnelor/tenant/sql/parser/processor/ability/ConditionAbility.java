package com.calnelor.tenant.sql.parser.processor.ability;

import com.calnelor.tenant.sql.parser.define.Condition;

import java.util.List;

/**
 * 本层的条件(WHERE 与 JOIN ON)
 */
public interface ConditionAbility {

    /**
     * 拆到 AND / OR / NOT 以下的各个条件
     */
    List<Condition> list();

    /**
     * 以 AND 追加到 WHERE: (原条件) AND condition
     */
    void add(Condition condition);
}
