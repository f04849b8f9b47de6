/*
 * Supplies a theme JSON object, built lazily from a config entry or a bundled asset and then
 * cached in the singleton. The config name must be registered before the first getGlobalCSS call.
 * After that, the parsed result is kept and a newly registered name is never read.
 */
package com.alibaba.android.tesseract.core.theme;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.utils.ConfigUtils;
import com.alibaba.android.tesseract.core.utils.FileUtils;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.ApplicationAgent;

public class ThemeEngine {

    private static final String DEFAULT_CONFIG_THEME = "app_theme";
    private static final String TAG                  = "ThemeEngine";
    private static ThemeEngine  INSTANCE             = null;

    private String      mConfigThemeName  = DEFAULT_CONFIG_THEME;
    private JSONObject  mGlobalCSS        = null;

    private ThemeEngine() {
    }

    /**
     * Only affects parsing that has not happened yet; it does not clear mGlobalCSS.
     */
    public void registerConfigName(String configName) {
        mConfigThemeName = configName;
    }

    public static ThemeEngine getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ThemeEngine();
        }
        return INSTANCE;
    }

    public JSONObject getGlobalCSS() {
        if (mGlobalCSS == null) {
            mGlobalCSS = parseGlobalCSS();
        }
        return mGlobalCSS;
    }

    private JSONObject parseGlobalCSS() {
        JSONObject themeJson = new JSONObject();
        // The config value takes priority, and the asset named after the config, app_theme.json by
        // default, is read only when the config is empty or absent.
        String theme = ConfigUtils.getConfig(mConfigThemeName);
        if (TextUtils.isEmpty(theme)) {
            theme = FileUtils.getAssertFile(ApplicationAgent.getApplication(), mConfigThemeName + ".json");
        }
        if (!TextUtils.isEmpty(theme)) {
            try {
                // Malformed JSON is logged and the empty object from above is returned;
                // getGlobalCSS caches that empty object like any real theme.
                themeJson = JSONObject.parseObject(theme);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        return themeJson;
    }
}
