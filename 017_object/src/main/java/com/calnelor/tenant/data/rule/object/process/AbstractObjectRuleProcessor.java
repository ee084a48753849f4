/*
 * Runs each object rule check as a fixed sequence: parse the agreement content into a JsonPath
 * read context, hand the agreement to the subclass's doProcess, then log the outcome and the
 * elapsed time. State passes between the steps only through the ObjectAgreement, which carries the
 * parsed context, any stored exception and the check result.
 */
package com.calnelor.tenant.data.rule.object.process;

import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;
import com.jayway.jsonpath.ReadContext;
import com.calnelor.tenant.data.common.TimeUtils;
import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.data.rule.core.context.Agreement;
import com.calnelor.tenant.data.rule.core.process.RuleProcessor;
import com.calnelor.tenant.data.rule.object.context.ObjectAgreement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractObjectRuleProcessor implements RuleProcessor {

    private final static Logger log = LoggerFactory.getLogger(AbstractObjectRuleProcessor.class);

    public void before(final ObjectAgreement agreement ) {
        log.info("before Object Rule Processor start...");
        try {
            // A parse failure is stored on the agreement rather than thrown, and process then
            // checks next() to decide whether to continue.
            // An absent leaf reads as null, so REQUIRED rejects it instead of the read throwing.
            ReadContext readContext = JsonPath.using(Configuration.defaultConfiguration()
                    .addOptions(Option.DEFAULT_PATH_LEAF_TO_NULL)).parse(agreement.getContent());
            agreement.setReadContext(readContext);
        } catch (Exception e) {
            agreement.setException(e);
        }
    }

    @Override
    public void process(final Agreement agreement) {
        // Any other Agreement implementation fails here with a ClassCastException, before timing
        // or parsing starts.
        ObjectAgreement objectAgreement = (ObjectAgreement) agreement;

        // Taken before parsing, so the logged cost covers JSON parsing as well as the rule work.
        final long startTime = TimeUtils.nowMs();
        before(objectAgreement);
        // When next() reports false, for example after a stored parse failure, doProcess and after
        // are both skipped and only the cost is logged.
        if (!objectAgreement.next()) {
            cost(startTime, objectAgreement.next());
            return;
        }
        try {
            log.info("Object Rule Processor  doProcess...");
            doProcess(objectAgreement);
        } catch (final Exception e) {
            log.error(e.getMessage(), e);
            // An exception from doProcess is recorded with ERROR status instead of propagating, so
            // after and the cost log still run.
            objectAgreement.setException(e, CheckStatus.ERROR);
        }
        after(objectAgreement);

        cost(startTime, objectAgreement.next());
    }

    public void after(final ObjectAgreement objectAgreement) {
        log.info("Object Rule Processor after...");
        log.info("objectAgreementResult status:{}",objectAgreement.getCheckResult().getStatus());
    }

    public abstract void doProcess(final ObjectAgreement objectAgreement);

    private void cost(Long startTime, boolean next) {
        long cost = TimeUtils.diffMs(startTime);
        log.info("cost:{}ms,next:{}", cost, next);
    }
}
