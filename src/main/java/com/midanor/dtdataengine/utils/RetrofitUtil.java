/*
 * Central registry of lazily built Retrofit instances, one per backend. Each instance gets its
 * base URL from a static field and a newly built OkHttp client with the shared interceptors.
 * Setters store the URLs and the debug flag, and getters build the matching Retrofit on first use
 * and create a service interface from it. Each instance is cached after its first build, so the
 * setters and setIsDebug take effect only if they are called before the first getter that uses
 * that instance. Several getters share one instance: for example, the business instance serves the
 * message, news and WJ keeper services.
 */
package com.midanor.dtdataengine.utils;

import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.midanor.dtdataengine.inter.BusinessService;
import com.midanor.dtdataengine.inter.CardService;
import com.midanor.dtdataengine.inter.CreditService;
import com.midanor.dtdataengine.inter.NewsService;
import com.midanor.dtdataengine.inter.SearchService;
import com.midanor.dtdataengine.inter.SubscribeService;
import com.midanor.dtdataengine.inter.UserService;
import com.midanor.dtdataengine.inter.WJBusinessService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    /**
     * Base instance, shared by getBusinessService and getSubscribeService.
     */
    private static Retrofit sRetrofitBase;
    private static String sBaseUrl = "";

    private static Retrofit sRetrofitUser;
    private static String sUserUrl = "";

    private static Retrofit sRetrofitUpdate;
    private static String sUpdateUrl = "";

    /**
     * Nothing sets the credit server from the router table, so it starts at the credit path of the
     * portal server setting.
     */
    private static String sCreditUrl = BuildConfig.PORTAL_SERVER + "/credit/";
    private static Retrofit sCreditRetrofit;
    private static Retrofit sCardRetrofit;
    private static String sCardUrl = "";

    private static String sSearchUrl = "";
    private static Retrofit sSearchRetrofit;


    private static Retrofit sWJRetrofit;
    /**
     * The WJ server is the portal server setting's host at this port, by default the setting's own.
     */
    private static String sWJUrl = BuildConfig.PORTAL_SERVER.substring(BuildConfig.PORTAL_SERVER.lastIndexOf(':') + 1);

    private static String sBusinessUrl = "";
    private static Retrofit sRetrofitBusiness;

    private static Retrofit sRetrofitWeather;

    /**
     * Read only when a client is built, where it chooses between full body logging and no logging.
     */
    private static boolean sIsDebug;

    /**
     * Computed once at class load from the package version name. NetInterceptor attaches it to
     * every request.
     */
    public static String USER_AGENT = "000001@ZLB_android_" + PackageInfoUtil.getVersionName();

    private RetrofitUtil() {

    }

    /**
     * Built on the first call from whatever sBaseUrl holds at that moment, then cached, so later
     * setBaseUrl calls do not rebuild it. Retrofit requires the base URL's path to end in a slash.
     * The other lazy builders below follow the same pattern with their own fields.
     */
    private static Retrofit sInstance() {
        if (sRetrofitBase == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create());
            sRetrofitBase = builder.build();
        }
        return sRetrofitBase;
    }

    /**
     * Uses the portal server setting, so none of the URL setters affect it.
     */
    private static Retrofit sWeatherInstance() {
        if (sRetrofitWeather == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(BuildConfig.PORTAL_SERVER)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create());
            sRetrofitWeather = builder.build();
        }
        return sRetrofitWeather;
    }

    private static Retrofit sRetrofitInstanceUser() {
        if (sRetrofitUser == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(sUserUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create());
            sRetrofitUser = builder.build();
        }
        return sRetrofitUser;
    }

    /**
     * Shared by getMessageBusinessService, getNewsService and getWJKeeperService, so all three
     * send requests to sBusinessUrl.
     */
    private static Retrofit sRetrofitInstanceBusiness() {
        if (sRetrofitBusiness == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(sBusinessUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create());
            sRetrofitBusiness = builder.build();
        }
        return sRetrofitBusiness;
    }

    private static Retrofit sRetrofitInstanceUpdate() {
        if (sRetrofitUpdate == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(sUpdateUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create());
            sRetrofitUpdate = builder.build();
        }
        return sRetrofitUpdate;
    }

    /**
     * Unlike most URL fields, sCreditUrl starts with a non-empty default, so this instance can be
     * built without any setter call.
     */
    private static Retrofit sRetrofitInstanceCredit() {
        if (sCreditRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(sCreditUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create());
            sCreditRetrofit = builder.build();
        }
        return sCreditRetrofit;
    }

    private static Retrofit sRetrofitInstanceCard() {
        if (sCardRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(sCardUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create());
            sCardRetrofit = builder.build();
        }
        return sCardRetrofit;
    }

    private static Retrofit sRetrofitInstanceSearch() {
        if (sSearchRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(sSearchUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create());
            sSearchRetrofit = builder.build();
        }
        return sSearchRetrofit;
    }

    @Deprecated
    private static Retrofit sRetrofitInstanceWJ() {
        if (sWJRetrofit == null) {
            // The base keeps the portal server setting up to and including its last colon, then
            // appends sWJUrl. For a setting ending in :8080, setWJPort("9090") makes the base end
            // in :9090, and with no setter call the base reproduces the setting unchanged.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(BuildConfig.PORTAL_SERVER.substring(0, BuildConfig.PORTAL_SERVER.lastIndexOf(':') + 1) + sWJUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create());
            sWJRetrofit = builder.build();
        }
        return sWJRetrofit;
    }

    /**
     * 设置用户地址
     * @param userUrl 用户地址
     */
    public static void setUserUrl(String userUrl) {
        RetrofitUtil.sUserUrl = userUrl;
    }

    /**
     * 设置基础地址
     * @param baseUrl 基础地址
     */
    public static void setBaseUrl(String baseUrl) {
        RetrofitUtil.sBaseUrl = baseUrl;
    }

    /**
     * 设置升级地址
     * @param updateUrl 升级地址
     */
    public static void setUpdateUrl(String updateUrl) {
        RetrofitUtil.sUpdateUrl = updateUrl;
    }

    /**
     * 设置信用服务地址
     * @param creditUrl 信用服务地址
     */
    public static void setCreditUrl(String creditUrl) {
        RetrofitUtil.sCreditUrl = creditUrl;
    }

    /**
     * 设置是否debug
     * @param isDebug 是否开启debug模式
     */
    public static void setIsDebug(boolean isDebug) {
        // Affects only clients built afterwards. Instances that are already cached keep the
        // logging level they were built with.
        RetrofitUtil.sIsDebug = isDebug;
    }

    /**
     * 设置搜索地址
     * @param url 搜索地址
     */
    public static void setSearchUrl(String url) {
        RetrofitUtil.sSearchUrl = url;
    }

    /**
     * 设置WJ服务端口
     * @param url WJ服务端口
     */
    public static void setWJPort(String url) {
        // Stores only the port text, which replaces everything after the last colon of the portal
        // server setting when the WJ instance is first built.
        RetrofitUtil.sWJUrl = url;
    }

    /**
     * 设置卡服务地址
     * @param cardUrl 卡服务地址
     */
    public static void setCardUrl(String cardUrl) {
        RetrofitUtil.sCardUrl = cardUrl;
    }

    /**
     * 设置业务地址
     * @param businessUrl 业务地址
     */
    public static void setBusinessUrl(String businessUrl) {
        RetrofitUtil.sBusinessUrl = businessUrl;
    }

    @Deprecated
    public static WJBusinessService getWJBusinessService() {
        return sRetrofitInstanceWJ().create(WJBusinessService.class);
    }

    /**
     * Creates the WJ service interface against the business instance, not the WJ instance.
     */
    @Deprecated
    public static WJBusinessService getWJKeeperService() {
        return sRetrofitInstanceBusiness().create(WJBusinessService.class);
    }

    public static UserService getUserService() {
        return sRetrofitInstanceUser().create(UserService.class);
    }

    public static BusinessService getUpdateService() {
        return sRetrofitInstanceUpdate().create(BusinessService.class);
    }

    public static BusinessService getMessageBusinessService() {
        return sRetrofitInstanceBusiness().create(BusinessService.class);
    }

    public static NewsService getNewsService() {
        return sRetrofitInstanceBusiness().create(NewsService.class);
    }

    public static CardService getCardService() {
        return sRetrofitInstanceCard().create(CardService.class);
    }

    public static BusinessService getBusinessService() {
        return sInstance().create(BusinessService.class);
    }

    public static SubscribeService getSubscribeService() {
        return sInstance().create(SubscribeService.class);
    }

    /**
     * Weather calls use the BusinessService interface but are sent to the portal server setting.
     */
    public static BusinessService getWeatherService() {
        return sWeatherInstance().create(BusinessService.class);
    }

    public static CreditService getCreditService() {
        return sRetrofitInstanceCredit().create(CreditService.class);
    }

    public static SearchService getSearchService() {
        return sRetrofitInstanceSearch().create(SearchService.class);
    }

    /**
     * Builds a new client on every call, so each Retrofit instance gets its own client and its own
     * interceptor objects. Application interceptors run in the order they are added. The logging
     * interceptor therefore sees the request before NetInterceptor adds the User-Agent, and
     * TokenInterceptor inspects the response before it is logged.
     */
    private static OkHttpClient getHttpClient() {
        NetInterceptor netInterceptor = new NetInterceptor();
        // Constructing TokenInterceptor loads its class, which reads the application package name,
        // so DataRepository.sApplication must be set before the first getter runs.
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and full bodies of requests and responses; NONE logs nothing.
        loggingInterceptor.setLevel(sIsDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // The 20-second limits apply separately to connecting, to reads and to writes.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(netInterceptor)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
    }
}
