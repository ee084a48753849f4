/*
 * Checks that a field's date lies in a range or compares with a target, as directed by the
 * RANGE_TYPE argument. call converts the value and the MAX_VALUE, MIN_VALUE and TARGET_VALUE
 * arguments to Date with one shared pattern. It then passes them with the range type to rangeType,
 * inherited from RangeValidator. The comparison methods here compare instants through Joda
 * DateTime and return false when an operand they need is null.
 */
package com.calnelor.tenant.data.rule.object.validation.date;

import com.calnelor.tenant.data.common.date.DateUtils;
import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.type.RangeType;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;
import com.calnelor.tenant.data.rule.object.validation.range.RangeValidator;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 日期值范围校验规则
 */
@Component
public class DateRangeValidator extends AbstractObjectValidator implements RangeValidator<Date>, Validator {

    private static final Logger log = LoggerFactory.getLogger(DateRangeValidator.class);

    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";


    @Override
    public R call(String fieldPath, Args args, ObjectContext context) {
        //参数处理
        String pattern = (String)args.get("PATTERN");
        // The same pattern is used for the value and all three bounds, so string bounds must be
        // written in the same format as the value.
        pattern = (String)StringUtils.defaultIfEmpty(pattern, DEFAULT_DATE_PATTERN);

        //校验字段值
        Date value = convertDate(args.getValue(), pattern);

        //值为空校验处理
        if(value == null){
            // A null or blank value fails here without recording any rejection on the context.
            return R.invalid();
        }

        // Absent bounds convert to null; every comparison method below returns false for a null
        // operand, except neq, which returns true.
        RangeType rangeType = (RangeType)args.get("RANGE_TYPE");
        Date maxValue = convertDate(args.get("MAX_VALUE"), pattern);
        Date minValue = convertDate(args.get("MIN_VALUE"), pattern);
        Date targetValue = convertDate(args.get("TARGET_VALUE"), pattern);

        log.info("value:{},maxValue:{},minValue:{},targetValue:{}",value,maxValue,minValue,targetValue);

        //Date校验处理
        Boolean result = rangeType(value, maxValue, minValue, targetValue, rangeType);
        return R.valid(result);

    }

