/*
 * Holds the state for validating one entity of a JSON document: the inherited authorization,
 * searcher and resource code, the JsonPath read context, the current Args and a per-entity map of
 * binding results. Builder collects authorized users and the required parts, derives the
 * authorized flag and checks the rest before constructing. During validation the caller sets Args,
 * then reject and rejectValue record errors, using an Args MESSAGE in place of the default message
 * when one is present. setArgs must come before any reject call, since both read getArgs().
 */
package com.calnelor.tenant.data.rule.object.context;

import com.jayway.jsonpath.ReadContext;
import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.result.BindingResult;
import com.calnelor.tenant.data.rule.core.context.AbstractContext;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.Context;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

public class ObjectContext extends AbstractContext implements Context {

    /**
     * Null until setArgs; reject and rejectValue dereference it, so calling them first throws
     * NullPointerException.
     */
    private Args args;
    private ReadContext readContext;
    private String entityCode;
    private boolean failFast;
    /**
     * Keyed by entity code, each BindingResult accumulating every rejection recorded for it.
     */
    private Map<String, BindingResult> bindingResultMap;

    private ObjectContext(Authorization authentication, Boolean authorized, Searcher searcher, String resourceCode,
                          String entityCode, ReadContext readContext, boolean failFast) {
        super(authentication, authorized, searcher, resourceCode);
        this.readContext = readContext;
        this.entityCode = entityCode;
        this.failFast = failFast;
        bindingResultMap = new HashMap<>(10);
    }

    /**
     * The result is looked up under this context's entity code and created with the entityCode
     * argument only when absent; later calls append to that same result.
     */
    public void reject(String entityCode, String errorCode, Object[] errorArgs, String defaultMessage) {
        BindingResult bindingResult
                = bindingResultMap.computeIfAbsent(this.entityCode,
                k -> new BindingResult(entityCode));
        // defaultIfEmpty keeps defaultMessage when MESSAGE is missing, null or empty; e.g. a
        // MESSAGE of "too long" replaces a default of "invalid".
        String message = StringUtils.defaultIfEmpty(this.getArgs().get(ArgsConstant.MESSAGE),
                defaultMessage);
        bindingResult.reject(errorCode, errorArgs, message);
    }

    /**
     * The shorter overloads fill in this context's entity code, an empty argument array where none
     * is given, and a null error code, then all reach the six-argument form.
     */
    public void rejectValue(String field, Object fieldValue, Object[] errorArgs, String defaultMessage) {
        rejectValue(this.entityCode, field, fieldValue, errorArgs, defaultMessage);
    }

    public void rejectValue(String field, Object fieldValue, String defaultMessage) {
        rejectValue(this.entityCode, field, fieldValue, new String[]{}, defaultMessage);
    }

    public void rejectValue(String entityCode, String field, Object fieldValue, Object[] errorArgs, String defaultMessage) {
        rejectValue(entityCode, field, fieldValue, null, errorArgs, defaultMessage);
    }

    public void rejectValue(String entityCode, String field, Object fieldValue,
                            String errorCode, Object[] errorArgs, String defaultMessage) {
        // Same lookup as reject: keyed by this context's entity code, so the entityCode argument
        // only names a newly created result.
        BindingResult bindingResult = bindingResultMap.computeIfAbsent(this.entityCode,
                k -> new BindingResult(entityCode));
        String message = StringUtils.defaultIfEmpty(this.getArgs().get(ArgsConstant.MESSAGE), defaultMessage);
        bindingResult.rejectValue(field, fieldValue, errorCode, errorArgs, message);
    }

    public Args getArgs() {
        return args;
    }

    public void setArgs(Args args) {
        this.args = args;
    }

    public ReadContext getReadContext() {
        return readContext;
    }

    public void setReadContext(ReadContext readContext) {
        this.readContext = readContext;
    }

    public boolean getFailFast() {
        return failFast;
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

    /**
     * Returns the live map, so callers see results as they are recorded.
     */
    public Map<String, BindingResult> getBindingResults() {
        return bindingResultMap;
    }

    public static class Builder {
        /**
         * Starts as an empty Authorization so the add methods can append users without a null
         * check.
         */
        private Authorization authorization = new Authorization();
        private boolean authorized;
        private Searcher searcher;
        private String resourceCode;
        private String entityCode;
        private ReadContext readContext;
        private boolean failFast = Boolean.TRUE;

        public Builder searcher(Searcher searcher) {
            this.searcher = searcher;
            return this;
        }

        /**
         * Copies the users of the given Authorization rather than keeping the object itself.
         */
        public Builder addAuthentication(Authorization authentication) {
            this.authorization.addAll(authentication.getAuthorizedUsers());
            return this;
        }

        public Builder addAuthorizedUser(AuthorizedUser authorizedUser) {
            this.authorization.add(authorizedUser);
            return this;
        }

        public Builder addAuthorizedUsers(List<AuthorizedUser> authorizedUserList) {
            this.authorization.addAll(authorizedUserList);
            return this;
        }

        public Builder resourceCode(String resourceCode) {
            this.resourceCode = resourceCode;
            return this;
        }

        public Builder entityCode(String entityCode) {
            this.entityCode = entityCode;
            return this;
        }

        public Builder readContext(ReadContext jsonPathHolder) {
            this.readContext = jsonPathHolder;
            return this;
        }

        public Builder failFast(boolean failFast) {
            this.failFast = failFast;
            return this;
        }

        public ObjectContext build() {
            // authorized is derived, not set: it is true only if at least one user was added, so a
            // builder with no add calls yields false.
            this.authorized = !isEmptyAuthentication();
            // Each assert throws IllegalArgumentException: the resource and entity codes must
            // contain non-whitespace text, and searcher and readContext must be non-null; failFast
            // stays true unless set.
            Assert.hasText(resourceCode, "资源不能为空");
            Assert.hasText(entityCode, "实体code不能为空");
            Assert.notNull(searcher, "规则查询器未注入");
            Assert.notNull(readContext, "JsonPath上下文不能为空");
            return new ObjectContext(authorization, authorized, searcher, resourceCode, entityCode, readContext, failFast);
        }

        /**
         * Protected so a subclass can change how emptiness is judged; a null authorization counts
         * as empty.
         */
        protected boolean isEmptyAuthentication() {
            if (authorization == null) return true;
            return authorization.isEmpty();
        }


    }
}
