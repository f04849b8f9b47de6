/*
 * Counts how often each config key is fetched and, once a 48-hour window has passed, uploads the
 * counts and starts over. The counts live in shared preferences as one JSON object string, mapping
 * each config key to its count, with the window start stored under a second key. onConfigGet
 * passes each fetch to saveConfigKey, which reads, increments and writes back the counts, then
 * checks the window.
 */
package com.alibaba.gov.android.config.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.config.request.rpc.configrecord.UploadConfigRecord;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

/**
 * 获取配置回调监听
 **/
public class GetConfigListener implements IGetConfigListener {

    private static final String KEY_CURRENT_CONFIG_KEY_LIST = "key_current_config_key_list";
    private static final String KEY_GET_CONFIG_LAST_TIME = "key_get_config_last_time";

    @Override
    public void onConfigGet(String configKey) {
       saveConfigKey(configKey);
    }

    /**
     * 保存拉取过的配置
     * @param configKey 配置key
     */
    private void saveConfigKey(String configKey){
        long currentTimeMillis = System.currentTimeMillis();
        String currentConfigKeyList = SharedPreferencesUtil.getString(KEY_CURRENT_CONFIG_KEY_LIST, null);

        JSONObject currentJSONObject = new JSONObject();
        if (!TextUtils.isEmpty(currentConfigKeyList)){
            currentJSONObject = JSON.parseObject(currentConfigKeyList);
        }else {
            // The window start is written only when no counts are stored, that is on the first
            // fetch ever or the first one after a reset.
            SharedPreferencesUtil.putLong(KEY_GET_CONFIG_LAST_TIME,currentTimeMillis);
        }

        // getIntValue gives 0 for a missing key and parses the stored string back to an int, so a
        // key's first fetch stores "1" and its next one "2".
        int value = currentJSONObject.getIntValue(configKey);
        value += 1;
        currentJSONObject.put(configKey,String.valueOf(value));
        SharedPreferencesUtil.putString(KEY_CURRENT_CONFIG_KEY_LIST,currentJSONObject.toJSONString());

        // Defaulting to now makes the difference 0 when no start time is stored, so no upload
        // happens.
        long lastTime = SharedPreferencesUtil.getLong(KEY_GET_CONFIG_LAST_TIME, currentTimeMillis);
        long time = 48 * 60 * 60 * 1000L;
        // 48*60*60*1000 is 172,800,000 ms; with a window started at t, a fetch at t+172,800,001
        // uploads but one at exactly t+172,800,000 does not, because the test is strict.
        if (currentTimeMillis - lastTime > time){
            //上传配置key
            uploadConfigKey(currentJSONObject);

            //清除配置key保存集合
            SharedPreferencesUtil.remove(KEY_CURRENT_CONFIG_KEY_LIST);
            // With both keys gone, the next fetch finds no counts and opens a new window; the
            // upload above already included the current fetch.
            SharedPreferencesUtil.remove(KEY_GET_CONFIG_LAST_TIME);
        }
    }

    /**
     * 上传配置key
     * @param configKeys 配置key及拉取次数
     */
    private void uploadConfigKey(JSONObject configKeys){
        UploadConfigRecord.uploadConfigRecord(configKeys);
    }
}
