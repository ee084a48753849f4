/*
 * Carries one object validation request. The Builder fixes the JSON content, authorization,
 * resource code and entity code, and rejects any that are missing. The JsonPath read context is
 * attached later through setReadContext. Binding results produced during validation are gathered
 * per entity code in a map that callers read back through getBindingResultMap, and the failFast
 * flag can only be read after build.
 */
package com.calnelor.tenant.data.rule.object.context;

import com.jayway.jsonpath.ReadContext;
import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.result.BindingResult;
import com.calnelor.tenant.data.rule.core.context.AbstractAgreement;
import com.calnelor.tenant.data.rule.core.context.Agreement;

import java.util.HashMap;
import java.util.Map;

import org.springframework.util.Assert;

public class ObjectAgreement extends AbstractAgreement implements Agreement {

    /**
     * Null after build until setReadContext is called; the builder never sets it.
     */
    private ReadContext readContext;
    private String entityCode;
    private boolean failFast;
    /**
     * Keyed by entity code; adding a result for a code already present replaces the earlier one
     * rather than merging them.
     */
    private Map<String, BindingResult> bindingResultMap = new HashMap<>(10);

    /**
     * Private so instances come only from Builder.build, which enforces the required fields.
     */
    private ObjectAgreement() {

    }

    public void addBindingResult(String entityCode, BindingResult bindingResult) {
        bindingResultMap.put(entityCode, bindingResult);
    }

    public void addBindingResult(Map<String, BindingResult> bindingResults) {
        bindingResultMap.putAll(bindingResults);
    }

    /**
     * Returns the live map, so changes made by callers are seen by this agreement.
     */
    public Map<String, BindingResult> getBindingResultMap() {
        return bindingResultMap;
    }

    public ReadContext getReadContext() {
        return readContext;
    }

    public void setReadContext(ReadContext readContext) {
        this.readContext = readContext;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public boolean getFailFast() {
        return failFast;
    }

    @Override
    public String toString() {
        return "ObjectAgreement{" +
                super.toString() +
                "readContext=" + readContext +
                ", entityCode='" + entityCode + '\'' +
                ", failFast=" + failFast +
                ", bindingResultMap=" + bindingResultMap +
                '}';
    }

    public static final class Builder {
        private String content;
        private Authorization authorization;
        private String resourceCode;
        private String entityCode;
        /**
         * Stays true when failFast is never called on the builder.
         */
        private boolean failFast = Boolean.TRUE;

        private Builder() {
        }

        public Builder content(String val) {
            content = val;
            return this;
        }

        public Builder authorization(Authorization authorization) {
            this.authorization = authorization;
            return this;
        }

        public Builder resourceCode(String resourceCode) {
            this.resourceCode = resourceCode;
            return this;
        }

        public Builder failFast(boolean failFast) {
            this.failFast = failFast;
            return this;
        }

        public Builder entityCode(String entityCode) {
            this.entityCode = entityCode;
            return this;
        }

        public ObjectAgreement build() {
            // Spring Assert throws IllegalArgumentException with the given message when content or
            // a code is null, empty or whitespace only, or when authorization is null.
            Assert.hasText(content, "校验JSON内容不能为空");
            Assert.notNull(authorization, "授权对象不能为空");
            Assert.hasText(resourceCode, "资源码不能为空");
            Assert.hasText(entityCode, "实体code不能为空");
            ObjectAgreement agreement = new ObjectAgreement();
            // content, authorization, resourceCode and next are inherited from AbstractAgreement
            // and assigned directly here.
            agreement.content = this.content;
            agreement.authorization = this.authorization;
            agreement.resourceCode = this.resourceCode;
            agreement.entityCode = this.entityCode;
            agreement.failFast = this.failFast;
            // next starts as true for every built agreement.
            agreement.next = Boolean.TRUE;
            return agreement;
        }
    }
}
