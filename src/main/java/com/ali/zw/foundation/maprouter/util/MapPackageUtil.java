/*
 * Reports which of the three map apps named in packageNames are installed, in the order of that
 * array. It reads every installed package through the PackageManager and checks each listed name
 * against them.
 */
package com.ali.zw.foundation.maprouter.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class MapPackageUtil {
    public static String[] packageNames = new String[]{//高德地图、百度地图、腾讯地图包名
            "com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"
    };

    public static List<String> getInstalledPackageName(Context context) {
        List<String> installedList = new ArrayList<>();
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        List<String> packageList = new ArrayList<>();
        for (PackageInfo info : list) {
            packageList.add(info.packageName);
        }
        // Walking packageNames rather than the installed list keeps the result in array order and
        // at most three entries long.
        for (String name : packageNames) {
            boolean result = packageList.contains(name);
            if (result) {
                installedList.add(name);
            }
        }
        return installedList;
    }
}
