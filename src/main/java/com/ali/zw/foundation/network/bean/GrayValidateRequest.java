/*
 * Body sent by PortalService.grayValidate, carrying user and device identifiers.
 */
package com.ali.zw.foundation.network.bean;

public class GrayValidateRequest {
    /**
     * Not set by the constructor, so every request carries this same name.
     */
    private String name = "GRAY_SWITCH_ANDROID_V_5_13_3";
    private String userId;
    private String mobile;
    private String deviceId;
    private String aliDeviceId;

    public GrayValidateRequest(String userId, String mobile, String deviceId, String aliDeviceId) {
        this.userId = userId;
        this.mobile = mobile;
        this.deviceId = deviceId;
        this.aliDeviceId = aliDeviceId;
    }
}
