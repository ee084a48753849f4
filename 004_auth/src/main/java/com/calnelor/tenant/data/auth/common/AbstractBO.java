/*
 * Base for business objects carrying one Boolean logicDeleted flag, documented as 0 not deleted
 * and 1 deleted; it may also be null, meaning unset.
 */
package com.calnelor.tenant.data.auth.common;

import io.swagger.annotations.ApiModelProperty;

public class AbstractBO {

    /**
     * 逻辑删除标记
     */
    @ApiModelProperty(value = "删除 , 0 未删除 1已经删除")
    protected Boolean logicDeleted;

    public Boolean getLogicDeleted() {
        return logicDeleted;
    }

    public void setLogicDeleted(Boolean logicDeleted) {
        this.logicDeleted = logicDeleted;
    }

    /**
     * Null prints as the text null through string concatenation.
     */
    @Override
    public String toString() {
        return "AbstractBO(" +
            "logicDeleted=" + getLogicDeleted() +
            ")";
    }

}
