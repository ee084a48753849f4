/*
 * Carries paging input (page number, rows per page and an optional deletion flag) for list
 * requests. page() turns it into a MyBatis-Plus Page, first replacing missing or non-positive
 * values with the defaults 1 and 20.
 */
package com.calnelor.tenant.data.auth.common.vo;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 分页
 */
@ApiModel(value = "分页", description = "分页请求Vo")
public class PageReqVo implements Serializable{

    /**
     * 页码默认值
     */
    public static final int DEFAULT_PAGE = 1;
    /**
     * 每页数量默认值
     */
    public static final int DEFAULT_ROW = 20;

    @ApiModelProperty("删除 , 0 未删除 1已经删除")
    protected Boolean logicDeleted;

    /**
     * Starts at the default, but setPage may store null or zero, and page() corrects that before
     * use.
     */
    @ApiModelProperty("页码")
    protected Integer page = DEFAULT_PAGE;

    @ApiModelProperty("每页记录数")
    protected Integer row = DEFAULT_ROW;

    /**
     * page space
     *
     * @param <T> as Page<T>
     * @return Page<T>
     */
    @SuppressWarnings("unchecked")
    public <T> T page() {
        // The corrections are written back into the fields, so after page() the getters return the
        // corrected values; e.g. page 0 and row null become page 1 and row 20.
        if (page == null || page < 1) {
            page = DEFAULT_PAGE;
        }
        if (row == null || row < 1) {
            row = DEFAULT_ROW;
        }
        // Builds a raw Page from the current page number and page size and casts it, unchecked, to
        // whatever T the caller expects; a T other than a Page type fails with ClassCastException
        // at the caller's assignment.
        return (T)new Page(page, row);
    }

    public void setLogicDeleted(final Boolean logicDeleted) {
        this.logicDeleted = logicDeleted;
    }

    public void setPage(final Integer page) {
        this.page = page;
    }

    public void setRow(final Integer row) {
        this.row = row;
    }

    public Boolean getLogicDeleted() {
        return this.logicDeleted;
    }

    public Integer getPage() {
        return this.page;
    }

    public Integer getRow() {
        return this.row;
    }

    @Override
    public String toString() {
        return "PageReqVo(logicDeleted=" + this.getLogicDeleted() + ", page=" + this.getPage() + ", row=" + this.getRow() + ")";
    }
}
