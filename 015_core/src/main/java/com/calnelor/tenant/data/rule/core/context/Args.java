package com.calnelor.tenant.data.rule.core.context;

/**
 * 校验规则验证的入参
 */
public interface Args {

    /**
     * 设置Arg Param
     *
     * @param name 请确保name唯一
     * @param obj  不能为null
     * @param <T>  请确保obj类型是该type子类
     */
    <T> void set(String name, T obj);

    /**
     * 根据 名称 获取 参数值
     *
     * @param name
     * @param <T>
     * @return
     */
    <T> T get(String name);

    /**
     * 获取值
     *
     * @return
     */
    <T> T getValue();

    /**
     * 说明
     *
     * @return
     */
    String getMessage();
}
