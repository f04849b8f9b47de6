/*
 * Parses the "share" entry of AppConfig into ShareItem objects once and caches them in a static
 * list; lookups by type scan that cache.
 */
package com.alibaba.gov.android.share.common.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.share.common.data.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class ShareItemUtil {

    private static List<ShareItem> sShareItemList;

    public static List<ShareItem> getShareItems() {
        // The list is built only while the field is null. After the first call, even a failed one,
        // the same list is returned and the config is not read again.
        if (sShareItemList == null) {
            sShareItemList = new ArrayList<>();
            try {
                JSONObject shareJson = JSONObject.parseObject(AppConfig.getString("share"));
                JSONArray array = JSONArray.parseArray(shareJson.getString("shareItems"));
                for (int i = 0; i < array.size(); i++) {
                    JSONObject item = (JSONObject) array.get(i);
                    ShareItem shareItem = new ShareItem();
                    shareItem.setDesc(item.getString("desc"));
                    shareItem.setType(item.getString("type"));
                    shareItem.setShareKey(item.getString("shareKey"));
                    shareItem.setShareSecret(item.getString("shareSecret"));
                    shareItem.setImplClass(item.getString("implClass"));
                    sShareItemList.add(shareItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing drops items added before the failure, so a bad config gives an empty
                // list rather than a partial one.
                sShareItemList.clear();
            }
        }
        return sShareItemList;
    }

    public static ShareItem getCurrentShareItem(String type) {
        if (!TextUtils.isEmpty(type)) {
            // This reads the cached field directly and does not load it, so getShareItems must
            // have run first.
            for (ShareItem shareItem : sShareItemList) {
                if (type.equals(shareItem.getType())) {
                    return shareItem;
                }
            }
        }
        return null;
    }
}
