package com.calnelor.tenant.excel.validation;

import com.calnelor.tenant.excel.domain.DataRow;

import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * Checks a read row against its Bean Validation annotations. A DataRow gets the outcome in
 * validatedStatus and the violation messages, joined by ";", in validatedMessage.
 */
public final class ExcelValidator {
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    private ExcelValidator() {
    }

    public static <T> T validate(T row) {
        Set<ConstraintViolation<T>> violations = VALIDATOR.validate(row);
        if (row instanceof DataRow) {
            DataRow dataRow = (DataRow) row;
            dataRow.setValidatedStatus(violations.isEmpty());
            dataRow.setValidatedMessage(violations.stream().map(ConstraintViolation::getMessage)
                    .sorted().collect(Collectors.joining(";")));
        }
        return row;
    }
}
