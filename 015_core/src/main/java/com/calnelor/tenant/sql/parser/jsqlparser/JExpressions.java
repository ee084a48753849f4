/*
 * Converts jsqlparser expressions into the define item model and splits boolean expressions into
 * conditions. item sorts a node by type in a fixed order, recursing through parentheses,
 * arithmetic operands and function arguments, and fields then walks that item tree to collect
 * every Field. conditions descends through connectives and records each leaf predicate with its
 * left item and values. Every method is static and stateless, writing into new or caller-supplied
 * lists.
 */
package com.calnelor.tenant.sql.parser.jsqlparser;

import com.calnelor.tenant.sql.parser.define.Alias;
import com.calnelor.tenant.sql.parser.define.Condition;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.Func;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.define.ItemVisitorAdapter;
import com.calnelor.tenant.sql.parser.define.Parentheses;
import com.calnelor.tenant.sql.parser.define.arithmetic.Arithmeitc;
import com.calnelor.tenant.sql.parser.define.values.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.ExpressionVisitorAdapter;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.NotExpression;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.operators.arithmetic.Addition;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.conditional.XorExpression;
import net.sf.jsqlparser.expression.operators.relational.Between;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ExistsExpression;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.GreaterThan;
import net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.IsNullExpression;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.expression.operators.relational.MinorThan;
import net.sf.jsqlparser.expression.operators.relational.MinorThanEquals;
import net.sf.jsqlparser.expression.operators.relational.NotEqualsTo;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.SubSelect;

/**
 * 解析树表达式到 define 模型的转换
 */
public final class JExpressions {

    private JExpressions() {
    }

    /**
     * 表达式转为项. 不含字段的叶子(常量, 占位符, 子查询)为 Value; 其他含字段的表达式为 Func, 参数为其中的字段.
     */
    public static Item item(Expression expression, Alias alias) {
        // Checked first, so star nodes never reach the generic branches below.
        if (expression instanceof Column || expression instanceof AllColumns || expression instanceof AllTableColumns) {
            return new Field(expression, alias);
        }
        if (expression instanceof Parenthesis) {
            // The inner expression is converted without an alias, which stays on the Parentheses.
            return new Parentheses(expression, alias, item(((Parenthesis) expression).getExpression(), null));
        }
        // Comparing packages matches every binary operator defined beside Addition, such as
        // Subtraction, Multiplication or Concat, without listing them. Comparisons and AND/OR live
        // elsewhere and fall through.
        if (expression instanceof BinaryExpression
                && expression.getClass().getPackage() == Addition.class.getPackage()) {
            BinaryExpression binary = (BinaryExpression) expression;
            return new Arithmeitc(expression, alias, item(binary.getLeftExpression(), null), item(binary.getRightExpression(), null));
        }
        // Each argument becomes its own item: IFNULL(a.x, 0) gives a Func with Field a.x and Value
        // 0. A call whose parameter list is null continues below.
        if (expression instanceof Function && ((Function) expression).getParameters() != null) {
            return new Func(expression, alias, items(((Function) expression).getParameters().getExpressions()));
        }
        // Other nodes, such as CASE or CAST, are flattened: the fields found anywhere inside
        // become the Func parameters.
        List<Item> fields = columns(expression);
        // A function with no fields stays a Func with an empty parameter list rather than becoming
        // a Value.
        if (fields.isEmpty() && !(expression instanceof Function)) {
            return new Value(expression, alias);
        }
        return new Func(expression, alias, fields);
    }

    private static List<Item> items(List<Expression> expressions) {
        return expressions.stream().map(e -> item(e, null)).collect(Collectors.toList());
    }

    /**
     * 表达式中的字段, 不进入子查询
     */
    private static List<Item> columns(Expression expression) {
        List<Item> fields = new ArrayList<>();
        // Only Column and AllTableColumns are recorded, once per occurrence, so CASE WHEN a > 0
        // THEN a END yields a twice.
        expression.accept(new ExpressionVisitorAdapter() {
            @Override
            public void visit(Column column) {
                fields.add(new Field(column, null));
            }

            @Override
            public void visit(AllTableColumns columns) {
                fields.add(new Field(columns, null));
            }
        });
        return fields;
    }

