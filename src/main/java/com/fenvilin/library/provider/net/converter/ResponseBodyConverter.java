/*
 * Parses a response whose JSON wraps its payload in code, message and data fields, and converts
 * only data into T. fromResponseBody reads the whole body as text. It throws RxCompatException
 * with the server's message and code unless code is 200; otherwise it hands the text of data to
 * the TypeAdapter. Malformed JSON surfaces as IOException, and the finally block closes the body
 * on every path.
 */
package com.fenvilin.library.provider.net.converter;

import com.fenvilin.library.provider.exception.RxCompatException;
import com.fenvilin.library.provider.net.response.BaseHttpResponse;
import com.fenvilin.library.utils.log.Logger;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 转换网络请求结果
 */
public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final int SUCCESS_CODE = 200;
    private TypeAdapter<T> adapter;
    private Gson gson;

    public ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }


    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        return fromResponseBody(responseBody);
    }

    public T fromResponseBody(ResponseBody body) throws IOException {
        try {
            String content = body.string();
            try {
                JSONObject jsonObject = new JSONObject(content);

                // A missing or non-numeric code becomes -1, so {"message":"bad"} yields
                // RxCompatException with "bad" and -1, while {"code":200,...} goes on to data.
                int code = jsonObject.optInt("code", -1);
                if (code != SUCCESS_CODE) {
                    String message = jsonObject.optString("message");
                    body.close();
                    throw new RxCompatException(message, code);
                }

                // org.json's get throws JSONException when data is absent, and the catch below
                // turns that into an IOException. For {"code":200,"data":{"id":1}} the adapter
                // parses {"id":1}, and a JSON null arrives as JSONObject.NULL, whose text is null.
                Object data = jsonObject.get("data");
                if (data!=null){
                    return adapter.fromJson(data.toString());
                }else {
                    Type type = adapter.getClass().getGenericSuperclass();
                    if (type instanceof ParameterizedType) {
                        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                        Logger.debug("fx_debug", types[0].toString());
                        Logger.debug("fx_debug", ((ParameterizedType) type).getOwnerType().toString()
                        );
                        Logger.debug("fx_debug", ((ParameterizedType) type).getRawType().toString()
                        );
                        Logger.debug("fx_debug",types[0].toString().getClass().toString() );
                        Logger.debug("fx_debug",BaseHttpResponse.class.toString() );

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Wrapped to fit convert's declared IOException; for example, an HTML error page
                // that is not JSON ends up here.
                throw new IOException(e);
            }
        } finally {
            // Runs on every path, including after the early close that precedes the
            // RxCompatException.
            body.close();
        }
        // Reached only when the else branch above runs, so the call then yields null.
        return null;
    }
}
