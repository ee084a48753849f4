/*
 * Answers the statement check gRPC call: the request's authorization rows are grouped by user into
 * one Authorization, and the rule service checks the request's SQL against it. The response
 * carries the result's status and message and, when the result holds a SqlChange, its blacklisted
 * fields and rewritten SQL, then the stream is completed.
 */
package com.calnelor.tenant.data.auth.config;

import com.calnelor.tenant.data.auth.grpc.AuthorizationGrpc;
import com.calnelor.tenant.data.auth.grpc.ForStatmentGrpc;
import com.calnelor.tenant.data.auth.grpc.StatmentCheckServiceGrpc;
import com.calnelor.tenant.data.auth.service.RuleCheckService;
import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.check.SqlChange;
import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.domain.result.CheckStatus;

import io.grpc.stub.StreamObserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.lognet.springboot.grpc.GRpcService;

@GRpcService
public class GrpcStatmentCheckService extends StatmentCheckServiceGrpc.StatmentCheckServiceImplBase {

    @Resource
    private RuleCheckService ruleCheckService;

    @Override
    public void check(ForStatmentGrpc.Statment request, StreamObserver<ForStatmentGrpc.StatmentResult> responseObserver) {

        String sql = request.getSql();
        List<AuthorizationGrpc.Authorization> authorizationList = request.getAuthorizationList();

        Authorization authorization = new Authorization();

        // Keyed by the raw user string, so "07" and "7" stay separate users even though both parse
        // to the same id.
        Map<String, AuthorizedUser> userMap = new HashMap<>();

        // Rows for one user merge their roles: (user 7, role 1) plus (user 7, role 2) give roleIds
        // {1, 2}, with app id and tenant id taken from that user's first row. A non-numeric field
        // makes Long.parseLong throw, so no response is sent.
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

           // Needed when the user is new; for a known user it re-stores the same object.
           userMap.put(o.getUser(), user);

           // The first non-blank resource code wins; an empty row list leaves it unset and the
           // user set empty.
           if(StringUtils.isBlank(authorization.getResourceCode())) {
               authorization.setResourceCode(o.getResourcecode());
           }
        });

        authorization.setAuthorizedUsers(new HashSet<>(userMap.values()));

        CheckResult result = this.ruleCheckService.check(sql, authorization);

        ForStatmentGrpc.StatmentResult.Builder builder = ForStatmentGrpc.StatmentResult.newBuilder();

        builder.setStatus(((CheckStatus) result.getStatus()).getValue());
        builder.setMessage(result.getMessage());

        // Only the first value of the result is read; any further values are ignored.
        Optional<SqlChange> sqlChangeOptional = result.streamValues().findFirst();

        if(sqlChangeOptional.isPresent()) {

            SqlChange change = sqlChangeOptional.get();

            // The blacklist and the new SQL are each optional, and a null one leaves its response
            // field unset.
            if(null != change.getBlackList()) {

                for(String field : change.getBlackList()) {
                    builder.addBackList(field);
                }
            }
            if(null != change.getNewSql()) {
                builder.setNewSql(change.getNewSql());
            }
        }

        // 发送数据
        responseObserver.onNext(builder.build());

        // 表示请求处理完成
        responseObserver.onCompleted();
    }
}
