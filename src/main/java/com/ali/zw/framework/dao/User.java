package com.ali.zw.framework.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Key-value cache row of the app database: callers store a JSON string under a key ("收藏列表"+user+url,
 * "receiving_address", ...) with insertOrReplace and read it back by key.
 */
@Entity
public class User {
    @Id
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
