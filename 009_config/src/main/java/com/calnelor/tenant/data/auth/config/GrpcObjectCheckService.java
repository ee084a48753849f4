/*
 * Answers the object check gRPC call by folding the agreement's authorization rows into one
 * Authorization, grouped by user, and passing it to the rule service with the agreement's content,
 * entity code and resource code. The CheckResult's status and message go back as a single
 * response, after which the stream is completed.
 */
package com.calnelor.tenant.data.auth.config;

import com.calnelor.tenant.data.auth.grpc.AuthorizationGrpc;
import com.calnelor.tenant.data.auth.grpc.ForObjectGrpc;
import com.calnelor.tenant.data.auth.grpc.ObjectCheckServiceGrpc;
import com.calnelor.tenant.data.auth.service.RuleCheckService;
import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.domain.result.CheckStatus;

import io.grpc.stub.StreamObserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.lognet.springboot.grpc.GRpcService;

@GRpcService
public class GrpcObjectCheckService extends ObjectCheckServiceGrpc.ObjectCheckServiceImplBase {

    @Resource
    private RuleCheckService ruleCheckService;

    @Override
    public void check(ForObjectGrpc.Agreement request, StreamObserver<ForObjectGrpc.ObjectCheckResult> responseObserver) {

        List<AuthorizationGrpc.Authorization> authorizationList = request.getAgreement().getAuthorizationList();

        Authorization authorization = new Authorization();

        // Keyed by the raw user string, so "07" and "7" count as separate users even though both
        // parse to the same id.
        Map<String, AuthorizedUser> userMap = new HashMap<>();

        // Rows for one user merge: rows (user 7, role 1) and (user 7, role 2) give one
        // AuthorizedUser with roleIds {1, 2}, while app id and tenant id come only from that
        // user's first row. Long.parseLong throws on a non-numeric field, which ends the call
        // before any response is sent.
        authorizationList.forEach(o -> {
            AuthorizedUser user = userMap.get(o.getUser());

            if(null == user) {
                user = new AuthorizedUser();

                user.setAppId(Long.parseLong(o.getAppid()));
                user.setUserId(Long.parseLong(o.getUser()));
                user.setTenantId(Long.parseLong(o.getTenant()));

                Set<Long> roleIds = new HashSet<>();
                roleIds.add(Long.parseLong(o.getRole()));

                user.setRoleIds(roleIds);
            } else {
                user.getRoleIds().add(Long.parseLong(o.getRole()));
            }

            // Required for a new user; for a known user it stores the same object again.
            userMap.put(o.getUser(), user);

            // Keeps the first non-blank resource code among the rows, so later rows never
            // overwrite it.
            if(StringUtils.isBlank(authorization.getResourceCode())) {
                authorization.setResourceCode(o.getResourcecode());
            }
        });

        // An empty row list gives an empty user set and leaves the resource code unset.
        authorization.setAuthorizedUsers(new HashSet<>(userMap.values()));

        // The resource code passed here comes from the agreement itself, separate from the one
        // taken from the rows.
        CheckResult result = this.ruleCheckService.checkObjectRule(request.getAgreement().getContent()
            , request.getAgreement().getEntityCode()
            , request.getAgreement().getResourcecode()
            , authorization);

        ForObjectGrpc.ObjectCheckResult.Builder builder = ForObjectGrpc.ObjectCheckResult.newBuilder();

        builder.setStatus(((CheckStatus) result.getStatus()).getValue());
        builder.setMessage(result.getMessage());

        // 发送数据
        responseObserver.onNext(builder.build());

        // 表示请求处理完成
        responseObserver.onCompleted();
    }
}
