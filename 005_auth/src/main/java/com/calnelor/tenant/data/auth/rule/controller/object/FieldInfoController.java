/*
 * Builds a fixed, nested form description for choosing a data type and its validation settings,
 * and returns it wrapped by R.ok on each GET. get() asks options() for the six top-level data
 * types, and each type's builder method returns the fields shown once that type is picked. Select
 * fields carry OptionVO lists whose own fields nest further, so the payload is a tree of FieldVO,
 * OptionVO, FieldVO and so on. Nothing is kept between calls: every request builds new objects,
 * and the only sharing happens inside one tree, where several options point at the same field
 * list.
 */
package com.calnelor.tenant.data.auth.rule.controller.object;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.rule.controller.object.vo.FieldInfoRespVO;
import com.calnelor.tenant.data.auth.rule.controller.object.vo.FieldVO;
import com.calnelor.tenant.data.auth.rule.controller.object.vo.OptionVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Answers GET at /rule/object/field/info itself, because the mapping on get() is an empty path.
 */
@Api(tags = "ObjectField字段基础数据")
@RestController
@RequestMapping("/rule/object/field/info")
public class FieldInfoController {

    private static final Logger log = LoggerFactory.getLogger(FieldInfoController.class);

    @ApiOperation("字段基础数据")
    @GetMapping("")
    public R<FieldInfoRespVO> get() {
        FieldInfoRespVO respVO = new FieldInfoRespVO();
        respVO.setFieldName("dataType");
        respVO.setFieldType("select");
        respVO.setLabel("数据类型");
        respVO.setPlaceholder("请选择数据类型");
        respVO.setList(options());
        return R.ok(respVO);
    }

    /**
     * Returns the six data types in a fixed list order. Every one gets sortNo 10, so sortNo cannot
     * tell them apart and only list position orders them. Key and value are set to the same string
     * for each option, so either one identifies the choice.
     */
    protected List<OptionVO> options() {
        List<OptionVO> list = new ArrayList<>();
        OptionVO optionVO = new OptionVO();
        optionVO.setKey("dataDict");
        optionVO.setValue("dataDict");
        optionVO.setLabel("数据字典");
        optionVO.setSortNo(10);
        optionVO.setFields(dataDictFields());
        list.add(optionVO);

        OptionVO dateOptionVO = new OptionVO();
        dateOptionVO.setKey("date");
        dateOptionVO.setValue("date");
        dateOptionVO.setLabel("日期");
        dateOptionVO.setSortNo(10);
        dateOptionVO.setFields(dateFields());
        list.add(dateOptionVO);

        OptionVO stringOptionVO = new OptionVO();
        stringOptionVO.setKey("string");
        stringOptionVO.setValue("string");
        stringOptionVO.setLabel("字符串");
        stringOptionVO.setSortNo(10);
        stringOptionVO.setFields(stringFields());
        list.add(stringOptionVO);


        OptionVO numberOptionVO = new OptionVO();
        numberOptionVO.setKey("number");
        numberOptionVO.setValue("number");
        numberOptionVO.setLabel("数字");
        numberOptionVO.setSortNo(10);
        numberOptionVO.setFields(numberFields());
        list.add(numberOptionVO);

        OptionVO expressionAviatorOptionVo = new OptionVO();
        expressionAviatorOptionVo.setKey("EXPRESSION_AVIATOR");
        expressionAviatorOptionVo.setValue("EXPRESSION_AVIATOR");
        expressionAviatorOptionVo.setLabel("表达引擎");
        expressionAviatorOptionVo.setSortNo(10);
        expressionAviatorOptionVo.setFields(expressionAviatorFields());
        list.add(expressionAviatorOptionVo);

        // REQUIRED is the only data type with no setFields call here, so this builder attaches no
        // follow-up fields to it.
        OptionVO requiredOptionVo = new OptionVO();
        requiredOptionVo.setKey("REQUIRED");
        requiredOptionVo.setValue("REQUIRED");
        requiredOptionVo.setLabel("必填校验");
        requiredOptionVo.setSortNo(10);
        list.add(requiredOptionVo);
        return list;
    }

