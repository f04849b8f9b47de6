/*
 * Plain holder of a string key, type and value, with getters and setters and no validation; every
 * field stays null until set.
 */
package com.alibaba.analytics.core.store;

public class Property {
    private String key;
    private String type;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
