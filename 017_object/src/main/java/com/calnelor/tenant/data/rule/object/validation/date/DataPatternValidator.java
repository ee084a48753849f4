/*
 * Checks that a field holds a date or a string that parses as one. A Date passes at once. Any
 * other non-String, null included, is rejected with a type message. A String is parsed with the
 * PATTERN argument or the default pattern, and a failed parse is rejected with a format message.
 * Both message overloads record the rejection on the context before call returns.
 */
package com.calnelor.tenant.data.rule.object.validation.date;

import com.calnelor.tenant.data.common.date.DateUtils;
import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 日期格式校验实现
 */
@Component
public class DataPatternValidator extends AbstractObjectValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(DataPatternValidator.class);

    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";


    protected static final String DEFAULT_MESSAGE = "{0}的格式不正确，有效格式应该为:{1}" ;

    protected static final String STRING_MESSAGE = "只能校验数据类型\"字符串\"，字段数据类型为:{0}" ;

    @Override
    public R call(String fieldPath, Args args, ObjectContext context) {

        Object objectValue = args.getValue();

        // A Date is accepted without consulting any pattern, because it is already a parsed value.
        if(objectValue instanceof Date){
            return R.valid();
        } else if (!(objectValue instanceof String)) {
            // Null also reaches here and is reported with the type name String, because getClass
            // cannot be called on null.
            message(fieldPath, objectValue, context);
            return R.valid(false);
        }

        String value = String.valueOf(objectValue);
        //字段解析PATTERN
        String pattern = (String)args.get("PATTERN");
        // The pattern chosen here is also the one shown to the user as {1} in the rejection
        // message.
        pattern = (String)StringUtils.defaultIfEmpty(pattern, DEFAULT_DATE_PATTERN);

        //尝试转化为日期
        Date date = null;
        // A parse exception is logged and swallowed, so the outcome is a rejection rather than a
        // thrown error. A null return from DateUtils.parse is treated the same way.
        try{
            date = DateUtils.parse(value, pattern);
        }catch(Exception e){
            log.warn(e.getMessage(),e);
        }
        //是否转化成功
        boolean result =  (date != null);
        //校验规则处理
        message(result, fieldPath, objectValue, pattern, context);
        return R.valid(result);
    }

    protected void message(boolean result, String fieldPath, Object objectValue, String pattern, ObjectContext context){
        //校验通过信息处理
        if(result) return;
        //校验不通过信息处理
        context.rejectValue(fieldPath, objectValue, new Object[]{objectValue, pattern},DEFAULT_MESSAGE);

    }

    protected void message(String fieldPath, Object objectValue, ObjectContext context){
        //字段数据类型处理
        String valueDataType = objectValue == null ? String.class.getSimpleName() : objectValue.getClass().getSimpleName();
        context.rejectValue(fieldPath, objectValue, new Object[]{valueDataType},STRING_MESSAGE);
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.DATE_PATTERN;
    }
}
