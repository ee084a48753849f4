package com.calnelor.tenant.security.token.domain.view;

/**
 * 用户对象写入 token 时使用的 json 序列化视图
 */
public interface TokenView {

    /**
     * 模拟用户（loginId 以 mock_ 开头）的 token 视图: the TokenView fields plus the resource codes.
     */
    interface MockView extends TokenView {
    }
}
