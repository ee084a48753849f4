/*
 * Tests the object rule processor in a Spring context that scans the rule package with rules
 * enabled. Two nested beans fill the searcher names objectRuleSearcher and sqlRuleSearcher, and
 * the object one returns whatever rule list was last stored in its field. check() wraps the given
 * field rules in one condition of one ALLOW rule, stores it in that searcher, builds an
 * ObjectAgreement for one user and runs the processor. Each test then reads the CheckResult and
 * the binding messages kept under entity order001.
 */
package com.calnelor.tenant.data.rule.config;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.dictionary.DataDictionary;
import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.data.domain.rule.Condition;
import com.calnelor.tenant.data.domain.rule.FieldRule;
import com.calnelor.tenant.data.domain.rule.RelationType;
import com.calnelor.tenant.data.domain.rule.Rule;
import com.calnelor.tenant.data.rule.core.process.DefaultSqlRuleProcessorImpl;
import com.calnelor.tenant.data.rule.core.process.RuleProcessor;
import com.calnelor.tenant.data.rule.core.searcher.impl.AbstractDataRuleSearcher;
import com.calnelor.tenant.data.rule.object.context.ObjectAgreement;
import com.calnelor.tenant.data.rule.object.process.DefaultObjectRuleProcessorImpl;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.type.RangeType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.assertj.core.api.AbstractStringAssert;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Service;

/**
 * The object rule jobs, through the objectRuleProcessor bean that DataRuleAutoConfig creates.
 */
@SpringBootTest(classes = ObjectRuleProcessorTest.App.class, properties = "uc.data.rule.enabled=true")
class ObjectRuleProcessorTest {

    /**
     * Minimal application for the context; its scan covers this package too, so the nested fixture
     * services become beans.
     */
    @SpringBootConfiguration
    @ComponentScan("com.calnelor.tenant.data.rule")
    static class App {
    }

    /**
     * Ignores user, resource and entity and returns the stored list, which starts empty; check()
     * replaces it before each run.
     */
    @Service("objectRuleSearcher")
    static class FixtureObjectSearcher extends AbstractDataRuleSearcher {
        List<Rule> rules = Collections.emptyList();

        @Override
        public List<Rule> searchRuleByResourceCodeAndEntityCode(AuthorizedUser user, String resourceCode, String entityCode) {
            return rules;
        }
    }

    /**
     * Keeps AbstractDataRuleSearcher's behaviour under the name sqlRuleSearcher; no test here runs
     * SQL rules.
     */
    @Service("sqlRuleSearcher")
    static class FixtureSqlSearcher extends AbstractDataRuleSearcher {
    }

    /**
     * Order document with orderNo and createdDate under "order"; several tests pass an empty
     * createdDate when no rule reads it.
     */
    private static final String ORDER = "{\"order\":{\"orderNo\":\"%s\",\"createdDate\":\"%s\"}}";

    @Autowired
    @Qualifier("objectRuleProcessor")
    RuleProcessor objectRuleProcessor;

    @Autowired
    @Qualifier("sqlRuleProcessor")
    RuleProcessor sqlRuleProcessor;

    /**
     * The same bean registered as objectRuleSearcher, so writing its rules field changes what the
     * processor finds.
     */
    @Autowired
    FixtureObjectSearcher searcher;

    @Test
    void propertyAndSearcherNamesCreateBothProcessors() {
        assertThat(objectRuleProcessor).isInstanceOf(DefaultObjectRuleProcessorImpl.class);
        assertThat(sqlRuleProcessor).isInstanceOf(DefaultSqlRuleProcessorImpl.class);
    }

    @Test
    void validDocumentPassesInFailFastAndFullMode() {
        // A valid document must pass in both modes with no binding results at all.
        for (boolean failFast : new boolean[]{true, false}) {
            // "A001" matches A\d+, has 4 characters (within 1 to 10) and its date matches the
            // pattern.
            ObjectAgreement agreement = check(String.format(ORDER, "A001", "2024-01-02 10:00:00"), failFast, orderRules());
            assertThat(agreement.getCheckResult().getStatus()).isEqualTo(CheckStatus.PASS);
            assertThat(agreement.getCheckResult().getMessage()).isEqualTo("校验通过");
            assertThat(agreement.getBindingResultMap()).isEmpty();
        }
    }

