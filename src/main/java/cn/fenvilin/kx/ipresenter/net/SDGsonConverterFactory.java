/*
 * Plugs Gson into Retrofit in both directions: request beans are written as UTF-8 JSON bodies, and
 * response bodies are parsed into the declared return type. Each converter gets a TypeAdapter
 * looked up for its type and uses the factory's shared Gson to create its JsonWriter or
 * JsonReader. The response side also logs the raw JSON. If parsing fails, it retries once with
 * empty-string data fields turned into null before giving up with an IOException.
 */
package cn.fenvilin.kx.ipresenter.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class SDGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static SDGsonConverterFactory create() {
        return create(new Gson());
    }

    public static SDGsonConverterFactory create(Gson gson) {
        return new SDGsonConverterFactory(gson);
    }

    private SDGsonConverterFactory(Gson gson) {
        // Rejected here because both inner converters call gson on every conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyGsonResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyGsonRequestBodyConverter<>(adapter);
    }

    final class MyGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        /**
         * The media type and charset are set per converter instance, so each request body is
         * labelled application/json and encoded as UTF-8.
         */
        private final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private final Charset UTF_8 = Charset.forName("UTF-8");
        private final TypeAdapter<T> adapter;

        MyGsonRequestBodyConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the OutputStreamWriter into the buffer; reading the buffer before
            // this could miss characters the writer still holds.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;

        MyGsonResponseBodyConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }
        @Override
        public T convert(ResponseBody value) throws IOException {
            ResponseBody ret = value;
            try {
                MediaType mediaType = value.contentType();
                // string() consumes and closes the original body, so the text is kept for logging
                // and for building the fresh bodies that are parsed, including the one for the
                // retry.
                String strRlt = value.string();

                try {
                    ret = ResponseBody.create(mediaType, strRlt);

                    JsonReader jsonReader = gson.newJsonReader(ret.charStream());
                    T t = adapter.read(jsonReader);
                    // If the adapter returns null, as for a body that is literally null, getClass
                    // throws and the catch below handles it like a parse error.
                    String fullName = t.getClass().getName();
                    int lasIndex = fullName.lastIndexOf(".");
                    // The tag is "json" plus the class name with its leading dot. For example,
                    // cn.fenvilin.kx.bean.SDResult gives "json.SDResult".
                    String className = fullName.substring(lasIndex,fullName.length());
                    String tag = "json"+className;
                    // Logcat truncates long messages, so log in 4000-char chunks
                    if(strRlt.length()>4000){
                        // Example: a 9000-char body logs chars 0–3999, 4000–7999 and 8000–8999 as
                        // three entries under the same tag.
                        for (int i = 0; i < strRlt.length(); i += 4000) {
                            if (i + 4000 < strRlt.length())
                                Log.d(tag,strRlt.substring(i, i + 4000));
                            else
                                Log.d(tag, strRlt.substring(i, strRlt.length()));
                        }
                    }else{
                        Log.d(tag, strRlt);
                    }
                    return t;
                } catch (Exception e) {
                    // Retry with an empty-string "data" field treated as null
                    if(!TextUtils.isEmpty(strRlt) && strRlt.contains("\"data\":\"\"")){
                        strRlt = strRlt.replace("\"data\":\"\"","\"data\":null");
                        ret = ResponseBody.create(mediaType, strRlt);
                        JsonReader jsonReader = gson.newJsonReader(ret.charStream());
                        return adapter.read(jsonReader);
                    }
                    Log.d("json.err", strRlt);
                    throw new IOException(e);
                }

            } finally {
                // After its first assignment, ret is the recreated body; it is still the original
                // one if reading it failed.
                ret.close();
            }
        }
    }

}
