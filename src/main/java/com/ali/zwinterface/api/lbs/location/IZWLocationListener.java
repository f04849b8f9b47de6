package com.ali.zwinterface.api.lbs.location;

/**
 * <p>定位结果监听器</p>
 */
public interface IZWLocationListener {
    /**
     * 定位成功回调
     */
    void onLocationUpdateSuccess(ZWLocation zwLocation);

    /**
     * 定位失败回调
     *
     * @param errorCode 错误码
     */
    void onLocationUpdateFail(int errorCode);
}
