package com.calnelor.tenant.data.rule.core.context;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.domain.result.CheckStatus;

/**
 * 访问约定
 */
public interface Agreement {

    /**
     * 获取权限资源编码
     *
     * @return
     */
    String getResourceCode();

    /**
     * 获取匹配到的权限内容
     *
     * @return
     */
    String getContent();

    /**
     * 获取用户的权限数据
     *
     * @return
     */
    Authorization getAuthorization();

    /**
     * 获取异常
     *
     * @return
     */
    Exception getException();

    /**
     * 是否执行下一条规则验证
     * false: 不在执行下一条规则
     * true: 继续执行下一条规则
     *
     * @return
     */
    Boolean next();

    /**
     * 校验结果
     *
     * @return
     */
    CheckResult getCheckResult();

    /**
     * 保存异常
     *
     * @param e
     */
    void setException(Exception e);

    /**
     * 保存异常
     *
     * @param e
     * @param checkStatus
     */
    void setException(Exception e, CheckStatus checkStatus);

    /**
     * 设置权限验证决策 说明
     *
     * @param checkStatus
     * @param next
     */
    void checkResult(CheckStatus checkStatus, Boolean next);

    /**
     * 设置权限验证决策 说明
     *
     * @param checkStatus
     * @param next
     * @param message
     */
    void checkResult(CheckStatus checkStatus, Boolean next, String message);
}
