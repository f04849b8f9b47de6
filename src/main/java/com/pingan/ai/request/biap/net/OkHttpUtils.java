/*
 * Holds one shared OkHttpClient that init builds once, using double-checked locking. It sets
 * 20-second connect and read timeouts, retries on connection failure, and checks hostnames with
 * the platform default verifier. getInstance returns null until init has run. The timeout fields
 * are read only while the client is built, so changing them after init has no effect.
 */
package com.pingan.ai.request.biap.net;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient httpInstance;

    public static int HTTP_CONNECT_TIMEOUT = 20 * 1000;

    public static int HTTP_READ_TIMEOUT = 20 * 1000;

    /**
     * Looks up the default verifier on every call, so a later change to HttpsURLConnection's
     * default also applies here.
     */
    public static final HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public final boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };


    public static OkHttpClient getInstance(){
        return httpInstance;
    }

    public static void init(){
        if (httpInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (httpInstance == null) {
                    // 初始化okhttp
                    OkHttpClient.Builder h = new OkHttpClient().newBuilder();
                    h.connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
                    h.readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS);
                    h.retryOnConnectionFailure(true);
                    h.hostnameVerifier(HOSTNAME_VERIFIER);
                    httpInstance = h.build();
                }
            }
        }
    }

}
