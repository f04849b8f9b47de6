/*
 * Handles a URL-opening event. It reads "url" from the event's fields and appends each non-empty
 * entry of the nested "urlParams" object to it as a query parameter. Every other non-empty field
 * is copied as a string into a Bundle, and the link and Bundle go to RouterUtils.goToUri with the
 * event's context. Nothing happens when the fields or the url are absent, and any exception is
 * logged by its message instead of propagating.
 */
package com.alibaba.android.tesseract.core.event;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.RouterUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 用来处理url跳转的通用订阅者
 */
public class OpenUrlSubscriber extends TesseractBaseSubscriber {

    private static final String URL = "url";
    private static final String TAG = "OpenUrlSubscriber";


    @Override
    protected void onHandleEvent(TesseractEvent event) {
        try {
            IDMEvent eventData = getIDMEvent();
            JSONObject jFields = eventData.getFields();
            if (jFields != null) {
                String url = jFields.getString(URL);
                if (!TextUtils.isEmpty(url)) {
                    // 如果是url类型  需要把参数透传给url本身
                    JSONObject urlParams = jFields.getJSONObject("urlParams");
                    if (urlParams != null) {
                        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
                            // A "url" key inside urlParams is skipped, so it is never appended to
                            // the link it belongs to.
                            if (TextUtils.equals(URL, entry.getKey())) {
                                continue;
                            }
                            if (entry.getKey() != null && entry.getValue() != null && !TextUtils.isEmpty(String.valueOf(entry.getValue()))) {
                                if (!url.contains("?")) {
                                    url = url + "?" + entry.getKey() + "=" + entry.getValue();
                                } else {
                                    url = url + "&" + entry.getKey() + "=" + entry.getValue();
                                }
                            }
                        }
                    }
                    Bundle urlParamsBundle = new Bundle();
                    // All fields except "url" go into the Bundle, including "urlParams" itself in
                    // its string form; null or empty-string values are left out.
                    for (Map.Entry<String, Object> entry : jFields.entrySet()) {
                        if (TextUtils.equals(URL, entry.getKey())) {
                            continue;
                        }
                        if (entry.getKey() != null && entry.getValue() != null && !TextUtils.isEmpty(String.valueOf(entry.getValue()))) {
                            urlParamsBundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    RouterUtils.goToUri(event.getContext(), url, urlParamsBundle);
                }
            }

        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }
}
