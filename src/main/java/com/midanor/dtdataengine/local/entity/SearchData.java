package com.midanor.dtdataengine.local.entity;

/**
 * One search word kept in the per-user database. Stored by SearchDataDao.
 */
public class SearchData {
    private Long id;
    private String keyword;

    public SearchData() {
    }

    public SearchData(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