    /**
     * Offers two number checks under a select named rangeType: NUMBER_DECIMAL (sortNo 2) leads to
     * a decimal-places input, and NUMBER_RANGE (sortNo 3) leads to a comparison picker. These two
     * options set value and label but no key, unlike the comparison options one level down.
     */
    protected List<FieldVO> numberFields() {
        List<FieldVO> list = new ArrayList<>();

        FieldVO rangeType = new FieldVO();
        rangeType.setFieldName("rangeType");
        rangeType.setFieldType("select");
        rangeType.setLabel("校验范围");
        rangeType.setSortNo(1);
        rangeType.setPlaceholder("请选择校验范围");
        OptionVO numberDecimalOption = new OptionVO();
        numberDecimalOption.setLabel("小数位数校验");
        numberDecimalOption.setValue("NUMBER_DECIMAL");
        numberDecimalOption.setSortNo(2);
        numberDecimalOption.setFields(numberDecimalFields());

        OptionVO numberRangeOption = new OptionVO();
        numberRangeOption.setLabel("数据范围");
        numberRangeOption.setValue("NUMBER_RANGE");
        numberRangeOption.setSortNo(3);
        numberRangeOption.setFields(numberRangeFields());

        List<OptionVO> options = new ArrayList<>();
        options.add(numberDecimalOption);
        options.add(numberRangeOption);
        rangeType.setList(options);
        list.add(rangeType);
        return list;
    }

    /**
     * A single free-text field named decimalPattern; nothing in this method limits what may be
     * typed.
     */
    protected List<FieldVO> numberDecimalFields() {
        List<FieldVO> list = new ArrayList<>();

        FieldVO rangeType = new FieldVO();
        rangeType.setFieldName("decimalPattern");
        rangeType.setFieldType("input");
        rangeType.setLabel("小数位数");
        rangeType.setSortNo(1);
        rangeType.setPlaceholder("请输入小数位数2,3");

        list.add(rangeType);
        return list;
    }

