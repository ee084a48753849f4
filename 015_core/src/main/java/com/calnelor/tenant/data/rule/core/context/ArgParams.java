/*
 * Fluent builder collecting named, non-null argument values into a map; builder() starts an empty
 * instance, and each param call validates and adds one entry.
 */
package com.calnelor.tenant.data.rule.core.context;

import java.util.HashMap;
import java.util.Map;

import org.springframework.util.Assert;

public class ArgParams {

    /**
     * 参数
     */
    private final Map<String, Object> parameters = new HashMap<>(4);

    private static final String NAME_NULL_ERROR = "Arg Param Name must not be null!";

    private static final String VALUE_NULL_ERROR = " Arg Param must not be null!";

    private ArgParams() {

    }

    public static ArgParams builder() {
        return new ArgParams();
    }

    /**
     * Hands out the backing map itself, not a copy.
     */
    public Map<String, Object> getParams() {
        return parameters;
    }

    /**
     * A repeated name overwrites the earlier value; returns this for chaining.
     */
    public ArgParams param(String paramName, Object paramValue) {
        this.checkArgs(paramName, paramValue);
        this.parameters.put(paramName, paramValue);
        return this;
    }

    /**
     * Spring's Assert throws IllegalArgumentException with the given message, so nothing is stored
     * when either check fails.
     */
    protected void checkArgs(String paramName, Object paramValue) {
        Assert.notNull(paramName, NAME_NULL_ERROR);
        Assert.notNull(paramValue, VALUE_NULL_ERROR);
    }


}
