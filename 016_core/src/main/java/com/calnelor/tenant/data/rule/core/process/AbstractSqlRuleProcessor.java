/*
 * Runs a SQL rule check as a fixed template: before, then doProcess, then after. Each step runs
 * only while the agreement's next() flag is true. Every exit path logs the elapsed milliseconds
 * and the final flag. Subclasses supply the three hooks. An exception thrown by doProcess is
 * logged and recorded on the agreement with ERROR status instead of propagating.
 */
package com.calnelor.tenant.data.rule.core.process;

import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.data.rule.core.context.Agreement;
import com.calnelor.tenant.data.rule.core.context.SqlAgreement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: ABSTRACT sql rule INTERCEPTOR
 **/
public abstract class AbstractSqlRuleProcessor implements RuleProcessor {

    private static final Logger log = LoggerFactory.getLogger(AbstractSqlRuleProcessor.class);

    public abstract void before(SqlAgreement ruleContext);

    @Override
    public void process(Agreement c) {
        // The cast means only SqlAgreement instances can be processed; any other Agreement throws
        // ClassCastException.
        SqlAgreement ruleContext = (SqlAgreement) c;

        long startTime = System.currentTimeMillis();

        before(ruleContext);
        // If before leaves next() false, doProcess and after are both skipped and only the timing
        // is logged.
        if (!ruleContext.next()) {
            cost(startTime, ruleContext.next());
            return;
        }

        try {
            doProcess(ruleContext);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            ruleContext.setException(e, CheckStatus.ERROR);
        }

        // The flag is checked again after doProcess, so a failure recorded there also skips after.
        if (!ruleContext.next()) {
            cost(startTime, ruleContext.next());
            return;
        }

        after(ruleContext);


        cost(startTime, ruleContext.next());
    }

    public abstract void doProcess(SqlAgreement ruleContext);

    private void cost(Long startTime, boolean next) {
        long cost = System.currentTimeMillis() - startTime;
        log.info("cost:{},next:{}", cost, next);
    }

    public abstract void after(SqlAgreement ruleContext);

}
