package com.calnelor.tenant.data.auth.aop.client;

import com.calnelor.tenant.data.auth.grpc.ForStatmentGrpc;
import com.calnelor.tenant.data.auth.grpc.StatmentCheckServiceGrpc;
import com.calnelor.tenant.data.domain.context.DataAuth;
import com.calnelor.tenant.data.domain.context.DataAuthContextHolder;
import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.data.exception.DataProxyException;

import io.grpc.ManagedChannel;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.apache.ibatis.session.ResultHandler;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * The data scope's consumer: while DataAuthContextHolder holds a required DataAuth (set by the
 * AuthorizedDefinition aspect), each statement goes with the scope's users to the data-auth
 * service's StatmentCheckService before it runs. UPDATE runs the rewritten SQL, DENIAL and ERROR
 * refuse the statement, and the columns the service lists as hidden are emptied in the rows read.
 */
@Component
@ConditionalOnProperty(name = "uc.data.auth.enabled", havingValue = "true")
@Intercepts({
        @Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class}),
        @Signature(type = StatementHandler.class, method = "query", args = {Statement.class, ResultHandler.class})})
public class StatmentCheckInterceptor implements Interceptor {

    /**
     * Hidden columns of the statement prepared last on this thread, read by its query.
     */
    private static final ThreadLocal<List<String>> HIDDEN = new ThreadLocal<>();

    private final StatmentCheckServiceGrpc.StatmentCheckServiceBlockingStub stub;

    public StatmentCheckInterceptor(ManagedChannel dataAuthChannel) {
        this.stub = StatmentCheckServiceGrpc.newBlockingStub(dataAuthChannel);
    }

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        if ("prepare".equals(invocation.getMethod().getName())) {
            check(((StatementHandler) invocation.getTarget()).getBoundSql());
            return invocation.proceed();
        }
        List<String> hidden = HIDDEN.get();
        HIDDEN.remove();
        Object rows = invocation.proceed();
        if (hidden != null && !hidden.isEmpty()) {
            for (Object row : (List<?>) rows) {
                hide(row, hidden);
            }
        }
        return rows;
    }

    private void check(BoundSql boundSql) {
        HIDDEN.remove();
        DataAuth dataAuth = DataAuthContextHolder.getDataAuth();
        if (null == dataAuth || !dataAuth.isRequired()) {
            return;
        }
        ForStatmentGrpc.StatmentResult result = stub.check(ForStatmentGrpc.Statment.newBuilder()
                .setSql(boundSql.getSql())
                .addAllAuthorization(GrpcObjectRuleCheckServiceClient.rows(dataAuth.getAuthorization(),
                        dataAuth.getAuthorization().getResourceCode()))
                .build());
        CheckStatus status = GrpcObjectRuleCheckServiceClient.status(result.getStatus());
        if (CheckStatus.DENIAL == status || CheckStatus.ERROR == status) {
            throw new DataProxyException(status.name(), result.getMessage());
        }
        if (CheckStatus.UPDATE == status && StringUtils.isNotBlank(result.getNewSql())) {
            SystemMetaObject.forObject(boundSql).setValue("sql", result.getNewSql());
        }
        HIDDEN.set(result.getBackListList());
    }

    /**
     * Empties a hidden column: a map loses the key, a bean the property mapped from the column
     * (user_id_card or su.user_id_card to userIdCard).
     */
    private void hide(Object row, List<String> hidden) {
        if (null == row) {
            return;
        }
        for (String column : hidden) {
            String name = StringUtils.substringAfterLast("." + column, ".");
            if (row instanceof Map) {
                ((Map<?, ?>) row).keySet().removeIf(key -> name.equalsIgnoreCase(String.valueOf(key)));
                continue;
            }
            MetaObject metaObject = SystemMetaObject.forObject(row);
            String property = metaObject.findProperty(name, true);
            if (null != property && metaObject.hasSetter(property)) {
                metaObject.setValue(property, null);
            }
        }
    }
}
