package com.calnelor.tenant.security.token.domain.view;

/**
 * 用户对象存入 redis 时使用的 json 序列化视图
 */
public interface RedisView {
}
