/*
 * Serves site selection for callers. show registers a data proxy in SiteProxyCenter under the id
 * SiteMidService and passes the same id to SiteInfoActivity as the proxy_id extra. The proxy loads
 * district data through the caller's SiteAPI or, when none is given, through the inner
 * implementation backed by DistrictInfoController. It hands the chosen site to the caller's
 * callback. The global site is persisted as JSON in shared preferences; when nothing is stored, a
 * default is read from the EPSiteMid module configuration with fixed fallbacks.
 */
package com.alibaba.gov.android.sitemid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteAPI;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.DistrictInfoController;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EPSiteMidServiceImpl implements ISiteMidService {

    public static final String MODULE_CONFIG_KEY = "EPSiteMid";


    /**
     * Only overwritten when AppConfig returns a JSONObject, so a value cached by an earlier call
     * survives a later lookup that finds none.
     */
    private JSONObject mConfig;
    /**
     * The proxy reads this field when it loads rather than capturing a copy, so it uses the API
     * from the most recent show call.
     */
    SiteAPI mSiteAPI = null;

    @Override
    public void show(Context context, String cityCode, SiteAPI siteAPI, int flag, Map config, final SiteSelectionCallback callback) {
        mSiteAPI = siteAPI != null ? siteAPI : new EPSiteMidDefaultSiteAPIImpl();
        // 注册选择地址的代理Proxy
        if (mSiteAPI != null) {
            // Registration happens before startActivity, so the proxy already exists under the id
            // sent as the proxy_id extra.
            SiteProxyCenter.getInstance().register("SiteMidService", new ILoadSiteInfoProxy() {
                @Override
                public void loadData(SiteParams params, OnDataLoadListener listener) {
                    // The last entry of the returned path is treated as the deepest node and the
                    // one before it as its parent. For a path [province, city], listIndex is 2, so
                    // data is the city and parentCode is the province code; a one-entry path
                    // leaves parentCode unset.
                    mSiteAPI.fetchParentData(params.code, (list, msg) -> {
                        if (list == null) {
                            // A null path ends loading here without calling the listener.
                            return;
                        }
                        int listIndex = list.size();
                        SiteModel data = list.get(listIndex - 1);
                        // Here adCode is preferred whenever it is non-null; onSiteSelected also
                        // treats an empty adCode as missing.
                        mSiteAPI.fetchSiteData(data.adCode != null ? data.adCode : data.code, (childList, error) -> {
                            SiteInfo info = new SiteInfo();
                            info.code = data.adCode != null ? data.adCode : data.code;
                            info.name = data.name;
                            if (listIndex > 1) {
                                info.parentCode = list.get(listIndex - 2).code;
                            }
                            // Children are copied only from a non-empty result. After an error or
                            // an empty result, info gets no child list, but the listener is still
                            // called with the path.
                            if (childList != null && !childList.isEmpty()) {
                                info.isLeaf = false;
                                info.list = new ArrayList<>();
                                for (SiteModel child : childList) {
                                    info.list.add(child);
                                }
                            }
                            listener.onDataLoaded(list, info);
                        });
                    });
                }

                @Override
                public void onSiteSelected(List<SiteModel> siteModels) {
                    // The last model in the selected path is the chosen site, and its adCode falls
                    // back to code before the callback receives both.
                    SiteModel data = siteModels.get(siteModels.size() - 1);
                    data.adCode = TextUtils.isEmpty(data.adCode) ? data.code : data.adCode;
                    callback.result(data, data.adCode);
                }

                @Override
                public String initialCityCode() {
                    return cityCode;
                }
            });
        }
        Intent intent = new Intent(context, SiteInfoActivity.class);
        intent.putExtra("proxy_id", "SiteMidService");
        intent.putExtra("initial_city_code", cityCode);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public void setGlobalSite(SiteModel model) {
        SharedPreferencesUtil.putString("com.alibaba.gov.android.site.local", JSON.toJSONString(model));
    }

    @Override
    public SiteModel getGlobalSite() {
        // A missing entry falls back to the configured default, but a stored value that fails to
        // parse returns null.
        String infoData = SharedPreferencesUtil.getString("com.alibaba.gov.android.site.local", "");
        if (!TextUtils.isEmpty(infoData)) {
            try {
                SiteModel data = JSON.parseObject(infoData, SiteModel.class);
                data.adCode = TextUtils.isEmpty(data.adCode) ? data.code : data.adCode;
                return data;
            } catch (Exception ex) {
                ex.printStackTrace();
                GLog.e(ex.getLocalizedMessage());
                return null;
            }
        }
        return getDefaultSite();
    }

    @Override
    public SiteModel getDefaultSite() {
        Object obj = AppConfig.getConfig(MODULE_CONFIG_KEY, "module_config");
        if (obj != null && obj instanceof JSONObject) {
            mConfig = (JSONObject)obj;
        }
        SiteModel model = new SiteModel();
        if (mConfig != null) {
            try {
                // The default is read from params.default inside module_config. A missing key or a
                // parse failure throws inside the try and leaves model as the empty SiteModel
                // created above.
                model = JSON.parseObject(mConfig.getJSONObject("params").get("default").toString(), SiteModel.class);
                model.adCode = TextUtils.isEmpty(model.adCode) ? model.code : model.adCode;
            } catch (Exception ex) {
                ex.printStackTrace();
                GLog.e(ex.getLocalizedMessage());
            }
        }
        // Each field is filled on its own. A default with only a name keeps that name and gets the
        // fixed code and adCode. A default with a code but no adCode already took that code as its
        // adCode at the line above.
        if (TextUtils.isEmpty(model.name)) {
            model.name = "省级";
        }
        if (TextUtils.isEmpty(model.code)) {
            model.code = "330000";
        }
        if (TextUtils.isEmpty(model.adCode)) {
            model.adCode = "339900";
        }
        return model;
    }

    @Override
    public SiteModel siteCodeForScene(String scene) {
        return null;
    }


    /**
     * Used when show receives no SiteAPI; each instance owns its own DistrictInfoController.
     */
    class EPSiteMidDefaultSiteAPIImpl implements SiteAPI {

        DistrictInfoController controller = new DistrictInfoController();

        @SuppressLint("CheckResult")
        @Override
        public void fetchSiteData(String parentCode, SiteAPI.SiteAPICallback callback) {
            // The returned subscription is not kept, which the CheckResult suppression allows. A
            // JSONArray result is serialized and parsed again to get typed SiteModel objects; any
            // other result counts as a failure.
            controller.queryChildDistrictById(parentCode).subscribe(res -> {
                if (res != null && (res instanceof JSONArray)) {
                    callback.callback(JSON.parseArray(((JSONArray)res).toJSONString(), SiteModel.class), null);
                } else {
                    callback.callback(null, "获取站点失败");
                }
            }, err -> {
                // On a stream error the log records it and the callback receives a null list.
                GLog.e(err.getLocalizedMessage());
                callback.callback(null, "获取站点失败");
            });
        }

        @SuppressLint("CheckResult")
        @Override
        public void fetchParentData(String parentCode, SiteAPI.SiteAPICallback callback) {
            controller.queryDistrictPathById(parentCode).subscribe(res -> {
                if (res != null && (res instanceof JSONArray)) {
                    List<SiteModel> list = JSON.parseArray(((JSONArray) res).toJSONString(), SiteModel.class);
                    // Walks back from the deepest entry, removing each one with a level above 2
                    // until it finds one at level 2 or less, then delivers the trimmed list. With
                    // levels [1, 2, 3, 4], entries 4 and 3 are removed and [1, 2] is returned. If
                    // no entry qualifies, the list empties and the callback is not called.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).level <= 2) {
                            callback.callback(list, null);
                            return;
                        }
                        list.remove(list.get(i));
                    }
                } else {
                    callback.callback(null, "获取站点失败");
                }
            }, err -> {
                GLog.e(err.getLocalizedMessage());
                callback.callback(null, "获取站点失败");
            });
        }
    }
}
