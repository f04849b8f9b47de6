package com.midanor.dtview.bean;

/**
 * One subscribed service on the manage-subscriptions screens (name, icon, id and whether it is
 * locked in place, "socked"), built by SubscribeController from the server's exhibition items.
 * Two entries are equal when they name the same service, so a list's remove(Object) drops the
 * service a tapped tile stands for.
 */
public class SubscribeInfo {
    private String name;
    private String imgUrl;
    private int serviceId;
    private int socked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getSocked() {
        return socked;
    }

    public void setSocked(int socked) {
        this.socked = socked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SubscribeInfo && ((SubscribeInfo) o).serviceId == serviceId;
    }

    @Override
    public int hashCode() {
        return serviceId;
    }
}
