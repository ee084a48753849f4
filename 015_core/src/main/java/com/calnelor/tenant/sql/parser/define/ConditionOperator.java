/*
 * Lists the operators a new condition can be built with, and turns one into a jsqlparser node from
 * a left expression and value expressions. IN uses every value, and the binary operators use only
 * the first value.
 */
package com.calnelor.tenant.sql.parser.define;

import java.util.List;

import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.GreaterThan;
import net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.expression.operators.relational.MinorThan;
import net.sf.jsqlparser.expression.operators.relational.MinorThanEquals;
import net.sf.jsqlparser.expression.operators.relational.NotEqualsTo;

/**
 * 条件运算符
 */
public enum ConditionOperator {

    EQUALS,

    NOT_EQUALS,

    GREATER_THAN,

    GREATER_THAN_EQUALS,

    MINOR_THAN,

    MINOR_THAN_EQUALS,

    LIKE,

    NOT_LIKE,

    IN;

    /**
     * 构造 "left 运算符 values"; IN 取全部值, 其余取第一个值
     */
    public Expression build(Expression left, List<Expression> values) {
        // IN gets its own node holding the whole list; for example, left x with values 1, 2, 3
        // gives x IN (1, 2, 3).
        if (this == IN) {
            return new InExpression(left, new ExpressionList(values));
        }
        BinaryExpression expression;
        switch (this) {
            case EQUALS:
                expression = new EqualsTo();
                break;
            case NOT_EQUALS:
                expression = new NotEqualsTo();
                break;
            case GREATER_THAN:
                expression = new GreaterThan();
                break;
            case GREATER_THAN_EQUALS:
                expression = new GreaterThanEquals();
                break;
            case MINOR_THAN:
                expression = new MinorThan();
                break;
            case MINOR_THAN_EQUALS:
                expression = new MinorThanEquals();
                break;
            // Only LIKE and NOT_LIKE reach here; NOT_LIKE is a LIKE node with its negation flag
            // set.
            default:
                LikeExpression like = new LikeExpression();
                like.setNot(this == NOT_LIKE);
                expression = like;
        }
        expression.setLeftExpression(left);
        // An empty value list throws IndexOutOfBoundsException here, and any values after the
        // first are ignored.
        expression.setRightExpression(values.get(0));
        return expression;
    }
}