    @Test
    void brokenDocumentIsRefusedWithFieldMessagesAndFailFastStopsAtTheFirst() {
        // "A0000000001" has 11 characters, so the length rule fails though A\d+ still matches;
        // "2024/01/02" fails the date pattern.
        String json = String.format(ORDER, "A0000000001", "2024/01/02");
        ObjectAgreement full = check(json, false, orderRules());
        assertThat(full.getCheckResult().getStatus()).isEqualTo(CheckStatus.DENIAL);
        assertThat(full.getCheckResult().getMessage()).isEqualTo("校验结果被拒绝");
        assertThat(bindings(full)).contains("A0000000001的字符长度必须包含在1和10之间")
                .contains("2024/01/02的格式不正确，有效格式应该为:yyyy-MM-dd HH:mm:ss");

        ObjectAgreement failFast = check(json, true, orderRules());
        assertThat(failFast.getCheckResult().getStatus()).isEqualTo(CheckStatus.DENIAL);
        // Fail-fast stops at the length rule (sortNo 101), so the pattern rule (sortNo 102) never
        // adds its message.
        assertThat(bindings(failFast)).contains("的字符长度必须包含在").doesNotContain("的格式不正确");
    }

    @Test
    void failingOrFieldIsOutweighedByAPassingAndField() {
        // STRING_EQUALS "X" fails on "A001", but its OR link lets the passing NOT_BLANK field
        // decide, so the result is PASS even in fail-fast mode.
        FieldRule equals = field(1, ObjectRuleType.STRING_EQUALS, "$.order.orderNo");
        equals.setTargetValue("X");
        equals.setNextRelation(RelationType.OR);
        ObjectAgreement agreement = check(String.format(ORDER, "A001", ""), true,
                equals, field(2, ObjectRuleType.STRING_NOT_BLANK, "$.order.orderNo"));
        assertThat(agreement.getCheckResult().getStatus()).isEqualTo(CheckStatus.PASS);
    }

    @Test
    void noUsersIsRefused() {
        // An Authorization with no users is refused with the unauthorized message.
        ObjectAgreement agreement = agreement(String.format(ORDER, "A001", ""), true, new Authorization());
        objectRuleProcessor.process(agreement);
        assertThat(agreement.getCheckResult().getStatus()).isEqualTo(CheckStatus.DENIAL);
        assertThat(agreement.getCheckResult().getMessage()).isEqualTo("Object Entity Unauthorized access.");
    }

    @Test
    void contentThatIsNotJsonIsError() {
        // Content that does not parse gives ERROR rather than DENIAL.
        ObjectAgreement agreement = check("not json", true, orderRules());
        assertThat(agreement.getCheckResult().getStatus()).isEqualTo(CheckStatus.ERROR);
    }

    @Test
    void requiredRejectsAnAbsentField() {
        // The path is absent from the document, so the rejected value prints as null before the
        // message.
        ObjectAgreement agreement = check(String.format(ORDER, "A001", ""), true,
                field(1, ObjectRuleType.REQUIRED, "$.order.customer"));
        assertThat(agreement.getCheckResult().getStatus()).isEqualTo(CheckStatus.DENIAL);
        assertThat(bindings(agreement)).contains("$.order.customer=null: $.order.customer不能等于空");
    }

    @Test
    void stringRules() {
        // GTE 2: "A1" has 2 characters and passes, the empty orderNo fails. "now" equals "NOW"
        // only while case is ignored.
        FieldRule length = field(1, ObjectRuleType.STRING_LENGTH, "$.order.orderNo");
        length.setRange(RangeType.GTE);
        length.setTargetValue("2");
        FieldRule equals = field(2, ObjectRuleType.STRING_EQUALS, "$.order.createdDate");
        equals.setTargetValue("NOW");
        equals.setIgnoreCase(true);
        assertThat(check(String.format(ORDER, "A1", "now"), false, length, equals).getCheckResult().getStatus())
                .isEqualTo(CheckStatus.PASS);
        // The empty orderNo is rejected with its message; the case-sensitive mismatch refuses.
        equals.setIgnoreCase(false);
        ObjectAgreement refused = check(String.format(ORDER, "", "now"), false, length, equals);
        assertThat(refused.getCheckResult().getStatus()).isEqualTo(CheckStatus.DENIAL);
        assertThat(bindings(refused)).contains("$.order.orderNo字符不能为空");
    }

