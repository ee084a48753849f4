package com.calnelor.tenant.data.domain.result;

import com.calnelor.tenant.data.domain.check.SqlChange;

import java.io.Serializable;
import java.util.stream.Stream;

import lombok.ToString;

/**
 * 检查结果: a status, a message that is never null (it goes into protobuf setters), and the SQL
 * change of an UPDATE.
 */
@ToString
public class CheckResult implements Serializable {

    private static final long serialVersionUID = -1861297471016862451L;

    private final CheckStatus status;

    private final String message;

    private final SqlChange sqlChange;

    public CheckResult(CheckStatus status) {
        this(status, null, null);
    }

    /**
     * A null message falls back to the status's default message.
     */
    public CheckResult(CheckStatus status, String message) {
        this(status, message, null);
    }

    public CheckResult(CheckStatus status, SqlChange sqlChange) {
        this(status, null, sqlChange);
    }

    private CheckResult(CheckStatus status, String message, SqlChange sqlChange) {
        this.status = status;
        this.message = null != message ? message : status.getMessage();
        this.sqlChange = sqlChange;
    }

    public CheckStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The SQL change, if any: empty when none was given.
     */
    public Stream<SqlChange> streamValues() {
        return Stream.ofNullable(sqlChange);
    }
}