    /**
     * Builds the comparison picker for numbers. Its select is also named rangeType, the same name
     * as the select one level up in numberFields, so a client must tell the two apart by their
     * place in the tree, not by name. The six single-bound operators (LT, LTE, GT, GTE, EQ, NEQ)
     * ask for one number field, targetLength; the two-bound operators (GT_LT, GTE_LTE) ask for
     * minValue and maxValue.
     */
    protected List<FieldVO> numberRangeFields() {
        List<FieldVO> list = new ArrayList<>();

        FieldVO dateRange = new FieldVO();
        dateRange.setFieldName("rangeType");
        dateRange.setFieldType("select");
        dateRange.setLabel("范围类型");
        dateRange.setSortNo(1);
        dateRange.setPlaceholder("请选择数据校验范围");

        // Adding dateRange before its option list exists still works, because the list holds this
        // same object and the setList call at the end is seen through it.
        list.add(dateRange);
        // LT and LTE get sortNo 1 and the other six operators get 2, so sortNo only separates the
        // less-than pair from the rest.
        OptionVO lt = new OptionVO();
        lt.setValue("LT");
        lt.setLabel("小于");
        lt.setSortNo(1);
        lt.setKey("LT");

        OptionVO lte = new OptionVO();
        lte.setValue("LTE");
        lte.setLabel("小于等于");
        lte.setSortNo(1);
        lte.setKey("LTE");

        OptionVO gt = new OptionVO();
        gt.setValue("GT");
        gt.setLabel("大于");
        gt.setSortNo(2);
        gt.setKey("GT");

        OptionVO gte = new OptionVO();
        gte.setValue("GTE");
        gte.setLabel("大于等于");
        gte.setSortNo(2);
        gte.setKey("GTE");

        OptionVO eq = new OptionVO();
        eq.setValue("EQ");
        eq.setLabel("等于");
        eq.setSortNo(2);
        eq.setKey("EQ");

        OptionVO neq = new OptionVO();
        neq.setValue("NEQ");
        neq.setLabel("不等于");
        neq.setSortNo(2);
        neq.setKey("NEQ");

        OptionVO gtLt = new OptionVO();
        gtLt.setValue("GT_LT");
        gtLt.setLabel("大于&&小于");
        gtLt.setSortNo(2);
        gtLt.setKey("GT_LT");

        OptionVO gteLte = new OptionVO();
        gteLte.setValue("GTE_LTE");
        gteLte.setLabel("大于等于&&小于等于");
        gteLte.setSortNo(2);
        gteLte.setKey("GTE_LTE");

        FieldVO targetField = new FieldVO();
        targetField.setLabel("目标值");
        targetField.setFieldName("targetLength");
        targetField.setFieldType("number");
        targetField.setPlaceholder("请输入目标值");

        // One list instance goes to all six single-bound operators while it is still empty;
        // targetField is added further down, and it shows up under every one of them only because
        // each option holds a reference to this same list. Any later change to the list through
        // one option is seen by all six.
        List<FieldVO> targetFields = new ArrayList<>();
        lt.setFields(targetFields);
        lte.setFields(targetFields);
        gt.setFields(targetFields);
        gte.setFields(targetFields);
        eq.setFields(targetFields);
        neq.setFields(targetFields);

        FieldVO minField = new FieldVO();
        minField.setLabel("最小值");
        minField.setFieldName("minValue");
        minField.setFieldType("number");
        minField.setPlaceholder("请输入最小值日期");

        FieldVO maxField = new FieldVO();
        maxField.setLabel("最大值");
        maxField.setFieldName("maxValue");
        maxField.setFieldType("number");
        maxField.setPlaceholder("请输入最大值日期");

        // The two-bound operators likewise share one list, with the minimum field first and the
        // maximum second.
        List<FieldVO> minMaxFields = new ArrayList<>();
        minMaxFields.add(minField);
        minMaxFields.add(maxField);
        gteLte.setFields(minMaxFields);
        gtLt.setFields(minMaxFields);
        targetFields.add(targetField);

        // List order differs from creation order: the two-bound operators sit between GTE and EQ,
        // and EQ and NEQ come last.
        List<OptionVO> options = new ArrayList<>();
        options.add(lt);
        options.add(lte);
        options.add(gt);
        options.add(gte);
        options.add(gtLt);
        options.add(gteLte);
        options.add(eq);
        options.add(neq);
        dateRange.setList(options);
        return list;
    }

    /**
     * A single input named expression; the text is passed along as typed, with no check in this
     * method.
     */
    protected List<FieldVO> expressionAviatorFields() {
        List<FieldVO> list = new ArrayList<>();
        FieldVO rangeType = new FieldVO();
        rangeType.setFieldName("expression");
        rangeType.setFieldType("input");
        rangeType.setLabel("表达式");
        rangeType.setSortNo(1);
        rangeType.setPlaceholder("请输入Aviator表达式");
        list.add(rangeType);
        return list;
    }