    /**
     * 转化日期类型
     * @param sourceValue 对象值
     * @param pattern 日期格式
     * @return Date
     */
    private Date convertDate(Object sourceValue, String pattern){
        //值为空校验处理
        if(null == sourceValue) return null;
        //类型为Date类型
        if(sourceValue instanceof Date){
            return (Date)sourceValue;
        }
        // Only Long is read as epoch milliseconds; an Integer or any other number falls through to
        // the IllegalArgumentException below.
        if(sourceValue instanceof Long){
            Long timestamp = (Long)sourceValue;
            return new Date(timestamp);
        }
        //类型为String类型，转化日期类型
        if(sourceValue instanceof String){
            String sourceValueStr = String.valueOf(sourceValue);
            if(StringUtils.isNotBlank(sourceValueStr)){
                // Parse errors from DateUtils are not caught here, so they propagate out of call.
                return DateUtils.parse(sourceValueStr, pattern);
            }
            return null;
        }

        throw new IllegalArgumentException("不支持该数据类型:" + sourceValue.getClass().getSimpleName() + "校验");
    }


    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.DATE_RANGE;
    }

    /**
     * Inclusive range check, min <= value <= max, written as four cases. For example, with min
     * 10:00 and max 12:00, the value 10:00 passes by the second case, 12:00 by the third and 11:00
     * by the fourth, while 12:01 falls to false. If min is after max, no value passes.
     */
    @Override
    public Boolean rangeEqual(Date value, Date maxValue, Date minValue) {
        if(value == null || maxValue == null || minValue == null){
            log.warn("校验参数为空，value:{}，maxValue:{}，minValue:{}", value, maxValue, minValue);
            return false;
        }
        //最大值/最小值类型范围校验
        DateTime dateTimeValue = new DateTime(value.getTime());
        DateTime dateMaxValue = new DateTime(maxValue.getTime());
        DateTime dateMinValue = new DateTime(minValue.getTime());


        // Covers min == max == value, which none of the later cases accepts because each needs a
        // strict comparison on one side.
        if(dateTimeValue.isEqual(dateMinValue) && dateTimeValue.isEqual(dateMaxValue)){
            return Boolean.TRUE;
        }

        if(dateTimeValue.isEqual(dateMinValue) && dateTimeValue.isBefore(dateMaxValue)){
            return Boolean.TRUE;
        }

        if(dateTimeValue.isAfter(dateMinValue) && dateTimeValue.equals(dateMaxValue)){
            return Boolean.TRUE;
        }

        if(dateTimeValue.isAfter(dateMinValue) && dateTimeValue.isBefore(dateMaxValue)){
            return Boolean.TRUE;
        }else{
            //日期不在指定范围内
            return Boolean.FALSE;
        }
    }

    /**
     * Strict comparison: equal instants return false, and a null operand also returns false.
     */
    @Override
    public Boolean gt(Date value, Date targetValue) {
        if(value == null || targetValue == null){
            return Boolean.FALSE;
        }
        //最大值/最小值类型范围校验
        DateTime dateTimeValue = new DateTime(value.getTime());
        DateTime dateTimeTargetValue = new DateTime(targetValue.getTime());

        return dateTimeValue.isAfter(dateTimeTargetValue);

    }

    /**
     * Strict, like gt; both Dates are wrapped directly rather than through getTime, which yields
     * the same instant.
     */
    @Override
    public Boolean lt(Date value, Date targetValue) {
        if(value == null || targetValue == null){
            return Boolean.FALSE;
        }
        //最大值/最小值类型范围校验
        DateTime dateTimeValue = new DateTime(value);
        DateTime dateTimeTargetValue = new DateTime(targetValue);

        return dateTimeValue.isBefore(dateTimeTargetValue);

    }

    /**
     * Inclusive: equal instants return true before falling back to the strict after test.
     */
    @Override
    public Boolean gte(Date value, Date targetValue) {
        if(value == null || targetValue == null){
            return Boolean.FALSE;
        }
        //最大值/最小值类型范围校验
        DateTime dateTimeValue = new DateTime(value);
        DateTime dateTimeTargetValue = new DateTime(targetValue);

        if(dateTimeValue.isEqual(dateTimeTargetValue)){
            return Boolean.TRUE;
        }else{
            //"大于"
            return dateTimeValue.isAfter(dateTimeTargetValue);
        }
    }

    /**
     * Mirror of gte: returns true on equal instants, otherwise true only when value is earlier.
     */
    @Override
    public Boolean lte(Date value, Date targetValue) {
        if(value == null || targetValue == null){
            return Boolean.FALSE;
        }
        //最大值/最小值类型范围校验
        DateTime dateTimeValue = new DateTime(value);
        DateTime dateTimeTargetValue = new DateTime(targetValue);

        if(dateTimeValue.isEqual(dateTimeTargetValue)){
            return Boolean.TRUE;
        }else{
            //"小于"
            return dateTimeValue.isBefore(dateTimeTargetValue);
        }
    }

    /**
     * Compares instants only, so two Dates with the same milliseconds are equal regardless of time
     * zone.
     */
    @Override
    public Boolean eq(Date value, Date targetValue) {
        if(value == null || targetValue == null){
            return Boolean.FALSE;
        }
        //最大值/最小值类型范围校验
        DateTime dateTimeValue = new DateTime(value.getTime());
        DateTime dateTimeTargetValue = new DateTime(targetValue.getTime());

        return dateTimeValue.isEqual(dateTimeTargetValue);
    }

    /**
     * Negates eq, so a null value or target yields true here even though every other comparison
     * returns false for null.
     */
    @Override
    public Boolean neq(Date value, Date targetValue) {
        return !eq(value, targetValue);
    }

    /**
     * Exclusive at both ends, unlike rangeEqual: with min 10:00 and max 12:00, both 10:00 and
     * 12:00 fail and 11:00 passes.
     */
    @Override
    public Boolean range(Date value, Date maxValue, Date minValue) {
        if(value == null || maxValue == null || minValue == null){
            return Boolean.FALSE;
        }
        //最大值/最小值类型范围校验
        DateTime dateTimeValue = new DateTime(value.getTime());
        DateTime dateMaxValue = new DateTime(maxValue.getTime());
        DateTime dateMinValue = new DateTime(minValue.getTime());

        //在范围内

        return dateTimeValue.isBefore(dateMaxValue) && dateTimeValue.isAfter(dateMinValue);

    }

}
