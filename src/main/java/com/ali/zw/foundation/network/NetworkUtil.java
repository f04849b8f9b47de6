/*
 * Resolves and switches the backend base URLs the app talks to. syncNetworkRouterTable fetches a
 * route table from the portal service and caches it in shared preferences. loadNetworkRouterTable
 * turns that cache into URLs and writes them into the BuildConfig StringBuffers in place, into the
 * route list that transformUrl uses, and into RetrofitUtil. With no cached table, each route falls
 * back to the chosen environment's host plus a fixed path. setNetworkEnv stores the environment,
 * repoints the portal host, forces the cached portal Retrofit to be rebuilt and syncs again.
 */
package com.ali.zw.foundation.network;

import android.net.Uri;
import android.text.TextUtils;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.network.bean.GrayValidateInfo;
import com.ali.zw.foundation.network.bean.GrayValidateRequest;
import com.ali.zw.foundation.network.bean.GrayValidateReslutData;
import com.ali.zw.foundation.network.bean.NetworkRouteInfo;
import com.ali.zw.foundation.network.service.PortalService;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.midanor.dtdataengine.utils.NetInterceptor;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.midanor.dtdataengine.utils.TokenInterceptor;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.sensetime.liveness.api.BaseUrlManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络相关工具类
 */
public class NetworkUtil {
    // 网络路由表缓存
    public static final String NET_ROUTER_TABLE = "NET_ROUTER_TABLE";
    // 是否命中灰度
    public static final String NET_ROUTER_TABLE_IS_GRAY = "NET_ROUTER_TABLE_IS_GRAY";
    // 当前用户选择网络环境
    public static final String USER_NETWORK_ENV = "USER_NETWORK_ENV";

    /**
     * The base URL is copied from PORTAL_HOST when this instance is built. Later in-place edits to
     * that buffer do not reach it until it is rebuilt.
     */
    private static Retrofit sRetrofitPortal;
    /**
     * Set by setNetworkEnv so that getRetrofitInstance builds a new instance against the updated
     * PORTAL_HOST instead of returning the cached one.
     */
    private static boolean sNeedRebuild;

    /**
     * Filled by initNetworkRouteTable with pairs of compiled-in URL and routed URL, and scanned in
     * list order by transformUrl.
     */
    private static List<NetworkRouteInfo> networkRouteTable = new ArrayList<>();

    private static Integer[][] ports = {
            {5002, 7002},
            {5003, 7003},
            {5088, 7088},
            {5006, 7006},
            {5022, 7022},
            {5085, 7085},
            {5012, 7012},
            {5001, 7001},
    };

    /**
     * Each call creates a new service proxy on the shared portal Retrofit. That Retrofit has no
     * RxJava adapter, so PortalService methods must return Call.
     */
    public static PortalService getPortalService() {
        return getRetrofitInstance().create(PortalService.class);
    }