    /**
     * Builds eight string checks under a select named rangeType. The four empty and blank checks
     * get no fields, so picking them asks for nothing further. Regex, equals and not-equals share
     * one targetValue list, and the length check hands off to stringLengthFields for its own
     * comparison picker.
     */
    protected List<FieldVO> stringFields() {
        List<FieldVO> list = new ArrayList<>();
        FieldVO rangeType = new FieldVO();
        rangeType.setFieldName("rangeType");
        rangeType.setFieldType("select");
        rangeType.setLabel("校验范围");
        rangeType.setSortNo(1);
        rangeType.setPlaceholder("请选择校验范围");

        OptionVO notEmptyOption = new OptionVO();
        notEmptyOption.setLabel("不等于空");
        notEmptyOption.setValue("STRING_NOT_EMPTY");
        notEmptyOption.setSortNo(1);


        OptionVO isEmptyOption = new OptionVO();
        isEmptyOption.setLabel("等于空");
        isEmptyOption.setValue("STRING_IS_EMPTY");
        isEmptyOption.setSortNo(2);

        OptionVO notBankOption = new OptionVO();
        notBankOption.setLabel("不等于空不包含空格");
        notBankOption.setValue("STRING_NOT_BLANK");
        notBankOption.setSortNo(3);

        OptionVO isBankOption = new OptionVO();
        isBankOption.setLabel("等于空不包含空格");
        isBankOption.setValue("STRING_IS_BLANK");
        isBankOption.setSortNo(4);

        //值目标
        FieldVO targetField = new FieldVO();
        targetField.setLabel("目标值");
        targetField.setFieldName("targetValue");
        targetField.setFieldType("input");
        targetField.setPlaceholder("请输入目标值");

        // This shared list is filled before the three options that use it are built, unlike in the
        // comparison builders, and the three options all hold the same instance.
        List<FieldVO> targetFields = new ArrayList<>();
        targetFields.add(targetField);

        OptionVO regExpOption = new OptionVO();
        regExpOption.setLabel("正则匹配");
        regExpOption.setValue("STRING_REG_EXP");
        regExpOption.setSortNo(5);
        regExpOption.setFields(targetFields);

        OptionVO equalsOption = new OptionVO();
        equalsOption.setLabel("相等");
        equalsOption.setValue("STRING_EQUALS");
        equalsOption.setSortNo(6);
        equalsOption.setFields(targetFields);

        OptionVO notEqualsOption = new OptionVO();
        notEqualsOption.setLabel("不相等");
        notEqualsOption.setValue("STRING_NOT_EQUALS");
        notEqualsOption.setSortNo(7);
        notEqualsOption.setFields(targetFields);

        OptionVO lengthOption = new OptionVO();
        lengthOption.setLabel("字符长度");
        lengthOption.setValue("STRING_LENGTH");
        lengthOption.setSortNo(8);
        lengthOption.setFields(stringLengthFields());

        // Insertion order swaps each of the first two pairs against sortNo: the list reads
        // STRING_IS_EMPTY (2), STRING_NOT_EMPTY (1), STRING_IS_BLANK (4), STRING_NOT_BLANK (3),
        // then 5 to 8 in order. A client that sorts by sortNo therefore shows a different order
        // from the raw list.
        List<OptionVO> options = new ArrayList<>();
        options.add(isEmptyOption);
        options.add(notEmptyOption);
        options.add(isBankOption);
        options.add(notBankOption);
        options.add(regExpOption);
        options.add(equalsOption);
        options.add(notEqualsOption);
        options.add(lengthOption);
        rangeType.setList(options);


        list.add(rangeType);

        return list;
    }

