package com.midanor.dtdataengine.body;

/**
 * Request body; Gson writes its fields as the JSON keys. pointX/pointY are the caller's longitude
 * and latitude, sent when a location fix exists so outlets come back nearest first.
 */
public class ServiceOutlet {
    private String cityCode;
    private int pageNo;
    private int pageSize;
    private String pointX;
    private String pointY;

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

    public String getPointX() {
        return pointX;
    }

    public void setPointX(String pointX) {
        this.pointX = pointX;
    }

    public String getPointY() {
        return pointY;
    }

    public void setPointY(String pointY) {
        this.pointY = pointY;
    }
}
