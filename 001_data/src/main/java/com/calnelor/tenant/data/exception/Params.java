/*
 * Immutable-facing holder of named values used for message placeholder substitution, created only
 * through Builder.
 */
package com.calnelor.tenant.data.exception;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

/**
 * @description: 参数
 */
public class Params {

    private static final String PARAM_NAME_NULL_ERROR = "Parameter Name must not be null!";

    private static final String PARAM_VALUE_NULL_ERROR = "Parameter Value must not be null!";

    private final Map<String, Object> params;

    private Params(Map<String, Object> params) {
        this.params = params;
    }

    public boolean isEmpty() {
        return CollectionUtils.isEmpty(this.params);
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    public Map<String, Object> map() {
        return this.params;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final Map<String, Object> params = new HashMap<>(4);

        private Builder() {
        }

        /**
         * Null names or values fail through Spring Assert with IllegalArgumentException. A
         * repeated name replaces the earlier value.
         */
        public Builder param(String name, Object value) {
            Assert.notNull(name, PARAM_NAME_NULL_ERROR);
            Assert.notNull(value, PARAM_VALUE_NULL_ERROR);
            this.params.put(name, value);
            return this;
        }

        public Params build() {
            // An empty builder yields the shared immutable empty map. Otherwise the Params holds
            // the builder's own HashMap directly, so later param calls on the same builder show up
            // in the built Params.
            return CollectionUtils.isEmpty(this.params) ? new Params(Collections.emptyMap()) : new Params(this.params);
        }
    }
}
