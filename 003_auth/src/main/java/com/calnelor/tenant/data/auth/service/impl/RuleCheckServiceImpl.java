/*
 * Runs SQL text or an object payload through a rule processor and returns the processor's verdict.
 * Two RuleProcessor beans are injected by qualifier, one for each kind of check. Each check builds
 * a fresh agreement holding the content, authorization and resource code, passes it to its
 * processor, then reads the CheckResult back from that same agreement. No state is kept between
 * calls besides the two processors.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.calnelor.tenant.data.auth.service.RuleCheckService;
import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.rule.core.context.SqlAgreement;
import com.calnelor.tenant.data.rule.core.process.RuleProcessor;
import com.calnelor.tenant.data.rule.object.context.ObjectAgreement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class RuleCheckServiceImpl implements RuleCheckService {


    private static final Logger log = LoggerFactory.getLogger(RuleCheckServiceImpl.class);

    private final RuleProcessor sqlRuleProcessor;

    private final RuleProcessor objectRuleProcessor;


    /**
     * The qualifiers bind each parameter to the bean with that name, since both parameters share
     * the RuleProcessor type.
     */
    public RuleCheckServiceImpl(@Qualifier("objectRuleProcessor") RuleProcessor objectRuleProcessor,
                                @Qualifier("sqlRuleProcessor") RuleProcessor sqlRuleProcessor) {
        this.objectRuleProcessor = objectRuleProcessor;
        this.sqlRuleProcessor = sqlRuleProcessor;
    }

    @Override
    public CheckResult check(String sqlStr, Authorization authorization) {


        // The resource code is read from authorization, so authorization must be non-null; the SQL
        // check takes no separate resource code argument.
        SqlAgreement agreement = SqlAgreement.builder().authorization(authorization).content(sqlStr)
                .resourceCode(authorization.getResourceCode()).build();
       // process returns nothing used here; the verdict is read from the agreement object it was
       // given, so the same instance must be built, processed and then queried.
       sqlRuleProcessor.process(agreement);
        return agreement.getCheckResult();
    }

    /**
     * check object rule
     *
     * @param content content
     * @param entityCode entity code
     * @param resourcecode resource code
     * @param authorization authorization
     * @return check result
     */
    @Override
    public CheckResult checkObjectRule(String content, String entityCode, String resourcecode, Authorization authorization) {

        // Unlike check, the resource code comes from the caller rather than from authorization,
        // and entityCode is also carried into the agreement; authorization is only stored here,
        // not dereferenced.
        ObjectAgreement objectAgreement = ObjectAgreement.builder().content(content)
                .authorization(authorization)
                .resourceCode(resourcecode)
                .entityCode(entityCode)
                .build();
        objectRuleProcessor.process(objectAgreement);
        return objectAgreement.getCheckResult();

    }
}
