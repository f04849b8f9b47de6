package com.midanor.dtdataengine.local.entity;

/**
 * One cached server response: the JSON text under the ParamInfo id it was requested with.
 * Stored by CacheDataDao.
 */
public class CacheData {
    private String id;
    private String data;

    public CacheData() {
    }

    public CacheData(String id, String data) {
        this.id = id;
        this.data = data;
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
