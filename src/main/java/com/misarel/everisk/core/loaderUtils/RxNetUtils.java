package com.misarel.everisk.core.loaderUtils;

import android.content.Context;

import com.misarel.andJni.JniLib1562072802;

public class RxNetUtils {

    /**获取网络类型
     * @param context 上下文句柄
     * @return int 网络类型
     */
    public static int getNetworkType(Context context) {
    	return JniLib1562072802.cI(context, 76);
    }

    /**根据网络类型获取网络名称
     * @param networkType 网络类型
     * @return 网络名称
     */
    public static String getMobileNetworkTypeName(int networkType) {
    	return (String) JniLib1562072802.cL(networkType, 77);
    }
    
    /**获取网络类型
     * @param context 上下文
     * @return String 网络类型
     */
    public static String getNetWorkTypeName(Context context) {
    	return (String) JniLib1562072802.cL(context, 78);
    }
}
