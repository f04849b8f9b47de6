/*
 * Builds and holds the single Retrofit instance used for the network API, with an OkHttp client
 * carrying SDBaseUrlInterceptor, the custom SDGsonConverterFactory and an RxJava2 call adapter,
 * all against the url base. getServer hands out service proxies from it.
 */
package cn.fenvilin.kx.ipresenter.net;

import android.content.Context;

import com.eldero.android.zhejiang.activity.BuildConfig;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SDRetrofitHelper {
    /**
     * Default base for every endpoint. Relative paths in SDRetrofitService resolve against it.
     * Both services are on the portal server setting (BuildConfig.PORTAL_SERVER).
     */
    public static String url = BuildConfig.PORTAL_SERVER + "/";
    public static String qr_url = BuildConfig.PORTAL_SERVER + "/";
    private static SDRetrofitHelper instance;
    OkHttpClient client = new OkHttpClient();
    GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());
    private Retrofit mRetrofit = null;
    private Context mCntext;

    private SDRetrofitHelper(Context context) {
        mCntext = context;
        init();
    }

    /**
     * The first caller's context builds the instance; every later call returns that instance and
     * ignores its own context argument.
     */
    public static SDRetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SDRetrofitHelper(context);
        }
        return instance;
    }

    private void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new SDBaseUrlInterceptor());
        // url ends with the appended slash, which Retrofit requires of a base URL so that relative
        // paths such as kx-api/... resolve under it; url is read only here, so changing it later
        // does not affect this instance.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(builder.build())
                .addConverterFactory(SDGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    public SDRetrofitService getServer() {
        return mRetrofit.create(SDRetrofitService.class);
    }

}
