package com.midanor.dtdataengine.body;

/**
 * Request body; Gson writes its fields as the JSON keys.
 */
public class ZJCardBanner {
    private String cityCode;
    private int pageNo;
    private int pageSize;
    /** The card name a search asks for (card search only). */
    private String cardName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
