/*
 * Walks every nested sub-query breadth-first. The constructor queues the direct sub-queries, and
 * each next call returns the head of the queue and queues that sub-query's own direct sub-queries
 * behind the rest.
 */
package com.calnelor.tenant.sql.parser.utils;

import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.processor.SelectSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.ability.SubSqlAbility;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Queue;

/**
 * 逐层遍历全部子查询(含子查询的子查询), 由浅到深
 */
public class SubSqlIterator implements Iterator<Sql> {

    private final Queue<Sql> queue = new ArrayDeque<>();

    public SubSqlIterator(SubSqlAbility subSqlAbility) {
        queue.addAll(subSqlAbility.list());
    }

    @Override
    public boolean hasNext() {
        return !queue.isEmpty();
    }

    @Override
    public Sql next() {
        Sql sql = queue.poll();
        if (sql == null) {
            throw new NoSuchElementException();
        }
        // The cast assumes every sub-query wraps a select body, as JSql does for each one the
        // processors here build.
        queue.addAll(((SelectSqlProcessor) sql.buildProcessor()).buildSubSqlAbility().list());
        return sql;
    }
}
