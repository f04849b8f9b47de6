/*
 * Drives a site picker whose tree data comes from two HTTP endpoints given by the caller. The
 * constructor resolves the starting code, falling back to the global site's adCode, and the depth
 * limit endLevel. startSiteMidBySearchResult then hands the picker service an inner SiteAPI. The
 * picker calls fetchSiteData for a code's children and fetchParentData for its ancestor path; both
 * go through request, which unwraps the "data" field of the reply envelope and delivers results on
 * the main thread. The inner classes read the helper's siteUrl, siteParentUrl and endLevel, so one
 * helper carries one picker configuration.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteAPI;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteServiceHelper {

    private Context mContext;
    private String selectCode;
    private int flag;
    private static int startLevel = 0;
    /**
     * endLevel belongs to each helper and is read by that helper's SearchAllSiteAPIImpl.
     */
    private int endLevel = 0;
    private ISiteMidService siteMidService;
    private String siteUrl;
    private String siteParentUrl;

    /**
     * A null, empty or literal "undefined" selectCode falls back to the global site's adCode. An
     * endLevel of zero or below becomes 3, so 0 gives 3 while 4 stays 4.
     */
    public SiteServiceHelper(Context context, String selectCode, int flag, String siteUrl, String siteParentUrl, int startLevel, int endLevel) {
        mContext = context;
        // The service must be fetched first because the selectCode fallback below reads
        // getGlobalSite from it.
        siteMidService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());

        if (!TextUtils.isEmpty(selectCode) && !"undefined".equals(selectCode)) {
            this.selectCode = selectCode;
        } else {
            this.selectCode = siteMidService.getGlobalSite().adCode;
        }

        this.flag = flag;
        this.siteUrl = siteUrl;
        this.siteParentUrl = siteParentUrl;
        if (endLevel <= 0) {
            this.endLevel = 3;  //默认到区级
        } else {
            this.endLevel = endLevel;
        }
    }

    public void startSiteMidBySearchResult(SiteSelectionCallback siteCallback) {

        Map<String, String> bundle = new HashMap<>();
        bundle.put("from", "Page_JSAPI");

        // The bundle tags the source as "Page_JSAPI", and the picker gets a SearchAllSiteAPIImpl
        // bound to this helper's URLs and endLevel.
        siteMidService.show(mContext, selectCode, new SearchAllSiteAPIImpl(), flag, bundle, siteCallback);
    }


    /**
     * GET request for a code's ancestor path. The URL is siteParentUrl with the code appended as
     * is, e.g. base ".../path/" and code "330100" give ".../path/330100".
     */
    class SearchQueryDistrictPathByIdAPI extends ZWBaseApi {
        private final String TAG = "zwfw.SearchQueryDistrictPathByIdAPI";
        private String siteParentUrl;
        private String code;

        public SearchQueryDistrictPathByIdAPI(String mCode, String siteParentUrl) {
            this.code = mCode;
            this.siteParentUrl = siteParentUrl;
        }

        @Override
        public ZWRequest request() {
            String url = this.siteParentUrl + this.code;
            LogUtil.d(TAG + " -> " + url);
            return new ZWRequest.Builder(url).get().build();
        }
    }

    /**
     * GET request for a code's direct children, built the same way from apiUrl plus parentCode.
     */
    class SiteMidQueryChildDistrictByidtAPI extends ZWBaseApi {
        private String parentCode;
        private String apiUrl;

        public SiteMidQueryChildDistrictByidtAPI(String parentCode, String apiUrl) {
            this.parentCode = parentCode;
            this.apiUrl = apiUrl;
        }

        @Override
        public ZWRequest request() {
            String url = apiUrl + this.parentCode;
            LogUtil.d("zwfw.SiteMidQueryAllChildSiteOnlineTransactAPI -> " + url);
            return new ZWRequest.Builder(url).get().build();
        }
    }

    /**
     * This is an inner, non-static class, so each fetch reads the enclosing helper's siteUrl,
     * siteParentUrl and endLevel.
     */
    class SearchAllSiteAPIImpl implements SiteAPI {

        @Override
        @SuppressLint("CheckResult")
        public void fetchSiteData(String selectCode, SiteAPI.SiteAPICallback siteApiCallback) {
            // request replaces a failed or missing payload with an empty JSONObject, so the
            // JSONArray check is what routes those cases to the error callback. Sites whose level
            // is at least endLevel are flagged as leaves: with endLevel 3, levels 3 and 4 get
            // isLeaf while level 2 does not.
            queryChildDistrictByidtAPI(selectCode, siteUrl).subscribe((json) -> {
                if (json != null && json instanceof JSONArray) {
                    List<SiteModel> siteModelList = JSON.parseArray(json.toJSONString(), SiteModel.class);
                    for (SiteModel siteModel: siteModelList) {
                        if (siteModel.level >= endLevel) {
                            siteModel.isLeaf = true;
                        }
                    }
                    siteApiCallback.callback(siteModelList, null);
                } else {
                    siteApiCallback.callback(null, "获取站点失败");
                }
            }, (e) -> {
                LogUtil.e(e.getLocalizedMessage());
                siteApiCallback.callback(null, "获取站点失败");
            });
        }

        @Override
        @SuppressLint("CheckResult")
        public void fetchParentData(String selectCode, SiteAPI.SiteAPICallback siteApiCallback) {
            queryDistrictPathById(selectCode, siteParentUrl).subscribe((json) -> {
                if (json != null && json instanceof JSONArray) {
                    List<SiteModel> listData = JSON.parseArray(json.toJSONString(), SiteModel.class);

                    // 从末尾移除层级不低于 endLevel 的站点
                    for (int i = listData.size()-1; i >= 0; i--) {
                        SiteModel siteModel = listData.get(i);

                        if (siteModel.level < endLevel) {
                            // The return keeps the callback from firing a second time at the end
                            // of the method.
                            siteApiCallback.callback(listData, null);
                            return;
                        } else {
                            listData.remove(siteModel);
                        }
                    }
                    // Reached when the list is empty or every entry had a level of endLevel or
                    // more, so an empty list is returned as a success.
                    siteApiCallback.callback(listData, null);

                } else {
                    siteApiCallback.callback(null, "获取站点失败");
                }
            }, (e) -> {
                LogUtil.e(e.getLocalizedMessage());
                siteApiCallback.callback(null, "获取站点失败");
            });
        }

        /**
         * 查询某个地址（code）的下级站点
         */
       public Observable<JSON> queryChildDistrictByidtAPI(String code, String apiUrl) {
            return request(new SiteMidQueryChildDistrictByidtAPI(code, apiUrl));
        }

        /**
         * 获取某个地址的层级结构
         */
        public Observable<JSON> queryDistrictPathById(String code, String siteParentUrl){
           return request(new SearchQueryDistrictPathByIdAPI(code, siteParentUrl));
        }

        @SuppressLint("CheckResult")
        public Observable<JSON> request(ZWBaseApi baseApi) {
            IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
            // Work is subscribed on a new thread and observed on the Android main thread, so the
            // fetch callbacks run on the main thread.
            return zwHttpService.execute(baseApi).flatMap((response) -> {
                JSON jsonObject = null;
                try {
                    if (response != null && response.getResult() != null) {
                        JSONObject result = JSONObject.parseObject(response.getResult());
                        if (result != null && result.getBoolean("success")) {
                            Object data = result.get("data");
                            if (data == null) {
                                // Thrown so the catch below logs it, after which the emitted value
                                // falls back to an empty JSONObject.
                                throw new Exception("获取数据失败！");
                            }

                            if (data instanceof JSON) {
                                jsonObject = (JSON) data;
                            }
                        } else {
                            // A reply with success false shows its errorMsg as a toast and still
                            // emits an empty JSONObject.
                            ToastUtil.showToast(result.getString("errorMsg"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    e.printStackTrace();
                }

                return Observable.just(jsonObject != null ? jsonObject : new JSONObject());
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
