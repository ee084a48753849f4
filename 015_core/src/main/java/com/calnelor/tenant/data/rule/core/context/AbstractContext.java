/*
 * Base Context that holds one check's authorization data, resource code, SQL searcher and refusal
 * state, and implements every Context method itself. The refusal flag starts FALSE and the cause
 * null. The setCause variants pass the cause through String.format, and refused(String) stores it
 * raw. Each variant except setCause(cause, refused, params) marks the context refused.
 */
package com.calnelor.tenant.data.rule.core.context;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;

/**
 * 访问上下文实现
 */
public abstract class AbstractContext implements Context {

    /**
     * 用户当前数据权限信息
     */
    protected Authorization authorization;

    /**
     * 是否已执行数据权限校验
     */
    protected Boolean authorized;

    /**
     * 是否拒绝
     */
    protected Boolean refused;

    /**
     * 拒绝原因
     */
    protected String cause;

    /**
     * SQL解析器
     */
    protected Searcher searcher;

    /**
     * 权限资源
     */
    protected String resourceCode;

    /**
     * authorized is stored as given, while refused is forced to FALSE, so every new context starts
     * unrefused and with a null cause.
     */
    public AbstractContext(Authorization authorization, Boolean authorized, Searcher searcher, String resourceCode) {
        this.authorization = authorization;
        this.authorized = authorized;
        this.searcher = searcher;
        this.resourceCode = resourceCode;
        this.refused = Boolean.FALSE;
    }

    @Override
    public Authorization getAuthorization() {
        return this.authorization;
    }

    @Override
    public Boolean getAuthorized() {
        return this.authorized;
    }

    @Override
    public Boolean getRefused() {
        return refused;
    }

    @Override
    public String getCause() {
        return cause;
    }

    @Override
    public void setCause(String cause) {
        // Delegates with a null varargs array, so the cause still goes through String.format; a
        // literal percent sign in it must be written as %%.
        setCause(cause, Boolean.TRUE, null);
    }

    @Override
    public void setCause(String cause, String... params) {
        setCause(cause, Boolean.TRUE, params);
    }

    /**
     * Example: setCause("table %s denied", FALSE, "t_user") stores "table t_user denied" but
     * leaves refused FALSE, so a cause can be recorded without refusing.
     */
    public void setCause(String cause, Boolean refused, String... params) {
        this.cause = String.format(cause, params);
        this.refused = refused;
    }

    @Override
    public Searcher getSearcher() {
        return this.searcher;
    }

    @Override
    public void refused(String cause) {
        // Unlike setCause, the cause here is stored exactly as passed, not formatted.
        this.refused = Boolean.TRUE;
        this.cause = cause;
    }

    @Override
    public void refused(String cause, String params) {
        // This raw assignment is replaced at once by the formatted cause from setCause, which also
        // sets refused to TRUE.
        this.cause = cause;
        this.setCause(cause, params);
    }

    @Override
    public String getResourceCode() {
        return resourceCode;
    }
}
