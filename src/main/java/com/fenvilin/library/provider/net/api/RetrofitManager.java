/*
 * Holds one process-wide QRApi built by Retrofit over an OkHttpClient, with Gson converting bodies
 * and RxJava2 adapting calls. The private constructor and each timeout setter run buildService,
 * which makes a fresh client and Retrofit from the current connect, read and write timeouts and
 * replaces the stored service. Callers reach it through getInstance and then getService. A QRApi
 * fetched before a setter runs keeps the client it was created with, so fetch it again after
 * changing a timeout.
 */
package com.fenvilin.library.provider.net.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit请求api 管理者
 *
 */
public class RetrofitManager {

    /**
     * 写入超时
     */
    private static final long DEFAULT_WRITE_TIMEOUT = 60L;

    /**
     * 读取超时
     */
    private static final long DEFAULT_READ_TIMEOUT = 60L;

    /**
     * 链接超时
     */
    private static final long DEFAULT_CONNECT_TIMEOUT = 120L;

    private final String tag = getClass().getSimpleName();
    /**
     * 网络请求使用
     */
    private QRApi service;
    /**
     * 默认读超时时间
     */
    private long readTimeout = DEFAULT_READ_TIMEOUT;
    /**
     * 默认链接超时
     */
    private long connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    /**
     * 默认写超时
     */
    private long writeTimeout = DEFAULT_WRITE_TIMEOUT;

    /**
     * volatile so a thread that passes the unlocked null check in getInstance sees a fully
     * constructed manager.
     */
    private static volatile RetrofitManager instance;

    /**
     * get the instance of RetrofitManager
     *
     * @return instance
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * get a service
     *
     * @return service
     */
    public QRApi getService() {
        return service;
    }

    /**
     * get the default time of connect
     *
     * @return connect timeout
     */
    public long getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * get the default time of read
     *
     * @return read timeout
     */
    public long getReadTimeout() {
        return readTimeout;
    }

    /**
     * set read timeout
     */
    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        // Rebuilds at once, so setting all three timeouts builds the client three times, and only
        // the last build is kept.
        buildService();
    }


    /**
     * set connect timeout
     */
    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        buildService();
    }

    /**
     * get write timeout
     *
     * @return write timeout
     */
    public long getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * set write timeout
     */
    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        buildService();
    }

    private RetrofitManager() {
        buildService();
    }

    /**
     * Timeouts are read from the fields at build time and applied in seconds; with the defaults
     * that is 120 s to connect and 60 s to read and to write.
     */
    private void buildService() {
        // 创建连接请求
        OkHttpClient.Builder okHttpBuilder =
                new OkHttpClient.Builder()
                        // 设置全局链接超时时间
                        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                        // 设置全局读取超时时间
                        .readTimeout(readTimeout, TimeUnit.SECONDS)
                        // 设置全局写入超时时间
                        .writeTimeout(writeTimeout, TimeUnit.SECONDS);
        // HostSwitchInterceptor is added to every client this method builds, after the timeouts
        // are set.
        okHttpBuilder.addInterceptor(new HostSwitchInterceptor());
        OkHttpClient okHttpClient = okHttpBuilder.build();
        // 创建Retrofit配置
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.service.example:9097/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        // Overwrites the previous service; references handed out earlier are not updated.
        this.service = retrofit.create(QRApi.class);

    }

}
