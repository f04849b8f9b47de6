/*
 * Maps H5 page URLs to native targets using gray-release rules kept in one lazily filled in-memory
 * list. On first use interceptToNative loads the rules from the SharedPreferences cache, or, when
 * that is empty, from ten remote config names that asyncConfig merges and caches. A URL matches a
 * ConfigBean when its path and its matterType/matterId pair equal the rule's exactly, and the
 * first match in list order wins. The result is the rule's target with the URL's raw query
 * appended, or null.
 */
package com.ali.zw.biz.affair.gray;

import android.net.Uri;
import android.text.TextUtils;

import com.ali.zw.foundation.gray.GrayScaleReleaseManager;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AffairGrayConfig {

    private static final String AFFAIR_GRAY_CONFIG = "zw_affair_gray_config";
    //数据下发配置名称
    private static final String[] configName = {
            "affair_router_config_0",
            "affair_router_config_1",
            "affair_router_config_2",
            "affair_router_config_3",
            "affair_router_config_4",
            "affair_router_config_5",
            "affair_router_config_6",
            "affair_router_config_7",
            "affair_router_config_8",
            "affair_router_config_9"
    };
    /**
     * Static and shared through the single instance; filled only by addToMemory, which appends and
     * never clears.
     */
    private static List<ConfigBean> mGrayConfigList;
    private static AffairGrayConfig INSTANCE = null;

    public static AffairGrayConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AffairGrayConfig();
        }

        return INSTANCE;
    }


    private AffairGrayConfig() {
        mGrayConfigList = new ArrayList<>();
    }

    /**
     * Returns null for an empty URL, when no rule matches, or when any step throws.
     */
    public String interceptToNative(String url) {
        String result = null;

        try {
            if (TextUtils.isEmpty(url)) {
                return result;
            }

            // An empty list triggers a reload on each call, so if neither the cache nor the remote
            // configs yield rules, every lookup tries loading again.
            if (mGrayConfigList.isEmpty()) {
                loadConfig();
            }

            Uri uri = Uri.parse(url);
            ConfigBean h5Config = buildH5ConfigBean(uri);
            for (ConfigBean config : mGrayConfigList) {
                if (isMatchGray(config, h5Config)) {
                    result = config.target + uri.getQuery();
                    break;
                }
            }

        } catch (Exception e) {
            return result;
        }
        return result;
    }

    /**
     * The cached local config fills the list; without one the remote configs are fetched.
     */
    private void loadConfig() {
        JSONArray localConfig = loadFromLocal();
        if (localConfig == null || localConfig.isEmpty()) {
            asyncConfig();
        } else {
            addToMemory(localConfig);
        }
    }

    /**
     * Public so callers can refresh from remote; entries are appended to the existing list rather
     * than replacing it, and the cache is overwritten only when the remote array is non-empty.
     */
    public void asyncConfig() {
        JSONArray remoteConfig = loadFromRemote();
        if (remoteConfig != null && !remoteConfig.isEmpty()) {
           addToMemory(remoteConfig);
           SharedPreferencesUtil.putString(AFFAIR_GRAY_CONFIG, remoteConfig.toJSONString());
        }
    }

    /**
     * Returns null both when nothing is cached and when the cached text fails to parse, so
     * loadConfig treats either case as a miss.
     */
    private JSONArray loadFromLocal() {
        try {
            String localConfig = SharedPreferencesUtil.getString(AFFAIR_GRAY_CONFIG, "");
            if (!TextUtils.isEmpty(localConfig)) {
                return JSONArray.parseArray(localConfig);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private JSONArray loadFromRemote() {
        JSONArray array = new JSONArray();
        // Arrays from all ten names are concatenated in name order, and that order is the order in
        // which rules are tried.
        for (String name : configName) {
            try {
                String grayConfig = GrayScaleReleaseManager.getInstance().getGrayConfig(name);
                JSONArray targetArray = JSONArray.parseArray(grayConfig);
                if (targetArray != null) {
                    array.addAll(targetArray);
                }
            } catch (Exception e) {
                // a malformed config entry is skipped
            }
        }
        return array;
    }

    private void addToMemory(JSONArray array) {
        if (array == null || array.isEmpty()) {
            return;
        }

        for (int i = 0; i < array.size(); i++) {
            // Each element is turned back into a string and bound to ConfigBean by property name,
            // so rule objects need path, params and target keys.
            mGrayConfigList.add(JSONObject.parseObject(array.getString(i), ConfigBean.class));
        }
    }

    private ConfigBean buildH5ConfigBean(Uri uri) {
        String path = uri.getPath();
        ConfigBean bean = new ConfigBean();
        bean.setPath(path);
        // A missing query parameter becomes the text null, so a URL without matterId only matches
        // a rule whose params literally end in matterId=null.
        bean.setParams("matterType=" + uri.getQueryParameter("matterType") + "&matterId=" + uri.getQueryParameter("matterId"));
        return bean;
    }

    private boolean isMatchGray(ConfigBean gray1, ConfigBean gray2) {
        if (gray1 == null || gray2 == null) {
            return false;
        }

        // The comparison is exact and case-sensitive, so rule params must list matterType before
        // matterId and hold no other parameters.
        boolean isPathMatch = TextUtils.equals(gray1.getPath(), gray2.getPath());
        boolean isParamsMatch = TextUtils.equals(gray1.getParams(), gray2.getParams());

        return isPathMatch && isParamsMatch;
    }

    public static class ConfigBean {
        private String path;
        private String params;
        private String target;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }

}
