/*
 * Serializable value holder for a named dictionary linked to a rule and field name, keeping its
 * entries as a string-to-string map; size starts at 10.
 */
package com.calnelor.tenant.data.domain.dictionary;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Map;

@Getter
@Setter
@ToString
public class DataDictionary implements Serializable {
    private Long id;
    private Long ruleId;
    private String name;
    private String fieldName;
    private Integer size = 10;
    private Map<String, String> items;
    private String comment;
}
