/*
 * Holds the optional filters for a paged rule query and adds them to the paging parameters
 * inherited from PageReqVo. No field carries a validation constraint, so any of them may be null.
 * Spring binds the two creation-time bounds from request strings in the form yyyy-MM-dd HH:mm:ss,
 * and together they give a time range.
 */
package com.calnelor.tenant.data.auth.rule.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * rule
 * </p>
 */
@Getter
@Setter
@ToString
@ApiModel(value = "Rule分页请求", description = "Rule分页请求VO")
public class RulePageReqVO extends PageReqVo {


    @ApiModelProperty(value = "规则代码")
    private String ruleCode;

    @ApiModelProperty("规则名称")
    private String ruleName;


    @ApiModelProperty("规则类型：SQL、OBJECT")
    private String category;

    @ApiModelProperty("生效类型")
    private String effect;

    @ApiModelProperty("元数据对象名")
    private String metaDataName;


    @ApiModelProperty(value = "创建时间-开始", dataType = "java.util.Date", example = "2021-04-21 00:00:00")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createdDateBegin;
    @ApiModelProperty(value = "创建时间-结束", dataType = "java.util.Date", example = "2021-05-21 00:00:00")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createdDateEnd;


}
