/*
 * Loads the per-city page configuration, with every step keyed by the city code read from shared
 * preferences under "city_location". fetchTemplate starts two separate requests. One asks for the
 * Weex resource of module "ZJZW_ZYY". If it returns a URL, "CityTemplate" is set to -1; otherwise
 * checkTemplate requests the city template and saves it through MultiCityUtil. When isGoto is
 * true, the index page opens once per outcome of the chain. The other request caches the Weex auth
 * page list in the User DAO under WEEX_AUTH_PAGE plus the city code, and removes that entry on
 * failure or empty data.
 */
package com.midanor.hzzwfw.home;

import android.content.Context;

import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.dao.User;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.bean.WeexAuthPageInfo;
import com.midanor.dtdataengine.bean.WeexResourceInfo;
import com.midanor.dtdataengine.body.WeexResource;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.utils.MultiCityUtil;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.google.gson.Gson;

import java.util.List;

public class TemplateController {

    /**
     * Prefix of the DAO key for the cached auth page list; for a city code "hz" the key is
     * "WeexAuthPagehz", giving one entry per city.
     */
    public static final String WEEX_AUTH_PAGE = "WeexAuthPage";

    public void fetchTemplate(Context context, boolean isGoto) {
        fetchWeex(context, isGoto);
        fetchWeexAuthPages();
    }

    /**
     * 获取Weex 动态配置页面ID（用于认证）
     */
    private void fetchWeexAuthPages() {
        // Without a repository nothing is requested, so the cached entry is neither refreshed nor
        // deleted.
        if (DataRepository.sRemoteBusinessDataRepository == null) {
            return;
        }
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        DataRepository.sRemoteBusinessDataRepository.fetchWeexAuthPages(cityCode, new IRequestCallback<WeexAuthPageInfo>() {
            @Override
            public void onFetchSuccess(WeexAuthPageInfo weexAuthPageInfo) {
                // Only a successful, non-empty response overwrites the cache; a failed flag, null
                // data or an empty list all delete it.
                if (weexAuthPageInfo.isSuccess() && weexAuthPageInfo.getData() != null && weexAuthPageInfo.getData().size() != 0) {
                    saveData2Local(weexAuthPageInfo.getData());
                } else {
                    // 后端返回失败或无数据,清空本地
                    deleteLocalData();
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                // 网络失败,清空本地
                deleteLocalData();
            }
        });
    }

    /**
     * 保存Json对象(列表)到本地
     *
     * @param data 数据
     */
    private void saveData2Local(List<WeexAuthPageInfo.AuthPageInfo> data) {
        String authPageInfo = new Gson().toJson(data);
        // The city code is read again here, at callback time, so a city change after the request
        // files the data under the new city's key.
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        // insertOrReplace keeps one row per key, so each successful fetch replaces that city's
        // earlier list.
        BaseApplication.sDaoSession.getUserDao()
                .insertOrReplace(new User(WEEX_AUTH_PAGE + cityCode, authPageInfo));
    }

    /**
     * 请求失败,清空本地的页面id列表
     */
    private void deleteLocalData() {
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        BaseApplication.sDaoSession.getUserDao()
                .deleteByKey(WEEX_AUTH_PAGE + cityCode);
    }

    private void fetchWeex(Context context, boolean isGoto) {
        if (DataRepository.sRemoteBusinessDataRepository == null) {
            return;
        }
        WeexResource weexResource = new WeexResource();
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        weexResource.setCityCode(cityCode);
        weexResource.setModuleCode("ZJZW_ZYY");
        DataRepository.sRemoteBusinessDataRepository.fetchWeexResourceInfo(AccountHelper.accessToken, weexResource, new IRequestCallback<WeexResourceInfo>() {
            @Override
            public void onFetchSuccess(WeexResourceInfo weexResourceInfo) {
                if (weexResourceInfo.getData() != null && weexResourceInfo.getData().getUrl() != null) {
                    // A Weex URL is present, so -1 is stored under "CityTemplate" and
                    // checkTemplate is not called.
                    SharedPreferencesUtil.putInt("CityTemplate", -1);
                    if (isGoto) {
                        MultiCityUtil.turnToIndex(context);
                    }
                } else {
                    // 没获取到url,再请求一次模板
                    checkTemplate(context, isGoto);
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                // 网络失败,再请求一次模板
                checkTemplate(context, isGoto);
            }
        });
    }

    /**
     * Reached only from fetchWeex's callbacks, after that method has already checked the
     * repository for null.
     */
    private void checkTemplate(Context context, boolean isGoto) {
        // This flag is set before the request and is not reset anywhere in this class.
        Constant.sIsTemplateReq = true;
        String locationCode = SharedPreferencesUtil.getString("city_location", "");
        DataRepository.sRemoteBusinessDataRepository.fetchCityTemplate(locationCode, Tools.getVersionCode(context), new IRequestCallback<CityTemplateInfo>() {
            @Override
            public void onFetchSuccess(CityTemplateInfo cityTemplateInfo) {
                // Every outcome, including the network failure below, opens the index page when
                // isGoto is true; only non-null data is saved first, so navigation never waits on
                // a usable template.
                if (cityTemplateInfo.getData() != null) {
                    MultiCityUtil.saveTemplateInfo(cityTemplateInfo);
                    if (isGoto) {
                        MultiCityUtil.turnToIndex(context);
                    }
                } else {
                    if (isGoto) {
                        MultiCityUtil.turnToIndex(context);
                    }
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                if (isGoto) {
                    MultiCityUtil.turnToIndex(context);
                }
            }
        });
    }
}
