/*
 * Collects per-row import outcomes for one sheet, keyed by row index. success and fail look up or
 * create the Row for an index, overwrite its status and append a message. Repeated calls on one
 * index therefore keep every message: fail(3, "bad") then success(3) leaves status SUCCESS and
 * message "bad;".
 */
package com.calnelor.tenant.excel.domain;

import com.google.common.base.Joiner;
import lombok.Getter;
import lombok.ToString;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Getter
@ToString
public class MessageRow implements Serializable {

    public static final String SUCCESS = "成功";

    public static final String FAIL = "失败";

    private String sheetName;

    private Map<Integer, Row> rows;

    public MessageRow(String sheetName){
        this.sheetName = sheetName;
        this.rows = new HashMap<>();
    }

    private static Row apply(Integer key) {
        return new Row();
    }


    /**
     * Returns this so calls can be chained.
     */
    public MessageRow fail(Integer index, String message){
        this.row(index, FAIL, message);
        return this;
    }

    /**
     * A Row already held under the same index is replaced, not merged.
     */
    public void putAll(Map<Integer, Row> rows){
        this.rows.putAll(rows);
    }

    /**
     * Returns the internal map itself, so callers' changes alter this instance.
     */
    public Map<Integer, Row> getRows(){
        return this.rows;
    }

    public MessageRow success(Integer index){
        this.row(index, SUCCESS, "");
        return this;
    }

    /**
     * computeIfAbsent creates a Row only on first use of an index.
     */
    private void row(Integer index, String status, String message){
        Row row = this.rows.computeIfAbsent(index, key -> new Row());
        row.setIndex(index);
        row.setStatus(status);
        row.setMessage(message);
    }


    public static class Row{

        private Integer index;

        private java.util.List<String> messages;

        private String status;

        /**
         * Private, so rows come only from MessageRow; index is 0 until set, and the list starts
         * with capacity 3.
         */
        private Row(){
            this.index = 0;
            this.messages = new java.util.ArrayList<>(3);
        }

        public Integer getIndex(){
            return this.index;
        }

        public Row setIndex(Integer index){
            this.index = index;
            return this;
        }

        /**
         * skipNulls drops null entries but keeps empty strings, so the "" from success still adds
         * a separator.
         */
        public String getMessage(){
            return Joiner.on(";").skipNulls().join(this.messages);
        }

        /**
         * Appends rather than replaces, despite the name.
         */
        public void setMessage(String message){
            this.messages.add(message);
        }

        public void setMessages(List<String> messages){
            this.messages.addAll(messages);
        }

        public String getStatus(){
            return this.status;
        }

        public Row setStatus(String status){
            this.status = status;
            return this;
        }


    }
}
