/*
 * Decides whether this device uploads or reports boot-time logs, driven by a remote config read
 * through ConfigService. updateUploadConfig must run first: it parses the config string into the
 * enabled flag and a map from hour-of-day strings to ConfigInfo. uploadLog reads that shared state
 * and picks the entry for the current hour. It then samples the device by its id through
 * isRateHit, and either flushes and uploads each listed biz type or logs one behaviour event per
 * biz type. The single instance is created lazily under the class lock.
 */
package com.alipay.mobile.tianyanadapter.logging.strategy;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class BootUploadManager {

    private static BootUploadManager instance;

    /**
     * Stays false until a config with enable true parses, so uploadLog does nothing before a
     * successful updateUploadConfig.
     */
    private boolean enabled = false;
    private final String configKey = "kBootLogUploadConfigKey";
    private ConfigService configService;
    /**
     * Keyed by hour strings matched against String.valueOf of the current hour, for example "8"
     * and not "08". It is null when the config has no timeConfig.
     */
    private Map<String, ConfigInfo> uploadConfigs;

    private BootUploadManager() {
        // A null service here makes every updateUploadConfig call return early, which leaves
        // uploads disabled.
        configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
    }

    public static synchronized BootUploadManager getInstance() {
        if (instance == null) {
            instance = new BootUploadManager();
        }
        return instance;
    }

    public boolean isBootUploadEnable() {
        return enabled;
    }

    public Map<String, ConfigInfo> getUploadConfigs() {
        return uploadConfigs;
    }

    public void updateUploadConfig() {
        if (configService == null) {
            LoggerFactory.getTraceLogger().info("BootUploadManager", "updateUploadConfig configService is null");
            return;
        }
        String configStr = configService.getConfig(configKey);
        if (TextUtils.isEmpty(configStr)) {
            LoggerFactory.getTraceLogger().info("BootUploadManager", "updateUploadConfig configStr is null");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(configStr);
            // getBoolean throws when the key is missing; the catch below then leaves the earlier
            // enabled and uploadConfigs in place. enabled is set only together with uploadConfigs,
            // and an empty or missing timeConfig clears the earlier hour settings.
            boolean enable = jsonObject.getBoolean("enable");
            String timeConfig = jsonObject.optString("timeConfig");
            if (TextUtils.isEmpty(timeConfig)) {
                LoggerFactory.getTraceLogger().info("BootUploadManager", "updateUploadConfig timeConfig is null");
                uploadConfigs = null;
                this.enabled = enable;
                return;
            }
            // If parsing throws, the catch is reached before enabled is assigned, so a bad
            // timeConfig keeps both earlier values.
            uploadConfigs = com.alibaba.fastjson.JSONObject.parseObject(timeConfig,
                    new TypeReference<Map<String, ConfigInfo>>() {
                    });
            this.enabled = enable;
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("BootUploadManager", throwable);
        }
    }

    public void uploadLog() {
        if (!enabled) {
            LoggerFactory.getTraceLogger().info("BootUploadManager", "uploadLog isEnable is false");
            return;
        }
        if (uploadConfigs == null) {
            LoggerFactory.getTraceLogger().info("BootUploadManager", "uploadConfigs is null");
            return;
        }
        try {
            // The hour is always read in Asia/Shanghai time whatever the device's zone, so a key
            // "9" matches 9:00 to 9:59 there.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            LoggerFactory.getTraceLogger().info("BootUploadManager", "current hour = " + hours);
            if (!uploadConfigs.containsKey(String.valueOf(hours))) {
                LoggerFactory.getTraceLogger().info("BootUploadManager", "not contains hours = " + hours);
                return;
            }
            LoggerFactory.getTraceLogger().info("BootUploadManager", "hit hours = " + hours);
            ConfigInfo configInfo = uploadConfigs.get(String.valueOf(hours));
            // A key can be present with a null value in the parsed map, so this is checked apart
            // from containsKey.
            if (configInfo == null) {
                LoggerFactory.getTraceLogger().info("BootUploadManager", "configInfo is null");
                return;
            }
            LoggerFactory.getTraceLogger().info("BootUploadManager", "Rate = " + configInfo.getRate());
            if (isRateHit(configInfo.getRate(), LoggerFactory.getLogContext().getDeviceId())) {
                List<String> bizTypes = configInfo.getBiztypes();
                // An action other than "upload" or "log" matches neither branch and does nothing.
                if ("upload".equals(configInfo.getAction())) {
                    for (String bizType : bizTypes) {
                        if (!TextUtils.isEmpty(bizType)) {
                            Bundle extras = new Bundle();
                            extras.putString("event", "boot");
                            // Each biz type is flushed first and then queued for upload with the
                            // extra event=boot.
                            LoggerFactory.getLogContext().flush(bizType, false);
                            LoggerFactory.getLogContext().uploadAfterSync(bizType, null, extras);
                            LoggerFactory.getTraceLogger().info("BootUploadManager", "upload bizType = " + bizType);
                        }
                    }
                } else if ("log".equals(configInfo.getAction())) {
                    for (String bizType : bizTypes) {
                        if (!TextUtils.isEmpty(bizType)) {
                            Behavor behavor = new Behavor();
                            behavor.setBehaviourPro("LogMonitor");
                            behavor.setSeedID("BootLogUpload");
                            // The rate, the hour and the biz type fill the behaviour's three
                            // parameters; for example rate 30 at hour 8 gives "30", "8" and the
                            // biz type name.
                            behavor.setParam1(configInfo.getRate() + "");
                            behavor.setParam2(String.valueOf(hours));
                            behavor.setParam3(bizType);
                            LoggerFactory.getBehavorLogger().event(null, behavor);
                        }
                    }
                }
            } else {
                LoggerFactory.getTraceLogger().info("BootUploadManager", "not hit test");
                return;
            }

        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("BootUploadManager", throwable);
        }
    }

    /**
     * Returns true for a rate of 100 or more and false for 0 or less before it looks at the id. A
     * missing id, or one shorter than two characters, also misses.
     */
    private static boolean isRateHit(int rate, String utdid) {
        // 大于99则全量
        if (rate > 99) {
            return true;
        }
        // 小于等于0则直接返回false
        if (rate <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(utdid) || utdid.length() < 2) {
            return false;
        }
        // utdid末两位按64进制转为十进制，不大于rate * 41则命中
        int target = rate * 41;
        String s = utdid.substring(utdid.length() - 2, utdid.length());
        long current = IntUtil.c64to10(s);
        LoggerFactory.getTraceLogger().info("BootUploadManager", "utdid current10 = " + current);
        return current <= target;
    }
}
