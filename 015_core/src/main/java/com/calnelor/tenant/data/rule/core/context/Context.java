package com.calnelor.tenant.data.rule.core.context;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;

/**
 * 访问上下文
 */
public interface Context {

    /**
     * 获取当前用户的权限数据
     *
     * @return
     */
    Authorization getAuthorization();

    /**
     * 是否已执行权限校验
     *
     * @return
     */
    Boolean getAuthorized();

    /**
     * 是否拒绝
     *
     * @return
     */
    Boolean getRefused();

    /**
     * 获取拒绝原因
     *
     * @return
     */
    String getCause();

    /**
     * 设置拒绝原因
     */
    void setCause(String cause);

    /**
     * 设置拒绝原因（格式化参数）
     */
    void setCause(String cause, String... params);

    /**
     * 获取SQL解析器
     *
     * @return
     */
    Searcher getSearcher();

    /**
     * 拒绝并设置原因
     */
    void refused(String cause);

    /**
     * 拒绝并设置原因（格式化参数）
     */
    void refused(String cause, String params);

    /**
     * 获取资源编码
     *
     * @return
     */
    String getResourceCode();

}
