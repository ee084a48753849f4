/*
 * Parses the agreement's SQL text, runs it through a pipeline chosen from the agreement, and turns
 * the pipeline's outcome into a check status. before parses the text and stores the Sql, which is
 * null when parsing fails and the exception is recorded. doProcess builds a SqlContext that shares
 * the injected searcher and maps unsupported, error, refused and passing outcomes to results.
 * doPassProcess packs the rewritten SQL and the names of blocked select items into a SqlChange.
 */
package com.calnelor.tenant.data.rule.core.process;

import com.calnelor.tenant.data.domain.check.SqlChange;
import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.data.rule.core.context.SqlAgreement;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.pipeline.Pipeline;
import com.calnelor.tenant.data.rule.core.pipeline.SqlUnSupportPipeline;
import com.calnelor.tenant.data.rule.core.pipeline.config.SqlPipelineConfig;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.SqlParser;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.Func;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.define.ItemVisitor;
import com.calnelor.tenant.sql.parser.define.ItemVisitorAdapter;
import com.calnelor.tenant.sql.parser.define.Parentheses;
import com.calnelor.tenant.sql.parser.define.arithmetic.Arithmeitc;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Description: DefaultSqlRuleProcessorImpl
 **/
public class DefaultSqlRuleProcessorImpl extends AbstractSqlRuleProcessor implements RuleProcessor {

    private static final Logger log = LoggerFactory.getLogger(DefaultSqlRuleProcessorImpl.class);
    private final SqlParser sqlParser;
    private final Searcher searcher;

    /**
     * The searcher qualified as sqlRuleSearcher is put into every SqlContext built here, so rule
     * lookups made during the pipeline go through it.
     */
    public DefaultSqlRuleProcessorImpl(@Qualifier("sqlRuleSearcher") Searcher searcher, SqlParser sqlParser) {
        this.searcher = searcher;
        this.sqlParser = sqlParser;
    }

    @Override
    public void before(SqlAgreement ruleContext) {
        log.info("before Rule Processor start...");
        // sql stays null when parsing throws, and setSql is called on both paths, so the agreement
        // is always given the latest parse result.
        Sql sql = null;
        try {
            sql = sqlParser.parser(ruleContext.getContent());
        } catch (Exception e) {
            log.error("Unable to parse {}, message is {}.", ruleContext.getContent(), e.getMessage(), e.getCause());

            // The parse error is stored on the agreement with ERROR status rather than rethrown.
            ruleContext.setException(e, CheckStatus.ERROR);
        }

        ruleContext.setSql(sql);
    }

    @Override
    public void doProcess(SqlAgreement ruleContext) {
        Pipeline pipeline = SqlPipelineConfig.getPipeline(ruleContext);
        // An unsupported pipeline gives NOT_SUPPORT with a false flag; no context is built and no
        // rules run.
        if (SqlUnSupportPipeline.class.isInstance(pipeline)) {
            ruleContext.checkResult(CheckStatus.NOT_SUPPORT, false);
            return;
        }
        SqlContext context = SqlContext.builder()
                .sql(ruleContext.getSql())
                .authentication(ruleContext.getAuthorization())
                .searcher(searcher)
                .resourceCode(ruleContext.getResourceCode())
                .build();

        try {
            pipeline.process(context);
        } catch (Throwable e) {
            log.error("Pipeline type:{},sql:{},message:{}", ruleContext.getSqlType(), ruleContext.getContent(), e.getMessage(), e);
            ruleContext.checkResult(CheckStatus.ERROR, Boolean.FALSE, e.getMessage());
            return;
        }
        // Validators report a denial through the shared context, and the cause they recorded
        // becomes the DENIAL message.
        if (context.getRefused()) {
            ruleContext.checkResult(CheckStatus.DENIAL, Boolean.FALSE, context.getCause());
            return;
        }

        doPassProcess(ruleContext, context);
    }

    private void doPassProcess(SqlAgreement ruleContext, SqlContext context) {

        // sqlChange stays null when nothing was rewritten and nothing was blocked, so a PASS
        // result can carry null.
        SqlChange sqlChange = null;
        if (context.changed()) {
            sqlChange = new SqlChange(context.getChangeSql().toSqlString());
        }
        // Blocked items are reduced to output names. A field adds its alias or its plain name,
        // while a function, arithmetic or parenthesised item adds only an alias. For example, the
        // blocked items salary AS s and an unaliased count(*) give the list [s].
        if (context.blockedSize() > 0){
            List<String> blackList = new ArrayList<>(context.blockedSize());
            ItemVisitor visitor = new BlackListItemVisitor(blackList);

            for (Item field : context.getBlockedList()) {
                field.visit(visitor);
            }
            // Without a rewrite, the change carries a null SQL string and only the blacklist.
            if (null == sqlChange) {
                sqlChange = new SqlChange(null, blackList);
            } else {
                sqlChange.setBlackList(blackList);
            }

        }
        // UPDATE is reported whenever the SQL was rewritten, even if blocked items also exist;
        // otherwise the result is PASS, possibly with a blacklist.
        if (context.changed()){
            ruleContext.checkResult(CheckStatus.UPDATE, true, sqlChange);
        } else {
            ruleContext.checkResult(CheckStatus.PASS, true, sqlChange);
        }
    }

    @Override
    public void after(SqlAgreement ruleContext) {
        log.info("before Rule Processor end...");
    }

    /**
     * Appends names to the list passed in by the caller; item types not overridden here get
     * ItemVisitorAdapter's default handling.
     */
    protected static class BlackListItemVisitor extends ItemVisitorAdapter {
        private List<String> blackList;

        public BlackListItemVisitor(List<String> blackList) {
            this.blackList = blackList;
        }

        @Override
        public void visit(Field item) {
            //deal select blockedField
            if (item.hasAlias()) {
                blackList.add(item.getAlias().getName());
            } else {
                blackList.add(item.getName());
            }
        }

        @Override
        public void visit(Func item) {
            //deal select blockedFunc
            if (item.hasAlias()) {
                blackList.add(item.getAlias().getName());
            }
        }

        @Override
        public void visit(Arithmeitc item) {
            //deal select blockedArithmeitc
            if (item.hasAlias()) {
                blackList.add(item.getAlias().getName());
            }
        }

        @Override
        public void visit(Parentheses item) {
            //deal select blockedParentheses
            if (item.hasAlias()) {
                blackList.add(item.getAlias().getName());
            }
        }
    }
}