    /**
     * 项中出现的全部字段
     */
    public static List<Field> fields(Item item) {
        List<Field> fields = new ArrayList<>();
        // Recursion comes only from the overrides below; Value items are not entered, so literals
        // and subqueries contribute no fields.
        item.visit(new ItemVisitorAdapter() {
            @Override
            public void visit(Field field) {
                fields.add(field);
            }

            @Override
            public void visit(Func func) {
                func.getParameters().forEach(p -> p.visit(this));
            }

            @Override
            public void visit(Arithmeitc arithmeitc) {
                arithmeitc.getLeft().visit(this);
                arithmeitc.getRight().visit(this);
            }

            @Override
            public void visit(Parentheses parentheses) {
                parentheses.getItem().visit(this);
            }
        });
        return fields;
    }

    /**
     * 把布尔表达式拆到 AND / OR / XOR / NOT / 括号以下的各个条件
     */
    public static void conditions(Expression expression, List<Condition> conditions) {
        if (expression == null) {
            return;
        }
        // Connectives themselves are not recorded, only their leaves, left before right: a = 1 AND
        // (b = 2 OR c IN (3, 4)) yields a = 1, b = 2 and c IN (3, 4).
        if (expression instanceof AndExpression || expression instanceof OrExpression || expression instanceof XorExpression) {
            conditions(((BinaryExpression) expression).getLeftExpression(), conditions);
            conditions(((BinaryExpression) expression).getRightExpression(), conditions);
        } else if (expression instanceof Parenthesis) {
            conditions(((Parenthesis) expression).getExpression(), conditions);
        } else if (expression instanceof NotExpression) {
            // The NOT is dropped, and the recorded condition holds the inner expression, so the
            // negation cannot be seen in it.
            conditions(((NotExpression) expression).getExpression(), conditions);
        } else if (expression instanceof InExpression) {
            InExpression in = (InExpression) expression;
            List<Item> values;
            // A literal list gives one value per element, a subquery gives one item, and any other
            // form uses the right expression if present, or else no values.
            if (in.getRightItemsList() instanceof ExpressionList) {
                values = items(((ExpressionList) in.getRightItemsList()).getExpressions());
            } else if (in.getRightItemsList() instanceof SubSelect) {
                values = Collections.singletonList(item((SubSelect) in.getRightItemsList(), null));
            } else {
                values = in.getRightExpression() == null ? Collections.emptyList()
                        : Collections.singletonList(item(in.getRightExpression(), null));
            }
            conditions.add(new Condition(expression, item(in.getLeftExpression(), null), values));
        } else if (expression instanceof Between) {
            Between between = (Between) expression;
            // Both bounds are kept in order: x BETWEEN 1 AND 5 gives column x and values 1 and 5.
            conditions.add(new Condition(expression, item(between.getLeftExpression(), null),
                    items(Arrays.asList(between.getBetweenExpressionStart(), between.getBetweenExpressionEnd()))));
        } else if (expression instanceof IsNullExpression) {
            conditions.add(new Condition(expression, item(((IsNullExpression) expression).getLeftExpression(), null), Collections.emptyList()));
        } else if (expression instanceof ExistsExpression) {
            // The subquery itself is the column item, and there are no values.
            conditions.add(new Condition(expression, item(((ExistsExpression) expression).getRightExpression(), null), Collections.emptyList()));
        } else if (comparison(expression)) {
            // t.id = ? gives column t.id and the single value ?.
            BinaryExpression binary = (BinaryExpression) expression;
            conditions.add(new Condition(expression, item(binary.getLeftExpression(), null),
                    Collections.singletonList(item(binary.getRightExpression(), null))));
        } else {
            // Anything else, such as a bare boolean column, becomes its own column item with no
            // values.
            conditions.add(new Condition(expression, item(expression, null), Collections.emptyList()));
        }
    }

    /**
     * 比较(=, !=, >, >=, <, <=)与 [NOT] LIKE: 左侧为项, 右侧为值
     */
    private static boolean comparison(Expression expression) {
        return expression instanceof EqualsTo || expression instanceof NotEqualsTo || expression instanceof GreaterThan
                || expression instanceof GreaterThanEquals || expression instanceof MinorThan
                || expression instanceof MinorThanEquals || expression instanceof LikeExpression;
    }

    /**
     * 表达式中直接出现的子查询, 不进入子查询内部
     */
    public static void subSelects(Expression expression, List<SubSelect> subSelects) {
        if (expression == null) {
            return;
        }
        // Every SubSelect the walk reaches is appended in visit order to the caller's list.
        expression.accept(new ExpressionVisitorAdapter() {
            @Override
            public void visit(SubSelect subSelect) {
                subSelects.add(subSelect);
            }
        });
    }
}
