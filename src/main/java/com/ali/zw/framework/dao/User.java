package com.ali.zw.framework.dao;

/**
 * One cached value of the app's local store: data (mostly JSON) kept under a string key.
 */
public class User {

    private String id;
    private String data;

    public User(String id, String data) {
        this.id = id;
        this.data = data;
    }

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
