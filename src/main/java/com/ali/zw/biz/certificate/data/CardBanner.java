package com.ali.zw.biz.certificate.data;

/**
 * Request body of the card-bag calls: region, paging, and the optional type filter and card-name
 * search key. The type filter is left out of the body unless set.
 */
public class CardBanner {
    private String cityCode;
    private int pageNo;
    private int pageSize;
    private Integer type;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
