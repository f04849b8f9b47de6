/*
 * Rewrites outgoing OkHttp requests based on one header. When the "urlName" header equals
 * "qrCode", the header is removed and the scheme, host and port come from SDRetrofitHelper.qr_url.
 * Any other request keeps its own URL and headers.
 */
package cn.fenvilin.kx.ipresenter.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe: 根据urlName请求头动态替换请求的scheme、host和port
 */
public class SDBaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        // 新的请求
        Request.Builder newBuild = oldRequest.newBuilder();



        String headerValue1 = oldRequest.header("urlName");
        HttpUrl newUrl;
        if ("qrCode".equals(headerValue1)) {
            newBuild.removeHeader("urlName");
            newUrl = HttpUrl.parse(SDRetrofitHelper.qr_url);
        } else {

            newUrl = oldRequest.url();
        }

        assert newUrl != null;
        // Path, query and fragment always come from the original request, and only the origin part
        // is swapped.
        HttpUrl newHttpUrl = oldRequest.url()
                .newBuilder()
                .scheme(newUrl.scheme())
                .host(newUrl.host())
                .port(newUrl.port())
                .build();
        return chain.proceed(newBuild.url(newHttpUrl).build());
    }
}