    @Test
    void dateRules() {
        // payDate is only checked for emptiness, so "2024-03-01" passes without a time, while " "
        // counts as empty.
        String json = "{\"createdDate\":\"%s\",\"payDate\":\"%s\"}";
        FieldRule range = field(1, ObjectRuleType.DATE_RANGE, "$.createdDate");
        range.setRange(RangeType.GTE);
        range.setTargetValue("2024-01-01 00:00:00");
        FieldRule notEmpty = field(2, ObjectRuleType.DATE_NOT_EMPTY, "$.payDate");
        assertPassThenRefused(String.format(json, "2024-01-02 10:00:00", "2024-03-01"),
                String.format(json, "2024-01-02 10:00:00", " "), "$.payDate的日期不能为空", range, notEmpty);
        // 2023-12-31 is before the GTE bound of 2024-01-01 00:00:00, so it is refused.
        assertThat(check(String.format(json, "2023-12-31 10:00:00", "2024-03-01"), false, range, notEmpty)
                .getCheckResult().getStatus()).isEqualTo(CheckStatus.DENIAL);
    }

    @Test
    void numberRangesAndDecimals() {
        // Passing case 5, 12.5, 9: quantity within 1 to 100, price above 0.5 with one decimal, id
        // not 0 and below 10.
        String json = "{\"quantity\":%s,\"price\":%s,\"id\":%s}";
        FieldRule quantity = field(1, ObjectRuleType.INTEGER_RANGE, "$.quantity");
        quantity.setRange(RangeType.GTE_LTE);
        quantity.setMinValue("1");
        quantity.setMaxValue("100");
        FieldRule price = field(2, ObjectRuleType.DOUBLE_RANGE, "$.price");
        price.setRange(RangeType.GT);
        price.setTargetValue("0.5");
        FieldRule decimals = field(3, ObjectRuleType.NUMBER_DECIMAL, "$.price");
        // Minimum and maximum decimal places, comma separated: 12.505 has three and is refused.
        decimals.setDecimal("1,2");
        FieldRule id = field(4, ObjectRuleType.LONG_RANGE, "$.id");
        id.setRange(RangeType.NEQ);
        id.setTargetValue("0");
        FieldRule number = field(5, ObjectRuleType.NUMBER_RANGE, "$.id");
        number.setRange(RangeType.LT);
        number.setTargetValue("10");
        FieldRule[] rules = {quantity, price, decimals, id, number};
        assertPassThenRefused(String.format(json, 5, 12.5, 9), String.format(json, 500, 12.505, 9),
                "500必须包含在1和100之间", rules).contains("12.505的小数位数必须在1和2位之间");
        // 0.25 has two decimals, so only the range message appears; 10 fails LT 10.
        assertThat(bindings(check(String.format(json, 5, 0.25, 10), false, rules)))
                .contains("0.25必须大于0.5").contains("10必须小于10");
    }

    @Test
    void dictionaryRules() {
        DataDictionary dictionary = new DataDictionary();
        dictionary.setName("orderStatus");
        // Keys "1" and "2": status 3 is not a key, and a status name outside the two values is
        // refused.
        Map<String, String> items = Map.of("1", "新建", "2", "完成");
        dictionary.setItems(items);
        FieldRule key = field(1, ObjectRuleType.DATA_DICT_KEY, "$.status");
        key.setDataDictionary(dictionary);
        FieldRule value = field(2, ObjectRuleType.DATA_DICT_VALUE, "$.statusName");
        value.setDataDictionary(dictionary);
        String json = "{\"status\":%s,\"statusName\":\"%s\"}";
        assertPassThenRefused(String.format(json, 2, "完成"), String.format(json, 3, "完成"),
                "3不在数据字典orderStatus的KEY中", key, value);
        assertThat(bindings(check(String.format(json, 1, "取消"), false, key, value)))
                .contains("取消不在数据字典orderStatus的VALUE中");
    }

