package com.alibaba.jupiter.extension.navigation.bean;

/**
 * Subscription status of the service an H5 page belongs to: count is the subscribe state the
 * title-bar button shows (2 means no button), with the service's id and image.
 */
public class ServiceStatusBean {
    private int count;
    private String serviceId;
    private String serviceImg;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceImg() {
        return serviceImg;
    }

    public void setServiceImg(String serviceImg) {
        this.serviceImg = serviceImg;
    }
}
