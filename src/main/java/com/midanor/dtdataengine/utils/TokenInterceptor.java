/*
 * Parses each response body as JSON into HttpStatus. When the code is 3 or 20, it sends a
 * broadcast limited to the app's own package. The body is fully buffered and a copy of it is
 * decoded, so the response handed back still has its body available to the rest of the chain.
 * Empty bodies and bodies that fail to parse pass through without any broadcast.
 */
package com.midanor.dtdataengine.utils;

import android.content.Intent;
import android.util.Log;

import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.info.HttpStatus;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TokenInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Evaluated when the class loads, so DataRepository.sApplication must already be set or class
     * initialization fails.
     */
    private static final String TOKEN_ACTION = DataRepository.sApplication.getPackageName() + ".action.token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // Decodes with the charset named in Content-Type when there is one, otherwise with UTF-8.
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        // Reading a clone leaves the buffered bytes in place, so the caller can still read the
        // body afterwards.
        String responseString = buffer.clone().readString(charset);
        // An empty body is returned without parsing.
        if (responseString.isEmpty()) {
            return response;
        }
        try {
            // Bodies that are not a JSON object, such as an array or plain text, throw one of the
            // caught exceptions and are only logged.
            HttpStatus status = new Gson().fromJson(responseString, HttpStatus.class);
            //code=3或code=20时广播token过期
            if (status != null && (status.getCode() == 3 || status.getCode() == 20)) {
                Intent tokenIntent = new Intent(TOKEN_ACTION);
                // Limits delivery to receivers in this app's package.
                tokenIntent.setPackage(DataRepository.sApplication.getPackageName());
                tokenIntent.putExtra("tokenExpired", "Token过期了");
                DataRepository.sApplication.sendBroadcast(tokenIntent);
            }
        } catch (IllegalStateException | JsonSyntaxException e) {
            Log.e("TTT","TTT-------->"+e);
        }
        return response;
    }

}