    @Test
    void aviatorExpressionRule() {
        // The passing and failing documents show VALUE bound to the field value, with TARGET_VALUE
        // and MAX_LENGTH taken from the rule: "A001" starts with A and has 4 characters, "A0001"
        // has 5.
        FieldRule expression = field(1, ObjectRuleType.EXPRESSION_AVIATOR, "$.order.orderNo");
        expression.setExpression("string.startsWith(VALUE, TARGET_VALUE) && string.length(VALUE) <= MAX_LENGTH");
        expression.setTargetValue("A");
        expression.setMaxLength(4);
        assertPassThenRefused(String.format(ORDER, "A001", ""), String.format(ORDER, "A0001", ""),
                "A0001不满足表达式:string.startsWith", expression);
    }

    /**
     * Runs in full mode: the good document must pass and the bad one be refused with the message.
     * The string assertion is returned so callers can chain more contains checks.
     */
    private AbstractStringAssert<?> assertPassThenRefused(String ok, String bad, String message, FieldRule... fields) {
        assertThat(check(ok, false, fields).getCheckResult().getStatus()).isEqualTo(CheckStatus.PASS);
        ObjectAgreement refused = check(bad, false, fields);
        assertThat(refused.getCheckResult().getStatus()).isEqualTo(CheckStatus.DENIAL);
        return assertThat(bindings(refused)).contains(message);
    }

    /**
     * Sort numbers 100 to 103 fix the order: required, length, date pattern, then regex.
     */
    private FieldRule[] orderRules() {
        FieldRule required = field(100, ObjectRuleType.REQUIRED, "$.order.orderNo");
        FieldRule length = field(101, ObjectRuleType.STRING_LENGTH, "$.order.orderNo");
        length.setRange(RangeType.GTE_LTE);
        length.setMinLength(1);
        length.setMaxLength(10);
        FieldRule pattern = field(102, ObjectRuleType.DATE_PATTERN, "$.order.createdDate");
        pattern.setPattern("yyyy-MM-dd HH:mm:ss");
        FieldRule regExp = field(103, ObjectRuleType.STRING_REG_EXP, "$.order.orderNo");
        regExp.setExpression("A\\d+");
        return new FieldRule[]{required, length, pattern, regExp};
    }

    /**
     * Field rules run in the order given (sortNo), joined by AND unless the caller sets another
     * relation.
     */
    private static FieldRule field(long id, ObjectRuleType type, String path) {
        // The id also becomes the sortNo through an int cast.
        FieldRule fieldRule = new FieldRule();
        fieldRule.setFieldRuleId(id);
        fieldRule.setSortNo((int) id);
        fieldRule.setRuleType(type);
        fieldRule.setFieldPath(path);
        fieldRule.setNextRelation(RelationType.AND);
        return fieldRule;
    }

    /**
     * The fields go into a HashSet, so run order comes from sortNo and not from argument order.
     */
    private ObjectAgreement check(String json, boolean failFast, FieldRule... fields) {
        Condition condition = new Condition();
        condition.setConditionId(10L);
        condition.setSortNo(1);
        condition.setNextRelation(RelationType.AND);
        condition.setFields(new HashSet<>(Arrays.asList(fields)));
        Rule rule = new Rule();
        rule.setRuleId(1L);
        rule.setEffect("ALLOW");
        rule.setConditions(new HashSet<>(Collections.singleton(condition)));
        // Overwrites the list shared by all tests in this context before the processor runs.
        searcher.rules = Collections.singletonList(rule);
        // User 7 with role 1, acting on a fixed resource code and entity order001.
        ObjectAgreement agreement = agreement(json, failFast,
                new Authorization(new AuthorizedUser(7L, "u", new HashSet<>(Collections.singleton(1L)))));
        objectRuleProcessor.process(agreement);
        return agreement;
    }

    private static ObjectAgreement agreement(String json, boolean failFast, Authorization authorization) {
        return ObjectAgreement.builder().content(json).authorization(authorization)
                .resourceCode("res.order.add").entityCode("order001").failFast(failFast).build();
    }

    /**
     * String.valueOf turns an absent entry into "null", so checks for a message then fail instead
     * of throwing.
     */
    private static String bindings(ObjectAgreement agreement) {
        return String.valueOf(agreement.getBindingResultMap().get("order001"));
    }
}