    /**
     * Uses the same eight operators and the same list sharing as numberRangeFields. Here the
     * single-bound operand targetLength is an input field, while the two bounds are named
     * minLength and maxLength and typed number. It is public while the sibling builders are
     * protected, and like them it builds a new tree on each call.
     */
    public List<FieldVO> stringLengthFields() {
        List<FieldVO> list = new ArrayList<>();

        FieldVO dateRange = new FieldVO();
        dateRange.setFieldName("rangeType");
        dateRange.setFieldType("select");
        dateRange.setLabel("字符长度范围");
        dateRange.setSortNo(1);
        dateRange.setPlaceholder("请选择字符长度范围");

        list.add(dateRange);
        OptionVO lt = new OptionVO();
        lt.setValue("LT");
        lt.setLabel("小于");
        lt.setSortNo(1);
        lt.setKey("LT");

        OptionVO lte = new OptionVO();
        lte.setValue("LTE");
        lte.setLabel("小于等于");
        lte.setSortNo(1);
        lte.setKey("LTE");

        OptionVO gt = new OptionVO();
        gt.setValue("GT");
        gt.setLabel("大于");
        gt.setSortNo(2);
        gt.setKey("GT");

        OptionVO gte = new OptionVO();
        gte.setValue("GTE");
        gte.setLabel("大于等于");
        gte.setSortNo(2);
        gte.setKey("GTE");

        OptionVO eq = new OptionVO();
        eq.setValue("EQ");
        eq.setLabel("等于");
        eq.setSortNo(2);
        eq.setKey("EQ");

        OptionVO neq = new OptionVO();
        neq.setValue("NEQ");
        neq.setLabel("不等于");
        neq.setSortNo(2);
        neq.setKey("NEQ");

        OptionVO gtLt = new OptionVO();
        gtLt.setValue("GT_LT");
        gtLt.setLabel("大于&&小于");
        gtLt.setSortNo(2);
        gtLt.setKey("GT_LT");

        OptionVO gteLte = new OptionVO();
        gteLte.setValue("GTE_LTE");
        gteLte.setLabel("大于等于&&小于等于");
        gteLte.setSortNo(2);
        gteLte.setKey("GTE_LTE");

        // The type is input here, whereas the same targetLength field is typed number in
        // numberRangeFields.
        FieldVO targetField = new FieldVO();
        targetField.setLabel("目标值");
        targetField.setFieldName("targetLength");
        targetField.setFieldType("input");
        targetField.setPlaceholder("请输入目标值");

        List<FieldVO> targetFields = new ArrayList<>();
        lt.setFields(targetFields);
        lte.setFields(targetFields);
        gt.setFields(targetFields);
        gte.setFields(targetFields);
        eq.setFields(targetFields);
        neq.setFields(targetFields);

        FieldVO minField = new FieldVO();
        minField.setLabel("最小值");
        minField.setFieldName("minLength");
        minField.setFieldType("number");
        minField.setPlaceholder("请输入最小值日期");

        FieldVO maxField = new FieldVO();
        maxField.setLabel("最大值");
        maxField.setFieldName("maxLength");
        maxField.setFieldType("number");
        maxField.setPlaceholder("请输入最大值日期");

        List<FieldVO> minMaxFields = new ArrayList<>();
        minMaxFields.add(minField);
        minMaxFields.add(maxField);
        gteLte.setFields(minMaxFields);
        gtLt.setFields(minMaxFields);
        targetFields.add(targetField);

        List<OptionVO> options = new ArrayList<>();
        options.add(lt);
        options.add(lte);
        options.add(gt);
        options.add(gte);
        options.add(gtLt);
        options.add(gteLte);
        options.add(eq);
        options.add(neq);
        dateRange.setList(options);

        return list;
    }

    /**
     * Two date checks under rangeType: the option valued datePattern leads to a format input, and
     * dateRangeType leads to the comparison picker. The value datePattern is the same string as
     * the field name that datePatternFields uses.
     */
    protected List<FieldVO> dateFields() {
        List<FieldVO> list = new ArrayList<>();
        FieldVO rangeType = new FieldVO();
        rangeType.setFieldName("rangeType");
        rangeType.setFieldType("select");
        rangeType.setLabel("校验范围");
        rangeType.setSortNo(1);
        rangeType.setPlaceholder("请选择校验范围");

        OptionVO datePatternOption = new OptionVO();
        datePatternOption.setLabel("日期格式");
        datePatternOption.setValue("datePattern");
        datePatternOption.setSortNo(1);
        datePatternOption.setFields(datePatternFields());

        OptionVO dateRangeOption = new OptionVO();
        dateRangeOption.setLabel("日期范围");
        dateRangeOption.setValue("dateRangeType");
        dateRangeOption.setSortNo(2);
        dateRangeOption.setFields(dateRangeFields());

        List<OptionVO> dictOptions = new ArrayList<>();
        dictOptions.add(datePatternOption);
        dictOptions.add(dateRangeOption);

        rangeType.setList(dictOptions);
        list.add(rangeType);
        return list;
    }

