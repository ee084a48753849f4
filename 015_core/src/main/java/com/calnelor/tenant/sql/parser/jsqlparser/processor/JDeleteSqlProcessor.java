/*
 * Exposes a DELETE's target table and joins, its WHERE and ON conditions, and the sub-queries
 * inside them; as a top-level statement it has no outer query.
 */
package com.calnelor.tenant.sql.parser.jsqlparser.processor;

import com.calnelor.tenant.sql.parser.processor.DeleteSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.ability.ConditionAbility;
import com.calnelor.tenant.sql.parser.processor.ability.SubSqlAbility;

import java.util.ArrayList;
import java.util.List;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.statement.delete.Delete;
import net.sf.jsqlparser.statement.select.FromItem;

public class JDeleteSqlProcessor extends AbstractJSqlProcessor implements DeleteSqlProcessor {

    private final Delete delete;

    public JDeleteSqlProcessor(Delete delete) {
        super(null);
        this.delete = delete;
    }

    @Override
    protected List<FromItem> fromItems() {
        return fromItems(delete.getTable(), delete.getJoins());
    }

    private List<Expression> conditionExpressions() {
        List<Expression> expressions = new ArrayList<>();
        // WHERE comes first, then each join's ON expressions in join order.
        expressions.add(delete.getWhere());
        expressions.addAll(onExpressions(delete.getJoins()));
        return expressions;
    }

    @Override
    public ConditionAbility buildConditionAbility() {
        // Conditions are added by replacing the DELETE's own WHERE.
        return new JConditionAbility(this::conditionExpressions, delete::getWhere, delete::setWhere);
    }

    @Override
    public SubSqlAbility buildSubSqlAbility() {
        // The sub-query list scans the conditions as they are now; build a new ability after
        // adding conditions so that it sees them.
        return subSqlAbility(conditionExpressions());
    }
}
