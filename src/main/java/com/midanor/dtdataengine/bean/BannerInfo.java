package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the banners
 * (as the top carousels show them) under data.
 */
public class BannerInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private List<BannerInfo2.DataBean.BannerContentListBean> data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public List<BannerInfo2.DataBean.BannerContentListBean> getData() {
        return data;
    }
}
