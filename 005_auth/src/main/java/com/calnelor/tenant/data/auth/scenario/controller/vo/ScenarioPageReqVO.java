/*
 * Query parameters for the scenario page endpoint: paging settings inherited from PageReqVo, plus
 * tenantId, which the controller copies by name into ScenarioPageBO.
 */
package com.calnelor.tenant.data.auth.scenario.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "场景分页请求", description = "场景分页请求VO")
public class ScenarioPageReqVO extends PageReqVo {
    private static final long serialVersionUID = 3789292766685893353L;

    @ApiModelProperty("租户Id")
    private Long tenantId;

    public void setTenantId(final Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    /**
     * Prints only tenantId and leaves out the inherited paging fields.
     */
    @Override
    public String toString() {
        return "ScenarioPageReqVO(tenantId=" + this.getTenantId() + ")";
    }
}
