package com.alibaba.gov.android.face.common.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.face.common.data.FaceRecognitionItem;

import java.util.ArrayList;
import java.util.List;

public class FaceRecognitionUtil {
    /**
     * Built once on first access and reused; later config changes are not reread.
     */
    private static List<FaceRecognitionItem> sFaceRecognitionList;

      /**
       * Parses the "faceRecognitionItems" array from the "faceRecognition" entry of module_config.
       */
      public static List<FaceRecognitionItem> getFaceRecognitionItems() {
        if (FaceRecognitionUtil.sFaceRecognitionList == null) {
            // Assigned before parsing, so if parsing throws, later calls return the partly filled
            // list instead of retrying.
            FaceRecognitionUtil.sFaceRecognitionList = new ArrayList<>();
            String faceRecognitionJsonStr = AppConfig.getString("faceRecognition", "module_config");
            // Throws if the config string is missing or lacks the array, since neither result is
            // null-checked.
            JSONArray jsonArray = JSONObject.parseObject(faceRecognitionJsonStr).getJSONArray("faceRecognitionItems");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                FaceRecognitionItem item = new FaceRecognitionItem();
                item.setDesc(jsonObject.getString("desc"));
                item.setType(jsonObject.getString("type"));
                item.setImplClass(jsonObject.getString("implClass"));
                sFaceRecognitionList.add(item);
            }
        }
        return sFaceRecognitionList;
    }
}
