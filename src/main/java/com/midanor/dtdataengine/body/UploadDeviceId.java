/*
 * Links a userId to two device ids, aliDeviceId and phoneDeviceId, all set once by the
 * constructor.
 */
package com.midanor.dtdataengine.body;

public class UploadDeviceId {

    private String userId;
    private String aliDeviceId;
    private String phoneDeviceId;

    public UploadDeviceId(String userId, String aliDeviceId, String phoneDeviceId) {
        this.userId = userId;
        this.aliDeviceId = aliDeviceId;
        this.phoneDeviceId = phoneDeviceId;
    }
}
