package com.calnelor.tenant.data.rule.core.validation.subquery;

import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.validation.AbstractSqlValidator;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.define.SqlType;
import com.calnelor.tenant.sql.parser.processor.DeleteSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.SqlProcessorVisitorAdapter;
import com.calnelor.tenant.sql.parser.processor.UpdateSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.ability.SubSqlAbility;

import org.springframework.util.CollectionUtils;

/**
 * Delete Update语句 禁止子查询校验器.
 */
public abstract class AbstractSubQueryForbidValidator extends AbstractSqlValidator implements Validator {

    @Override
    public void call(SqlContext context) {
        Sql sql = context.getSql();
        // Only Delete and Update processors are overridden, so only those statement types are
        // checked here.
        sql.visit( new SqlProcessorVisitorAdapter() {
            @Override
            public void visit(DeleteSqlProcessor processor) {
                AbstractSubQueryForbidValidator.this.doCheck(processor.buildSubSqlAbility(), context, sql.type());
            }
            @Override
            public void visit(UpdateSqlProcessor processor) {
                AbstractSubQueryForbidValidator.this.doCheck(processor.buildSubSqlAbility(), context, sql.type());
            }
        });
    }

    protected void doCheck(SubSqlAbility ability, SqlContext context, SqlType sqlType) {
        // A null or empty subquery list means there is nothing to forbid, so the statement passes.
        if (CollectionUtils.isEmpty(ability.list()))
            return;

        // Any subquery at all refuses the statement, and the message names the statement type
        // through its symbol.
        context.refused(sqlType.getSymbol() + " Sub Queries are not allowed.");
    }
}
