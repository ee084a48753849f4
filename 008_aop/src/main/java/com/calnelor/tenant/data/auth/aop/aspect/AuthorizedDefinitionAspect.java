/*
 * Intercepts methods annotated with AuthorizedDefinition, but only when uc.data.auth.enabled is
 * true. It builds an Authorization from the user in UserInfoHolder and the configured appId. If
 * the annotation asks for it, the method's arguments are serialized to JSON and checked by the
 * object rule client, and any result other than PASS stops the call. If data scope is requested, a
 * DataAuth is placed in DataAuthContextHolder just before the target runs. The holder is cleaned
 * after every call.
 */
package com.calnelor.tenant.data.auth.aop.aspect;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnelor.tenant.data.auth.aop.client.ObjectRuleCheckServiceClient;
import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.context.DataAuth;
import com.calnelor.tenant.data.domain.context.DataAuthContextHolder;
import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.data.rule.object.context.ObjectAgreement;
import com.calnelor.tenant.security.autoscan.annotation.AuthorizedDefinition;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.ICompany;
import com.calnelor.tenant.security.token.domain.IRole;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * AuthorizedDefinition注解aop处理方法
 */
@Aspect
@Component
@ConditionalOnProperty(name = "uc.data.auth.enabled", havingValue = "true")
public class AuthorizedDefinitionAspect {

    private static final Logger log = LoggerFactory.getLogger(AuthorizedDefinitionAspect.class);

    /**
     * Used only in the pre-check branch to validate submitted argument data against object rules
     * for the first resource code.
     */
    @Resource
    ObjectRuleCheckServiceClient objectRuleCheckServiceClient;

    /**
     * Falls back to 0 when the property is absent, and is stamped on every AuthorizedUser built
     * here.
     */
    @Value("${uc.data.auth.appId:0}")
    private Long appId;

    /**
     * One static mapper is shared by all calls and serializes the parameter-name map to JSON.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    @Around("@annotation(authorizedDefinition)")
    public Object around(ProceedingJoinPoint point, AuthorizedDefinition authorizedDefinition) {
        try {
            //是否跳过认证鉴权
            boolean skipAuth = !authorizedDefinition.authentication() && !authorizedDefinition.authorization();
            // Only when both flags are off does the method run without a user or resource codes;
            // the finally block still runs.
            if (skipAuth) {
                return point.proceed();
            }

            String[] resourceCodes = authorizedDefinition.resources();
            // This runs before the user lookup, so an annotation without resources fails even for
            // a logged-in user; later steps read only index 0.
            if (ArrayUtils.isEmpty(resourceCodes)) {
                throw new RuntimeException("resource code must be specified!");
            }

            //获取当前用户信息
            IAuthorizedUser currentUser = UserInfoHolder.get();
            // The catch below rethrows this as is, so callers see a plain RuntimeException with
            // this message.
            if (null == currentUser) {
                throw new RuntimeException("login required, can not retrieve user info!");
            }
            Set<IRole> roles = currentUser.getRoles();
            // Role ids go into a set, so duplicate ids collapse.
            Set<Long> roleIds = roles.stream().map(IRole::getId).collect(Collectors.toSet());
            AuthorizedUser user = new AuthorizedUser(currentUser.getId(), currentUser.getUsername(), roleIds);
            user.setAppId(appId);
            user.setTenantId(currentUser.getTenantId());
            user.setTaxNums(currentUser.getTaxNums());
            Set<ICompany> companies = currentUser.getCompanies();
            // A null company set is passed on as null, not as an empty set.
            user.setCompanyIds(null == companies ? null : companies.stream().map(ICompany::getCompanyId).collect(Collectors.toSet()));
            Authorization authorization = new Authorization(user);

            // 校验提交数据是否有效
            if (authorizedDefinition.dataPreAuth() && StringUtils.isNotBlank(authorizedDefinition.dataEntityCode())) {
                Object[] args = point.getArgs();
                if (args != null && args.length > 0) {
                    Map<String,Object> map = convertMethodParam(point);
                    // For example, save(Order order, String note) called with a null note yields
                    // JSON with only the key "order".
                    String content = objectMapper.writeValueAsString(map);
                    ObjectAgreement objectAgreement = ObjectAgreement.builder().content(content).authorization(authorization).resourceCode(resourceCodes[0]).entityCode(authorizedDefinition.dataEntityCode()).build();
                    CheckResult checkResult = objectRuleCheckServiceClient.check(objectAgreement);
                    log.info("objectAgreement  checkResult status:{},message:{}", checkResult.getStatus(), checkResult.getMessage());
                    // A null status also fails this test, so the call is rejected with the
                    // checker's message.
                    if (!CheckStatus.PASS.equals(checkResult.getStatus())) {
                        // 打回
                        throw new RuntimeException(checkResult.getMessage());
                    }
                }

            }

            // The resource code is put on the Authorization only here; the pre-check passes it
            // separately through the builder.
            if (authorizedDefinition.dataScopeAuth()) {
                DataAuth auth = new DataAuth();
                auth.setRequired(true);
                authorization.setResourceCode(resourceCodes[0]);
                auth.setAuthorization(authorization);
                DataAuthContextHolder.setDataAuth(auth); // 放入数据范围
            }


            return point.proceed();
        } catch (RuntimeException | Error e) {
            // Unchecked exceptions, including those from the target method, keep their type.
            throw e;
        } catch (Throwable e) {
            // Checked exceptions become a RuntimeException carrying the message and the original
            // as its cause.
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            // Called on every exit, including the skip branch and thrown exceptions.
            DataAuthContextHolder.clean();
        }
    }

    /**
     * Pairs each parameter name with its argument, keeping an argument only if it is an instance
     * of its declared type. Nulls are dropped, and so are primitive-typed parameters, because
     * int.class.isInstance(5) is false.
     */
    protected Map<String,Object> convertMethodParam(ProceedingJoinPoint point){
        Signature signature = point.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        methodSignature.getParameterNames();
        String[] argNames = methodSignature.getParameterNames();
        Class[] parameterTypes = methodSignature.getParameterTypes();
        Object[] args = point.getArgs();
        // Sized to the parameter count, since at most one entry per parameter is added.
        Map<String,Object> map = new HashMap<>(argNames.length);
        for (int i = 0; i< argNames.length; i++) {
            Class<?> classType = parameterTypes[i];
            Object arg = args[i];
            if (classType.isInstance(arg)) {
                map.put(argNames[i], arg);
            }
        }

        return map;
    }
}
