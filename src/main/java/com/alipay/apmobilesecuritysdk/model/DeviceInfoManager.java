/*
 * Keeps one lazily created instance that merges the static and dynamic attribute maps from four
 * model classes into a single sorted map, and derives a SHA-1 hex digest over the static entries.
 * The shared field data is rebuilt from scratch by getStaticInfo. getDataMap fills it only when it
 * is null and then adds dynamic entries on every call. calculateStaticInfoHash always rebuilds it
 * first, which discards any dynamic entries. reset sets it to null so the next getDataMap gathers
 * static values again.
 */
package com.alipay.apmobilesecuritysdk.model;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.type.DevType;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DeviceInfoManager {

    /**
     * Created on the first getInstance call; the second null check inside the lock stops two
     * racing threads from each creating an instance.
     */
    private static DeviceInfoManager _instance = null;

    public static DeviceInfoManager getInstance() {
        if (_instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (_instance == null) {
                    _instance = new DeviceInfoManager();
                }
            }
        }
        return _instance;
    }

    /**
     * A TreeMap, so keys iterate in sorted order; null until static info is first gathered and
     * again after reset.
     */
    private Map<String, DevType<?>> data = null;

    //返回null代表计算摘要失败
    public String calculateStaticInfoHash(Context context, Map<String, Object> configMap) {
        String hash = null;

        getStaticInfo(context, configMap);

        // Sorting fixes the key order fed to the digest, so equal contents always give the same
        // hash.
        List<String> keyList = new ArrayList<String>(data.keySet());
        Collections.sort(keyList);

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");   //should not fail since we're using a well-known digest

            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                DevType<?> value = data.get(key);

                // Each entry contributes "key=" followed by the value bytes, and a null value
                // contributes only "key="; no separator is placed between entries.
                md.update((key + "=").getBytes());

                if (value != null) {
                    md.update(value.data());
                }
            }

            byte[] tmp = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tmp.length; ++i) {
                // Each byte becomes two lowercase hex digits, so the 20-byte SHA-1 result gives a
                // 40-character string; for example, byte -1 formats as "ff".
                sb.append(String.format("%02x", tmp[i]));
            }
            hash = sb.toString();

        } catch (Exception e) {
            // hash stays null
        }

        return hash;
    }

    public Map<String, DevType<?>> getDataMap(Context context, Map<String, Object> configMap) {

        if (data == null) {
            getStaticInfo(context, configMap);
        }

        // Dynamic entries are put after the static ones, so on a shared key the dynamic value
        // wins, and they remain in data across calls.
        getDynamicInfo(context, configMap);
        return data;
    }

    private void getStaticInfo(Context context, Map<String, Object> configMap) {
        data = new TreeMap<String, DevType<?>>();

        // Later putAll calls overwrite earlier ones on a shared key, so ApplicationInfoModel
        // entries take precedence.
        data.putAll(CustomInfoModel.getStaticCustomInfo(context, configMap));
        data.putAll(EnvironmentInfoModel.getStaticEnvironmentInfo(context, configMap));
        data.putAll(DeviceInfoModel.getStaticDeviceInfo(context));
        data.putAll(ApplicationInfoModel.getStaticAppInfo(context, configMap));
    }

    private void getDynamicInfo(Context context, Map<String, Object> configMap) {
        data.putAll(CustomInfoModel.getDynamicCustomInfo(context, configMap));
        data.putAll(EnvironmentInfoModel.getDynamicEnvironmentInfo(context, configMap));
        data.putAll(DeviceInfoModel.getDynamicDeviceInfo(context));
        data.putAll(ApplicationInfoModel.getDynamicAppInfo(context, configMap));
    }

    public void reset() {
        data = null;
    }
}
