package com.midanor.zhengwuwang.bean;

import java.util.List;

public class AddressReceiveInfo {
    private List<AddressReceiveInfo.DataBean> data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public List<AddressReceiveInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<AddressReceiveInfo.DataBean> data) {
        this.data = data;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** One shipping address (the fields of the live ShippingAddressBean, which the list shows). */
    public static class DataBean {
        private int id;
        private String name;
        private String phone;
        private String address;
        private String street;
        private String postcode;
        private String description;
        private String userId;
        private int provinceCode;
        private String provinceName;
        private int cityCode;
        private String cityName;
        private int regionCode;
        private String regionName;
        private int isDefault;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
