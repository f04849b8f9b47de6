/*
 * Lazily parses the `faceRecognitionList` array from module configuration into recognition items
 * and caches the result for the rest of the process. The dialog reads it to list its rows, and the
 * factory helper reads it to find an item's `implClass`.
 */
package com.alibaba.gov.android.facerecognition.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.facerecognition.data.EPFaceRecognitionItem;

import java.util.ArrayList;
import java.util.List;

public class EPFaceRecognitionUtil {
    /**
     * Filled only once; configuration changes after the first successful parse are not picked up.
     */
    private static List<EPFaceRecognitionItem> sFaceRecognitionList;

    public static List<EPFaceRecognitionItem> getFaceRecognitionItems() {
        if (sFaceRecognitionList == null) {
            List<EPFaceRecognitionItem> list = new ArrayList<>();

            String faceRecognitionJsonStr = AppConfig.getString("faceRecognition", "module_config");
            JSONObject faceRecognitionObj = JSONObject.parseObject(faceRecognitionJsonStr);

            // A missing config string or missing "faceRecognitionList" throws a
            // NullPointerException here; nothing is cached, so a later call parses again.
            JSONArray jsonArray = faceRecognitionObj.getJSONArray("faceRecognitionList");
            for (int i = 0; i < jsonArray.size(); i++) {
                // Every element must be a JSON object, or the cast throws ClassCastException.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                EPFaceRecognitionItem item = new EPFaceRecognitionItem();
                item.setDesc(jsonObject.getString("desc"));
                item.setType(jsonObject.getString("type"));
                item.setImplClass(jsonObject.getString("implClass"));

                list.add(item);
            }
            // Assigned only after every element has parsed, so a failure part-way leaves the cache
            // empty for the next call.
            sFaceRecognitionList = list;
        }

        return sFaceRecognitionList;
    }
}
