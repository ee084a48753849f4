/*
 * Args implementation backed by a HashMap: set stores any value under a string key, and get
 * returns it cast to whatever type the caller assigns it to.
 */
package com.calnelor.tenant.data.rule.object.context;

import com.calnelor.tenant.data.rule.core.context.Args;

import java.util.HashMap;
import java.util.Map;

public class DefaultArgs implements Args {

    private Map<String, Object> params;

    public DefaultArgs() {
        params = new HashMap<>(12);
    }

    @Override
    public <T> void set(String key, T obj) {
        params.put(key, obj);
    }

    @Override
    public <T> T get(String key) {
        // A missing key and a key stored with null both yield null; a wrong target type only fails
        // with ClassCastException at the caller's assignment.
        if (params.containsKey(key))
            return (T) params.get(key);
        else return null;
    }

    public String getMessage() {
        return get(ArgsConstant.MESSAGE);
    }

    @Override
    public <T> T getValue() {
        // Shortcut for get(VALUE), just as getMessage reads MESSAGE.
        if (params.containsKey(ArgsConstant.VALUE))
            return (T) params.get(ArgsConstant.VALUE);
        else return null;
    }

    @Override
    public String toString() {
        return "DefaultArgs{" +
                "params=" + params +
                '}';
    }
}
