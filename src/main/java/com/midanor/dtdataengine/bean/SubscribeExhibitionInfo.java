package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class SubscribeExhibitionInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private List<ExhibitionServiceBean> data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public List<ExhibitionServiceBean> getData() {
        return data;
    }

    public void setData(List<ExhibitionServiceBean> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
