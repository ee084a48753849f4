/*
 * Holds the filters of a paged rule search, with Lombok getters, setters and toString but no
 * equals or hashCode.
 */
package com.calnelor.tenant.data.auth.bo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

@Setter
@Getter
@ToString
public class RulePageQueryBO implements Serializable {
    private String ruleCode; // 规则代码
    private String ruleName; // 规则名称
    private String category; // 规则类型
    private String effect;      // 规则状态
    private String metaDataName; // 元数据名称
    private Date createdDateBegin;
    private Date createdDateEnd;
}
