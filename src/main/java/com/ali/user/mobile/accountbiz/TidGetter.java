/*
 * Builds a Tid value from the device information that the device service returns. The service is
 * looked up once in the constructor, and each getClientTid call queries it again and copies its
 * fields into a new Tid.
 */
package com.ali.user.mobile.accountbiz;

import android.content.Context;

import com.ali.user.mobile.account.bean.Tid;
import com.ali.user.mobile.account.domain.MspDeviceInfoBean;
import com.ali.user.mobile.accountbiz.extservice.DeviceService;
import com.ali.user.mobile.accountbiz.extservice.manager.AntExtServiceManager;
import com.ali.user.mobile.log.AliUserLog;

/**
 * 获得设备综合信息
 *
 */
public class TidGetter {
    private static final String TAG = "TidGetter";

    /**
     * Set once in the constructor and used for every query afterwards.
     */
    private DeviceService mDeviceService;

    /**
     * 构造函数
     */
    public TidGetter(Context context) {
        mDeviceService = AntExtServiceManager.getDeviceService(context);
    }

    /**
     * 获得设备综合信息
     */
    public Tid getClientTid(){
        AliUserLog.d(TAG,"getClientTid");
        return getTidFromMsp();
    }

    /**
     * Copies the queried key, tid and the real and virtual device identifiers one by one; a null
     * query result would throw here.
     */
    private Tid getTidFromMsp() {
        Tid tid = new Tid();
        MspDeviceInfoBean mspDeviceInfo = mDeviceService.queryCertification();
        tid.setClientKey(mspDeviceInfo.getMspkey());
        tid.setImei(mspDeviceInfo.getImei());
        tid.setImsi(mspDeviceInfo.getImsi());
        tid.setTid(mspDeviceInfo.getTid());
        tid.setVimei(mspDeviceInfo.getVimei());
        tid.setVimsi(mspDeviceInfo.getVimsi());
        return tid;
    }
}
