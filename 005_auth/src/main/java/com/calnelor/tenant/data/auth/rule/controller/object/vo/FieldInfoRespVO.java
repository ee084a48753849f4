/*
 * Carries one field's display description for a response: its name, label, type, placeholder text
 * and a list of OptionVO choices.
 */
package com.calnelor.tenant.data.auth.rule.controller.object.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@ToString
public class FieldInfoRespVO implements Serializable {

    private static final long serialVersionUID = 2678220661162922191L;

    @Setter
    @Getter
    private String fieldName;

    @Setter
    @Getter
    private String label;

    @Setter
    @Getter
    private String fieldType;

    @Setter
    @Getter
    private String placeholder;

    /**
     * Selectable options for the field, when it offers fixed choices.
     */
    @Setter
    @Getter
    private List<OptionVO> list;

}
