package com.calnelor.tenant.data.domain.check;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * SQL变更: the rewritten SQL and the output columns the user may not see.
 */
@Getter
@ToString
public class SqlChange implements Serializable {

    private static final long serialVersionUID = 8017366427361254090L;

    private final String newSql;

    @Setter
    private List<String> blackList;

    public SqlChange(String newSql) {
        this.newSql = newSql;
    }

    public SqlChange(String newSql, List<String> blackList) {
        this.newSql = newSql;
        this.blackList = blackList;
    }
}