    /**
     * Builds the same eight operators, in the same list order and with the same sharing of operand
     * lists, as the other comparison builders. Every operand field here (targetValue, minValue,
     * maxValue) has type input rather than number, so all date bounds arrive as typed text.
     */
    protected List<FieldVO> dateRangeFields() {
        List<FieldVO> list = new ArrayList<>();

        FieldVO dateRange = new FieldVO();
        dateRange.setFieldName("rangeType");
        dateRange.setFieldType("select");
        dateRange.setLabel("校验范围");
        dateRange.setSortNo(1);
        dateRange.setPlaceholder("请选择日期校验范围");

        list.add(dateRange);
        OptionVO lt = new OptionVO();
        lt.setValue("LT");
        lt.setLabel("小于");
        lt.setSortNo(1);
        lt.setKey("LT");

        OptionVO lte = new OptionVO();
        lte.setValue("LTE");
        lte.setLabel("小于等于");
        lte.setSortNo(1);
        lte.setKey("LTE");

        OptionVO gt = new OptionVO();
        gt.setValue("GT");
        gt.setLabel("大于");
        gt.setSortNo(2);
        gt.setKey("GT");

        OptionVO gte = new OptionVO();
        gte.setValue("GTE");
        gte.setLabel("大于等于");
        gte.setSortNo(2);
        gte.setKey("GTE");

        OptionVO eq = new OptionVO();
        eq.setValue("EQ");
        eq.setLabel("等于");
        eq.setSortNo(2);
        eq.setKey("EQ");

        OptionVO neq = new OptionVO();
        neq.setValue("NEQ");
        neq.setLabel("不等于");
        neq.setSortNo(2);
        neq.setKey("NEQ");

        OptionVO gtLt = new OptionVO();
        gtLt.setValue("GT_LT");
        gtLt.setLabel("大于&&小于");
        gtLt.setSortNo(2);
        gtLt.setKey("GT_LT");

        OptionVO gteLte = new OptionVO();
        gteLte.setValue("GTE_LTE");
        gteLte.setLabel("大于等于&&小于等于");
        gteLte.setSortNo(2);
        gteLte.setKey("GTE_LTE");

        // Unlike the number and length pickers, the single-bound operand here is named
        // targetValue, not targetLength.
        FieldVO targetField = new FieldVO();
        targetField.setLabel("目标值");
        targetField.setFieldName("targetValue");
        targetField.setFieldType("input");
        targetField.setPlaceholder("请输入目标值");

        List<FieldVO> targetFields = new ArrayList<>();
        lt.setFields(targetFields);
        lte.setFields(targetFields);
        gt.setFields(targetFields);
        gte.setFields(targetFields);
        eq.setFields(targetFields);
        neq.setFields(targetFields);

        FieldVO minField = new FieldVO();
        minField.setLabel("最小值");
        minField.setFieldName("minValue");
        minField.setFieldType("input");
        minField.setPlaceholder("请输入最值日期");

        FieldVO maxField = new FieldVO();
        maxField.setLabel("最大值");
        maxField.setFieldName("maxValue");
        maxField.setFieldType("input");
        maxField.setPlaceholder("请输入最大日期");

        List<FieldVO> minMaxFields = new ArrayList<>();
        minMaxFields.add(minField);
        minMaxFields.add(maxField);
        gteLte.setFields(minMaxFields);
        gtLt.setFields(minMaxFields);
        // Added after the six setFields calls, which is fine because those options all refer to
        // this list.
        targetFields.add(targetField);

        List<OptionVO> options = new ArrayList<>();
        options.add(lt);
        options.add(lte);
        options.add(gt);
        options.add(gte);
        options.add(gtLt);
        options.add(gteLte);
        options.add(eq);
        options.add(neq);
        dateRange.setList(options);
        return list;
    }


