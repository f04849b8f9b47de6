/*
 * Lazily reads the face recognition entries from the module configuration into a static list and
 * returns that same list on later calls. Each element of the faceRecognitionItems array becomes
 * one item carrying its desc, type and implClass.
 */
package com.alibaba.gov.android.face.common.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.face.common.data.FaceRecognitionItem;

import java.util.ArrayList;
import java.util.List;

public class FaceRecognitionUtil {
    /**
     * Null until the first parse finishes; after that the configuration is not read again.
     */
    private static List<FaceRecognitionItem> sFaceRecognitionList;

      public static List<FaceRecognitionItem> getFaceRecognitionItems() {
        if (FaceRecognitionUtil.sFaceRecognitionList == null) {
            // Cached only after parsing, so if parsing throws, nothing is cached and a later call
            // parses again.
            List<FaceRecognitionItem> list = new ArrayList<>();
            String faceRecognitionJsonStr = AppConfig.getString("faceRecognition", "module_config");
            JSONArray jsonArray = JSONObject.parseObject(faceRecognitionJsonStr).getJSONArray("faceRecognitionItems");
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each array element is cast to JSONObject, so every entry in the array must be a
                // JSON object.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                FaceRecognitionItem item = new FaceRecognitionItem();
                item.setDesc(jsonObject.getString("desc"));
                item.setType(jsonObject.getString("type"));
                item.setImplClass(jsonObject.getString("implClass"));
                list.add(item);
            }
            FaceRecognitionUtil.sFaceRecognitionList = list;
        }
        return sFaceRecognitionList;
    }
}
