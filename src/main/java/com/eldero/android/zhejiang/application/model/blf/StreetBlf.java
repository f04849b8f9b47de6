/*
 * Fetches street, service-theme and village data with OkHttp and hands the parsed results to a
 * Handler. Each request method builds a GET URL from one parameter, tags the request with its code
 * (60, 61 or 62), and queues it on a client backed by a disk cache. StreetCallback reads the tag
 * back and parses the body with Gson into a BaseEntity of the matching type. It then stores the
 * data on the StreetBlf and posts it to the handler 300 ms later. Failures are only logged, so the
 * handler gets no message for them.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.zhejiang.application.model.entity.BaseEntity;
import com.eldero.android.zhejiang.application.model.entity.StreetGroupEntity;
import com.eldero.android.zhejiang.application.model.entity.StreetListEntity;
import com.eldero.android.zhejiang.application.model.entity.StreetServiceEntity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.LogUtil;
import com.eldero.android.zhejiang.util.okhttp.OkHttpHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StreetBlf {
    /**
     * Static and overwritten by every request from any instance, so it holds only the latest code.
     * The callback uses the request tag instead.
     */
    public static int RequestCode = 0;
    public static final String TAG = "sa";
    private Context mContext;
    private Handler mHandler;
    private StreetListEntity streetListEntity;
    private StreetServiceEntity streetServiceEntity;
    private StreetGroupEntity streetGroupEntity;
    /**
     * One callback object serves every request and tells them apart by tag.
     */
    private Callback callback = new StreetCallback(this);
    private OkHttpClient client;

    public StreetBlf(Context context, Handler mHandler) {
        this.mHandler = mHandler;
        this.mContext = context;
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        int size = 10 * 1024 * 1024;
        File diskFile = new File(Environment.getExternalStorageDirectory(), "/cache");
        // A /cache directory under external storage and the size above are passed to
        // OkHttpHelper.getCacheClient. Every StreetBlf built uses the same location.
        client = OkHttpHelper.getCacheClient(new OkHttpClient(), diskFile, size);
    }

    /**
     * 获取村点列表
     */
    public void requestStreetList(String webId) {
        String TEMP_URL = BaseConfig.HTTP_URL + "zjzw/app/interface/getStreetList.do";
        HashMap<String, String> temp = new HashMap<>();
        temp.put("webId", webId);
        String getUrl = getUrl(temp, TEMP_URL);
        // Code 60: the reply is parsed as StreetListEntity.
        httpGet_cache(getUrl, 60);
    }

    /**
     * 获取事件类型
     */
    public void requestStreetService(String groupcode) {
        String TEMP_URL = BaseConfig.HTTP_URL + "zjzw/app/interface/getStreetServiceTheme.do";
        HashMap<String, String> temp = new HashMap<>();
        temp.put("groupcode", groupcode);
        String getUrl = getUrl(temp, TEMP_URL);
        // Code 61: the reply is parsed as StreetServiceEntity.
        httpGet_cache(getUrl, 61);
    }

    /**
     * 获取管家信息
     */
    public void requestStreetGroup(String groupcode) {
        String TEMP_URL = BaseConfig.HTTP_URL + "zjzw/app/interface/getVillageList.do";
        HashMap<String, String> temp = new HashMap<>();
        temp.put("groupcode", groupcode);
        String getUrl = getUrl(temp, TEMP_URL);
        // Code 62: the reply is parsed as StreetGroupEntity.
        httpGet_cache(getUrl, 62);
    }

    /**
     * file 缓存
     */
    private void httpGet_cache(String url, int requestCode) {
        RequestCode = requestCode;
        LogUtil.i("街道getUrl======" + url);
        try {
            // The request code rides on the request as its tag, so the callback knows how to parse
            // each reply even when several calls are in flight. enqueue returns at once, and an
            // invalid URL makes build throw, which is only printed.
            final Request request = new Request.Builder().url(url).tag(requestCode).build();
            final Call call = client.newCall(request);
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 遍历get获取的参数
     *
     * @param mapRequest
     * @return 例如：?key=value&key=value
     */
    private String getUrl(HashMap<String, String> mapRequest, String TEMP_URL) {
        // Returns the base URL unchanged when the map is empty. Values are appended as given,
        // without percent-encoding.
        String str = TEMP_URL;
        StringBuilder Url = new StringBuilder(TEMP_URL);
        if (!mapRequest.isEmpty()) {
            Url.append("?");
            Set<Map.Entry<String, String>> set = mapRequest.entrySet();
            for (Map.Entry<String, String> entry : set) {
                Url.append(entry.getKey() + "=");
                Url.append(entry.getValue() + "&");
            }
            // Removes the trailing &. Example: base B with {groupcode=g1} becomes B?groupcode=g1&
            // and then B?groupcode=g1. StringBuilder.replace clamps an end index past the length.
            str = Url.replace(Url.lastIndexOf("&"), Url.length() + 1, "")
                    .toString();
        }
        return str;
    }

    private static class StreetCallback implements Callback {
        StreetBlf streetBlf;
        StreetCallback(StreetBlf streetBlf){
            this.streetBlf=streetBlf;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Nothing is posted to the handler on failure.
            Log.e(StreetBlf.TAG, "onFailure: ", e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reads the whole body as a string. OkHttp allows this only once per response.
            String str = response.body().string();
            // Unboxes the Integer tag set in httpGet_cache.
            int requestCode = (Integer) call.request().tag();
            Message message = new Message();
            message.what = requestCode;
            // Other codes produce no message. Each branch trims the body and parses it through a
            // TypeToken so Gson keeps the generic type. It then stores getData on the owner.
            if (requestCode == 60) {
                Gson gson39 = new Gson();
                String json39str = str.trim();
                BaseEntity<StreetListEntity> baseentity39 = gson39.fromJson(json39str, new TypeToken<BaseEntity<StreetListEntity>>() {
                }.getType());
                streetBlf.streetListEntity = baseentity39.getData();
                message.obj = streetBlf.streetListEntity;
                // Posts the result from the OkHttp worker thread onto the handler's thread after
                // 300 ms.
                streetBlf.mHandler.sendMessageDelayed(message, 300);
            } else if (requestCode == 61) {
                Gson gson61 = new Gson();
                String json61str = str.trim();
                BaseEntity<StreetServiceEntity> baseentity61 = gson61.fromJson(json61str, new TypeToken<BaseEntity<StreetServiceEntity>>() {
                }.getType());
                streetBlf.streetServiceEntity = baseentity61.getData();
                message.obj = streetBlf.streetServiceEntity;
                streetBlf.mHandler.sendMessageDelayed(message, 300);
            } else if (requestCode == 62) {
                Gson gson62 = new Gson();
                String json62str = str.trim();
                BaseEntity<StreetGroupEntity> baseentity62 = gson62.fromJson(json62str, new TypeToken<BaseEntity<StreetGroupEntity>>() {
                }.getType());
                streetBlf.streetGroupEntity = baseentity62.getData();
                message.obj = streetBlf.streetGroupEntity;
                streetBlf.mHandler.sendMessageDelayed(message, 300);
            }
        }
    }
}