    /**
     * A single input named datePattern; its placeholder gives the expected style by example,
     * yyyy-MM-dd HH:mm:ss.
     */
    protected List<FieldVO> datePatternFields() {
        List<FieldVO> list = new ArrayList<>();

        FieldVO rangeType = new FieldVO();
        rangeType.setFieldName("datePattern");
        rangeType.setFieldType("input");
        rangeType.setLabel("日期格式");
        rangeType.setSortNo(1);
        rangeType.setPlaceholder("请输入日期格式:yyyy-MM-dd HH:mm:ss");

        list.add(rangeType);
        return list;
    }


    /**
     * Unlike the other builders, this one returns four top-level fields rather than one select.
     * rangeType chooses whether the dictionary value or its key is checked, dataDictKey chooses
     * the dictionary, jsonPath points into the data, and include chooses between include and
     * exclude. All four have sortNo 1, so only list order separates them.
     */
    protected List<FieldVO> dataDictFields() {
        List<FieldVO> list = new ArrayList<>();
        FieldVO dictRange = new FieldVO();
        dictRange.setFieldName("rangeType");
        dictRange.setFieldType("select");
        dictRange.setLabel("校验范围");
        dictRange.setSortNo(1);
        dictRange.setPlaceholder("请选择校验范围");

        // Neither option gets a key or nested fields; the choice is carried by value alone.
        OptionVO dictOptionValue = new OptionVO();
        dictOptionValue.setLabel("数据字典值");
        dictOptionValue.setValue("dataDictValue");
        dictOptionValue.setSortNo(1);

        OptionVO dictOptionKey = new OptionVO();
        dictOptionKey.setLabel("数据字典KEY");
        dictOptionKey.setValue("dataDictKey");
        dictOptionKey.setSortNo(2);

        List<OptionVO> dictOptions = new ArrayList<>();
        dictOptions.add(dictOptionValue);
        dictOptions.add(dictOptionKey);

        dictRange.setList(dictOptions);
        list.add(dictRange);


        // No option list is set on this select in this method, unlike the other two selects in the
        // returned list, so its choices are not part of this tree.
        FieldVO fieldVO = new FieldVO();
        fieldVO.setFieldName("dataDictKey");
        fieldVO.setFieldType("select");
        fieldVO.setLabel("数据字典");
        fieldVO.setSortNo(1);
        fieldVO.setPlaceholder("请选择数字字典");

        list.add(fieldVO);

        // A free-text path whose placeholder shows the $.xx.xx form; nothing here parses or checks
        // it.
        FieldVO jsonPath = new FieldVO();
        jsonPath.setFieldName("jsonPath");
        jsonPath.setFieldType("input");
        jsonPath.setLabel("JsonPath");
        jsonPath.setPlaceholder("请输入$.xx.xx JsonPath");
        jsonPath.setSortNo(1);
        list.add(jsonPath);

        // Sets include and exclude as plain values with sortNo 1 and 2, with no nested fields, so
        // picking either ends the branch.
        FieldVO relationFieldVo = new FieldVO();
        relationFieldVo.setFieldName("include");
        relationFieldVo.setFieldType("select");
        relationFieldVo.setLabel("包含关系");
        relationFieldVo.setPlaceholder("请选择包含关系");
        relationFieldVo.setSortNo(1);

        OptionVO includeOption = new OptionVO();
        includeOption.setLabel("包含");
        includeOption.setValue("include");
        includeOption.setSortNo(1);

        OptionVO excludeOption = new OptionVO();
        excludeOption.setLabel("不包含");
        excludeOption.setValue("exclude");
        excludeOption.setSortNo(2);

        List<OptionVO> relationOptions = new ArrayList<>();
        relationOptions.add(includeOption);
        relationOptions.add(excludeOption);
        relationFieldVo.setList(relationOptions);
        list.add(relationFieldVo);
        return list;

    }

}
