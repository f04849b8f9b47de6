package com.midanor.dtdataengine.body;

/**
 * Request body; Gson writes its fields as the JSON keys.
 */
public class CommitHotWord {
    private String word;
    private String regionCode;
    private String userId;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
