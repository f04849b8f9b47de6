/*
 * Loads home page configuration for the city stored under the city_location preference.
 * fetchTemplate starts two independent requests: a Weex resource lookup and a list of external
 * auth pages. The auth pages are cached as JSON in the User table under WeexAuthPage plus the city
 * code, and that row is deleted on failure or when no data comes back. A Weex URL sets
 * CityTemplate to -1. Otherwise, the older city template is fetched and saved, and isGoto decides
 * whether the index page opens.
 */
package com.ali.zw.biz.main;

import android.content.Context;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.common.site.helper.MultiCityUtil;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.bean.WeexAuthPageInfo;
import com.midanor.dtdataengine.bean.WeexResourceInfo;
import com.midanor.dtdataengine.body.WeexResource;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.google.gson.Gson;

import java.util.List;

public class TemplateController {

    /**
     * 外链授权页面
     */
    public static final String WEEX_AUTH_PAGE = "WeexAuthPage";


    public void fetchTemplate(final Context context, final boolean isGoto) {

        // The two requests are not ordered, and their callbacks write to different stores.
        fetchWeex(context, isGoto);

        //外链授权页面
        fetchWeexAuthPages();
    }

    private void fetchWeexAuthPages() {
        // Without a repository nothing is fetched, and any cached auth pages are left as they are.
        if (DataRepository.sRemoteBusinessDataRepository == null) {
            return;
        }

        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        DataRepository.sRemoteBusinessDataRepository.fetchWeexAuthPages(cityCode, new IRequestCallback<WeexAuthPageInfo>() {
            @Override
            public void onFetchSuccess(WeexAuthPageInfo body) {
                // An unsuccessful flag, null data or an empty list all clear the cache, so stale
                // pages for this city do not remain.
                if (!body.isSuccess() || body.getData() == null || body.getData().size() == 0) {
                    deleteLocalData();
                } else {
                    saveData2Local(body.getData());
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                //无返回，清除本地缓存
                deleteLocalData();
            }
        });

    }

    private void saveData2Local(List<WeexAuthPageInfo.AuthPageInfo> authPages) {

        String json = new Gson().toJson(authPages);
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        // insertOrReplace overwrites the row for this key, so each city keeps a single cached
        // list.
        BaseApplication.sDaoSession.getUserDao().insertOrReplace(new User(WEEX_AUTH_PAGE + cityCode, json));
    }

    private void deleteLocalData() {
        String cityCode = SharedPreferencesUtil.getString("city_location", "");

        BaseApplication.sDaoSession.getUserDao().deleteByKey(WEEX_AUTH_PAGE + cityCode);

    }


    private void fetchWeex(final Context context, final boolean isGoto) {

        // Returning here also skips the template fallback, so isGoto never leads to navigation
        // when the repository is missing.
        if (DataRepository.sRemoteBusinessDataRepository == null) {
            return;
        }
        WeexResource resource = new WeexResource();
        String cityCode = SharedPreferencesUtil.getString("city_location", "");

        resource.setCityCode(cityCode);
        resource.setModuleCode("ZJZW_ZYY");

        DataRepository.sRemoteBusinessDataRepository.fetchWeexResourceInfo(AccountHelper.accessToken, resource, new IRequestCallback<WeexResourceInfo>() {
            @Override
            public void onFetchSuccess(WeexResourceInfo info) {
                //如果有weex资源,不再走老的接口了
                if (info.getData() != null && info.getData().getUrl() != null) {

                    // This branch is taken only when both the data and its URL are non-null; -1 is
                    // stored under CityTemplate before the index page optionally opens.
                    SharedPreferencesUtil.putInt("CityTemplate", -1);
                    if (isGoto) {
                        //跳转新版首页
                        MultiCityUtil.turnToIndex(context);
                    }

                } else {
                    checkTemplate(context, isGoto);
                }

            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                //如果weex接口失败，查询模板
                checkTemplate(context, isGoto);
            }
        });
    }

    private void checkTemplate(final Context context, final boolean isGoto) {
        // The flag is set as soon as the request is sent, not when it succeeds.
        Constant.sIsTemplateReq = true;
        //Weex接口没数据查询老的运营模板
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        // The repository is not null-checked here because this method is reached only from
        // fetchWeex callbacks, after fetchWeex has done that check.
        DataRepository.sRemoteBusinessDataRepository.fetchCityTemplate(cityCode, Tools.getVersionCode(context), new IRequestCallback<CityTemplateInfo>() {
            @Override
            public void onFetchSuccess(CityTemplateInfo info) {
                // Navigation follows isGoto whether or not data came back; only saving the
                // template depends on non-null data.
                if (info.getData() != null) {
                    MultiCityUtil.saveTemplateInfo(info);
                    if (isGoto) {
                        MultiCityUtil.turnToIndex(context);
                    }
                } else {
                    //无模板时，直接跳转首页
                    if (isGoto) {
                        MultiCityUtil.turnToIndex(context);
                    }
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                //接口异常时，直接跳转首页
                if (isGoto) {
                    MultiCityUtil.turnToIndex(context);
                }
            }
        });
    }
}
