/*
 * Turns an ObjectAgreement into the gRPC request, calls the blocking stub on the shared channel
 * and maps the numeric status back to a CheckStatus. The static rows and status helpers are also
 * used by StatmentCheckInterceptor for its statement checks. The bean exists only when
 * uc.data.auth.enabled is "true".
 */
package com.calnelor.tenant.data.auth.aop.client;

import com.calnelor.tenant.data.auth.grpc.AuthorizationGrpc;
import com.calnelor.tenant.data.auth.grpc.ForObjectGrpc;
import com.calnelor.tenant.data.auth.grpc.ObjectCheckServiceGrpc;
import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.data.rule.object.context.ObjectAgreement;

import io.grpc.ManagedChannel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Object check through the data-auth service's gRPC ObjectCheckService. A transport failure is
 * thrown, so the aspect rejects the call.
 */
@Component("objectRuleCheckServiceClient")
@ConditionalOnProperty(name = "uc.data.auth.enabled", havingValue = "true")
public class GrpcObjectRuleCheckServiceClient implements ObjectRuleCheckServiceClient {

    /**
     * Blocking stub: each check waits for the reply on the caller's thread.
     */
    private final ObjectCheckServiceGrpc.ObjectCheckServiceBlockingStub stub;

    public GrpcObjectRuleCheckServiceClient(ManagedChannel dataAuthChannel) {
        this.stub = ObjectCheckServiceGrpc.newBlockingStub(dataAuthChannel);
    }

    @Override
    public CheckResult check(ObjectAgreement objectAgreement) {
        // Protobuf builder setters reject null with a NullPointerException, so content, entityCode
        // and resourceCode must all be set.
        ForObjectGrpc.ObjectAgreement agreement = ForObjectGrpc.ObjectAgreement.newBuilder()
                .addAllAuthorization(rows(objectAgreement.getAuthorization(), objectAgreement.getResourceCode()))
                .setContent(objectAgreement.getContent())
                .setEntityCode(objectAgreement.getEntityCode())
                .setResourcecode(objectAgreement.getResourceCode())
                .build();
        // The agreement is wrapped in an outer Agreement message before the call.
        ForObjectGrpc.ObjectCheckResult result = stub.check(ForObjectGrpc.Agreement.newBuilder().setAgreement(agreement).build());
        return new CheckResult(status(result.getStatus()), result.getMessage());
    }

    /**
     * One row per user and role id, as the service groups them back by user.
     */
    static List<AuthorizationGrpc.Authorization> rows(Authorization authorization, String resourceCode) {
        // Flattens users times role ids: a user 5 with roles [1, 2] gives two rows, user "5" with
        // role "1" and user "5" with role "2". A user with no roles adds no row, and a null id
        // becomes the text "null".
        List<AuthorizationGrpc.Authorization> rows = new ArrayList<>();
        for (AuthorizedUser user : authorization.getAuthorizedUsers()) {
            for (Long roleId : user.getRoleIds()) {
                rows.add(AuthorizationGrpc.Authorization.newBuilder()
                        .setUser(String.valueOf(user.getUserId()))
                        .setAppid(String.valueOf(user.getAppId()))
                        .setTenant(String.valueOf(user.getTenantId()))
                        .setRole(String.valueOf(roleId))
                        .setResourcecode(resourceCode)
                        .build());
            }
        }
        return rows;
    }

    /**
     * Linear search over the enum; a value with no match becomes ERROR, which
     * StatmentCheckInterceptor refuses as it does DENIAL.
     */
    static CheckStatus status(int value) {
        for (CheckStatus status : CheckStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return CheckStatus.ERROR;
    }
}
