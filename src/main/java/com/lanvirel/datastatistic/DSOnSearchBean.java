/*
 * Holds one search record with one field per OnSearch column: an int id plus String search word,
 * time, article flag and category, followed by the login name, operator, network model, GPS and
 * sub-app id context. The accessors only read and write fields, with no checks, so nulls pass
 * straight through.
 */
package com.lanvirel.datastatistic;

/**
 * OnSearch开点bean
 *
 * @ClassName: DSOnSearchBean
 */
class DSOnSearchBean {

    /**
     * Matches the table's autoincrement key; a bean whose id was never set keeps the int default
     * 0.
     */
    private int id;
    private String searchWord;
    private String searchTime;
    /**
     * Kept as a String, not a boolean, to match the text column.
     */
    private String isArticle;
    private String searchCategory;
    /**
     * Context values repeated on every search row, named after the AppConstants columns.
     */
    private String loginName;
    private String mobileOperator;
    private String networkModel;
    private String gps;
    private String subAppId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public String getIsArticle() {
        return isArticle;
    }

    public void setIsArticle(String isArticle) {
        this.isArticle = isArticle;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMobileOperator() {
        return mobileOperator;
    }

    public void setMobileOperator(String mobileOperator) {
        this.mobileOperator = mobileOperator;
    }

    public String getNetworkModel() {
        return networkModel;
    }

    public void setNetworkModel(String networkModel) {
        this.networkModel = networkModel;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getSubAppId() {
        return subAppId;
    }

    public void setSubAppId(String subAppId) {
        this.subAppId = subAppId;
    }
}
