/*
 * Generic one-method contract turning a source of type S into a T.
 */
package com.calnelor.tenant.data.rule.core.covert;

public interface Converter<T, S> {

    /**
     * 转换
     *
     * @return
     */
    T convert(S source);

}