    private static Retrofit getRetrofitInstance() {
        if (sRetrofitPortal == null || sNeedRebuild) { //缓存Retrofit避免多次构建
            sRetrofitPortal = new Retrofit.Builder()
                    .baseUrl(BuildConfig.PORTAL_HOST.toString())
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofitPortal;
    }

    /**
     * A new client is built on every call. Application interceptors run in the order they are
     * added: logging, then token, then net. Level NONE makes the logging interceptor a
     * pass-through, and each timeout is 20 seconds.
     */
    private static OkHttpClient getHttpClient() {
        NetInterceptor netInterceptor = new NetInterceptor();
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(netInterceptor)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 同步网络路由表
     */
    public static void syncNetworkRouterTable(final NetworkRouterCallback callback) {
        try {
            AccountManager accountManager = AccountManager.getInstance(ApplicationAgent.getApplication());
            // A missing user id falls back to a fixed placeholder id, and a missing phone, device
            // id or UUID falls back to an empty string, so the request never carries null fields.
            GrayValidateRequest grayValidateRequest = new GrayValidateRequest(
                    !TextUtils.isEmpty(AccountHelper.userId) ? AccountHelper.userId : "non_login_user_65",
                    !TextUtils.isEmpty(accountManager.getPersonalPhone()) ? accountManager.getPersonalPhone() : "",
                    !TextUtils.isEmpty(ZhengwuwangApplication.deviceId) ? ZhengwuwangApplication.deviceId : "",
                    !TextUtils.isEmpty(DeviceUuidFactory.getUuid(ApplicationAgent.getApplication())) ? DeviceUuidFactory.getUuid(ApplicationAgent.getApplication()) : ""
            );

            // The request is asynchronous and the callback fires later. An exception thrown while
            // building the request lands in the outer catch, and then the callback is never
            // called.
            getPortalService().grayValidate(grayValidateRequest).enqueue(new Callback<GrayValidateInfo>() {
                @Override
                public void onResponse(Call<GrayValidateInfo> call, Response<GrayValidateInfo> response) {
                    // isEmpty stays true for a null body (as on a non-2xx reply), an unsuccessful
                    // body or null data. Callers then get onSuccess(true), not onFailure.
                    boolean isEmpty = true;
                    if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                        GrayValidateReslutData data = response.body().getData();
                        // The raw table string is only cached here. It takes effect the next time
                        // loadNetworkRouterTable parses it.
                        SharedPreferencesUtil.putString(NET_ROUTER_TABLE, data.getOuterData());
                        SharedPreferencesUtil.putBoolean(NET_ROUTER_TABLE_IS_GRAY, data.getGray());
                        isEmpty = false;
                        LogUtil.i("network_env:syncNetworkRouterTable -> onSuccess");
                    }
                    if (callback != null) {
                        callback.onSuccess(isEmpty);
                    }
                }

                @Override
                public void onFailure(Call<GrayValidateInfo> call, Throwable t) {
                    // Reached for transport-level errors such as a timeout or no connection, not
                    // for HTTP error codes.
                    LogUtil.e("network_env:syncNetworkRouterTable sync router table error！", t);
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 加载网络路由表
     */
    public static void loadNetworkRouterTable() {
        try {
            // If parsing yields null because nothing is cached, every route below uses the
            // fallback of environment host plus fixed path.
            JSONObject routerTableObj = JSONObject.parseObject(SharedPreferencesUtil.getString(NET_ROUTER_TABLE, null));
            // This must run before the updates below, because it reads each BuildConfig buffer's
            // current value as the text to match. After the updates, those buffers already hold
            // the new URLs.
            initNetworkRouteTable(routerTableObj);
            //Portal API
            updateNetworkRouterURL(BuildConfig.PORTAL_HOST, getEnvHost() + "/");
            //服务大厅 API
            updateNetworkRouterURL(BuildConfig.BASE_URL, buildNetworkRouterURL("appPlatform", routerTableObj) + "/");
            //PUSH API
            updateNetworkRouterURL(BuildConfig.BASE_SYSTEM_MESSAGE_URL, buildNetworkRouterURL("message", routerTableObj) + "/");
            //BASE USER API
            updateNetworkRouterURL(BuildConfig.BASE_USER_URL, buildNetworkRouterURL("zwfw", routerTableObj) + "/");
            //BASE CITY API
            updateNetworkRouterURL(BuildConfig.BASE_CITY_LOCATION_URL, buildNetworkRouterURL("city", routerTableObj) + "/");
            //证件夹 API
            updateNetworkRouterURL(BuildConfig.MINA_URL, buildNetworkRouterURL("cardHolder", routerTableObj) + "/");
            //评价 API
            updateNetworkRouterURL(BuildConfig.BASE_EVALUATE_URL, buildNetworkRouterURL("evaluate", routerTableObj) + "/");
            //搜索 API
            updateNetworkRouterURL(BuildConfig.BASE_SEARCH_URL, buildNetworkRouterURL("search", routerTableObj) + "/");
            //其他 API
            updateNetworkRouterURL(BuildConfig.STATISTIC_URL, buildNetworkRouterURL("analysis", routerTableObj));

            // The data-engine library keeps its own base URLs, so the same routes are pushed
            // there. Evaluate and analysis are not passed to it.
            RetrofitUtil.setUserUrl(buildNetworkRouterURL("zwfw", routerTableObj) + "/");
            RetrofitUtil.setBaseUrl(buildNetworkRouterURL("appPlatform", routerTableObj) + "/");
            RetrofitUtil.setSearchUrl(buildNetworkRouterURL("search", routerTableObj) + "/");
            RetrofitUtil.setUpdateUrl(buildNetworkRouterURL("city", routerTableObj) + "/");
            RetrofitUtil.setBusinessUrl(buildNetworkRouterURL("message", routerTableObj) + "/");
            RetrofitUtil.setCardUrl(buildNetworkRouterURL("cardHolder", routerTableObj) + "/");

            // This runs after BASE_USER_URL has been rewritten above, so the liveness library
            // receives the routed user URL.
            BaseUrlManager.getInstance().setBaseUserUrl(BuildConfig.BASE_USER_URL.toString());
        } catch (Throwable t) {
            // If anything fails, such as a malformed cached table or a missing key, the cache and
            // gray flag are reset so the next load uses the fallback URLs. Updates already applied
            // before the failure stay in place.
            SharedPreferencesUtil.putString(NET_ROUTER_TABLE, "");
            SharedPreferencesUtil.putBoolean(NET_ROUTER_TABLE_IS_GRAY, false);
            t.printStackTrace();
        }
    }

    private static void initNetworkRouteTable(JSONObject routerTableObj) {
        networkRouteTable.add(new NetworkRouteInfo("appPlatform", BuildConfig.BASE_URL.toString(), buildNetworkRouterURL("appPlatform", routerTableObj) + "/"));
        networkRouteTable.add(new NetworkRouteInfo("message", BuildConfig.BASE_SYSTEM_MESSAGE_URL.toString(), buildNetworkRouterURL("message", routerTableObj) + "/"));
        networkRouteTable.add(new NetworkRouteInfo("zwfw", BuildConfig.BASE_USER_URL.toString(), buildNetworkRouterURL("zwfw", routerTableObj) + "/"));
        networkRouteTable.add(new NetworkRouteInfo("city", BuildConfig.BASE_CITY_LOCATION_URL.toString(), buildNetworkRouterURL("city", routerTableObj) + "/"));
        networkRouteTable.add(new NetworkRouteInfo("cardHolder", BuildConfig.MINA_URL.toString(), buildNetworkRouterURL("cardHolder", routerTableObj) + "/"));
        networkRouteTable.add(new NetworkRouteInfo("evaluate", BuildConfig.BASE_EVALUATE_URL.toString(), buildNetworkRouterURL("evaluate", routerTableObj) + "/"));
        networkRouteTable.add(new NetworkRouteInfo("search", BuildConfig.BASE_SEARCH_URL.toString(), buildNetworkRouterURL("search", routerTableObj) + "/"));
        networkRouteTable.add(new NetworkRouteInfo("analysis", BuildConfig.STATISTIC_URL.toString(), buildNetworkRouterURL("analysis", routerTableObj) + "/"));

    }

    /**
     * Returns the URL from the first route whose compiled-in URL occurs in currentUrl. Every
     * occurrence is replaced by the target. For example, with url "A/" and targetUrl "B/", "A/x"
     * becomes "B/x". With no match, or an empty route list, the input comes back unchanged.
     */
    public static String transformUrl(String currentUrl) {
        for (NetworkRouteInfo networkRouteInfo : networkRouteTable) {
            if (currentUrl.contains(networkRouteInfo.url)) {
                return currentUrl.replace(networkRouteInfo.url, networkRouteInfo.targetUrl);
            }
        }
        return currentUrl;
    }

    public static String targetBaseUrl(String fullURL) {
        Uri uri = Uri.parse(fullURL);
        return new StringBuffer()
                .append(uri.getScheme() + ":")
                .append("//" + uri.getHost())
                .append(uri.getPort() == -1 ? "/" : ":" + uri.getPort() + "/").toString();
    }

    /**
     * Complement of targetBaseUrl: path plus "?query". Uri.getPath and getQuery return decoded
     * text, so percent-escapes in the input come back decoded.
     */
    public static String targetUrl(String fullURL) {
        Uri uri = Uri.parse(fullURL);
        return new StringBuffer()
                .append(TextUtils.isEmpty(uri.getPath()) ? "" : uri.getPath())
                .append(TextUtils.isEmpty(uri.getQuery()) ? "" : "?" + uri.getQuery()).toString();
    }

    /**
     * 更新网络URL。oldURL、newURL格式为：http://host:port/
     */
    private static void updateNetworkRouterURL(StringBuffer oldURL, String newURL) {
        // The buffer is edited in place, so every holder of the same BuildConfig StringBuffer sees
        // the new value. A null or empty newURL leaves it unchanged.
        if (oldURL != null && newURL != null && newURL.length() > 0) {
            LogUtil.d("networkRouter oldURL-> " + oldURL.toString());
            oldURL.delete(0, oldURL.length()).append(newURL);
        }
        LogUtil.d("networkRouter newURL -> " + newURL);
    }


    /**
     * With no table, the result is the environment host joined directly to a fixed path per key,
     * for example host + "/zwfw". With a table, the result is that key's host and port joined by a
     * colon, so host H and port P give "H:P".
     */
    private static String buildNetworkRouterURL(String key, JSONObject routerTableObj) {
        String host;
        String port;
        if (routerTableObj == null) {
            host = getEnvHost();
            switch (key) {
                case "portal":
                    port = "/portal";
                    break;
                case "zwfw":
                    port = "/zwfw";
                    break;
                case "analysis":
                    port = "/analysis";
                    break;
                case "appPlatform":
                    port = "/app";
                    break;
                case "search":
                    port = "/search";
                    break;
                case "city":
                    port = "/city";
                    break;
                case "cardHolder":
                    port = "/card";
                    break;
                case "evaluate":
                    port = "/evaluate";
                    break;
                case "message":
                    port = "/message";
                    break;
                default:
                    port = null;
                    break;
            }
            // The env host may carry a port (the server stand-in's does), so the path joins it directly.
            return host + port;
        } else {
            // fastjson returns null for a key absent from the table. The next line then throws a
            // NullPointerException, which reaches loadNetworkRouterTable's catch.
            JSONObject subObj = routerTableObj.getJSONObject(key);
            host = subObj.getString("host");
            port = subObj.getString("port");
        }
        return host + ":" + port;
    }

    /**
     * Builds a separate Retrofit on every call, with an RxJava2 call adapter, so the interface may
     * return Rx types. Nothing is cached.
     */
    public static <T> T getHttpApi(Class<T> clazz, String baseUrl) {
        return new Retrofit.Builder()
                .client(getHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory
                        .create())
                .build()
                .create(clazz);
    }


    /**
     * 环境切换
     */
    public static void setNetworkEnv(NetworkEnv networkEnv) {
        // Order matters: the portal host is rewritten and the rebuild flag set before the sync, so
        // the route-table request already goes to the new environment's portal.
        SharedPreferencesUtil.putString(USER_NETWORK_ENV, networkEnv.toString());

        //更新域名
        updateNetworkRouterURL(BuildConfig.PORTAL_HOST, getEnvHost() + "/");

        //重新创建 Retrofit
        sNeedRebuild = true;

        //更新路由表
        syncNetworkRouterTable(new NetworkRouterCallback() {
            @Override
            public void onSuccess(boolean isEmpty) {
                // The fetched table is only cached by the sync; the running routes change only
                // when loadNetworkRouterTable runs again, hence the restart prompt.
                if (!isEmpty) {
                    Tools.showToast("切换环境成功，请杀进程重启！");
                } else {
                    Tools.showToast("路由表更新失败：服务端无数据");
                }
            }

            @Override
            public void onFailure() {
                Tools.showToast("路由表更新失败：服务端请求失败");
            }
        });
    }

    /**
     * 获取设置的环境
     */
    public static String getNetworkEnv() {
        // When nothing is stored, PRODUCT is used.
        return SharedPreferencesUtil.getString(USER_NETWORK_ENV, NetworkEnv.PRODUCT.toString());
    }

    public static String getEnvHost() {
        String httpHost;
        // Matches the stored enum name. PRODUCT and any unrecognised string both fall to the
        // compiled-in server host.
        switch (getNetworkEnv()) {
            case "TEST":
                httpHost = "http://203.0.113.10";
                break;
            case "PRE_TEST":
                httpHost = "https://pre-portal.portal.example";
                break;
            case "DAILY":
                httpHost = "http://govtest.portal.example";
                break;
            case "PRODUCT":
            default:
                httpHost = BuildConfig.PORTAL_SERVER;
                break;
        }
        return httpHost;
    }

    /**
     * Result of syncNetworkRouterTable. onSuccess(isEmpty) covers any HTTP response, with isEmpty
     * true when no table was saved. onFailure covers transport errors only.
     */
    public interface NetworkRouterCallback {
        void onSuccess(boolean isEmpty);

        void onFailure();
    }
}
