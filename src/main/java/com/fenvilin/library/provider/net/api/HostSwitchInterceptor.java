/*
 * OkHttp interceptor that picks the server for each request from marker headers, removes the
 * marker, and rewrites only the scheme, host and port. download_url true goes to
 * DOWNLOAD_BASE_URL, save_base_info true to SAVE_BASE_INFO_BASE_URL, and anything else to
 * DEFAULT_BASE_URL.
 */
package com.fenvilin.library.provider.net.api;

import com.fenvilin.library.utils.log.LogUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostSwitchInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        String downloadUrl = request.header(ApiConfig.DOWNLOAD_URL_HEADER);
        String saveBaseInfoUrl = request.header(ApiConfig.SAVE_BASE_INFO_HEADER);

        //****** 注意：这里就是获取到自己配置的 BaseUrl 的名称（仅限于标记）*******
        HttpUrl httpUrl = null;
        // Checked first, so a request carrying both markers goes to the download server and keeps
        // its save_base_info header.
        if (ApiConfig.TRUE_VALUE.equals(downloadUrl)) {
            builder.removeHeader(ApiConfig.DOWNLOAD_URL_HEADER);
            httpUrl = HttpUrl.parse(ApiConfig.DOWNLOAD_BASE_URL);

        } else if (ApiConfig.TRUE_VALUE.equals(saveBaseInfoUrl)) {
            builder.removeHeader(ApiConfig.SAVE_BASE_INFO_HEADER);
            httpUrl = HttpUrl.parse(ApiConfig.SAVE_BASE_INFO_BASE_URL);

        } else {
            httpUrl = HttpUrl.parse(ApiConfig.DEFAULT_BASE_URL);
        }

        assert httpUrl != null;

        // Path and query of the original URL are kept, so a relative endpoint path resolves the
        // same on whichever server is chosen.
        HttpUrl newHttpUrl = request.url().newBuilder()
                .scheme(httpUrl.scheme())
                .host(httpUrl.host())
                .port(httpUrl.port())
                .build();
        // Logs the rewritten URL of every request before it proceeds.
        LogUtil.log("down_URL", newHttpUrl.toString());
        Request newRequest = builder.url(newHttpUrl).build();
        return chain.proceed(newRequest);
    }
}
