package com.calnelor.tenant.data.rule.core.validation.subquery;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.define.From;
import com.calnelor.tenant.sql.parser.processor.SqlProcessor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 检查Select语句From子句中的子查询是否具有别名.
 */
@Component
public class SelectFromSubQueryAliasValidator extends AbstractSubQueryAliasValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(SelectFromSubQueryAliasValidator.class);

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.SELECT_SUB_QUERY_ALIAS;
    }

    @Override
    public Integer getPriority() {
        return 4;
    }

    @Override
    public boolean doCheck(SqlProcessor processor) {
        // The base class calls this once for the outer Select and again for each of its
        // subqueries.
        List<From> froms = processor.buildFromAbility().list();

        // An empty From list, or one without subqueries, passes.
        boolean result = true;
        for (From from : froms) {
            // From子句中的子查询必须具有别名，否则无法通过验证.
            if (from.isSub() && !from.hasAlias()) {
                result = false;
                // One unaliased subquery fails the whole clause, so the remaining entries need not
                // be checked.
                break;
            }
        }
        return result;
    }

    @Override
    public String cause() {
        return "The From clause must have an alias.";
    }

}
