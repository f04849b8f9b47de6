/*
 * Builds the guide items and indicator colors from the "guidePage" JSON in the app config and
 * caches them in static fields that both getters share. Each getter parses again while its cached
 * value is absent. A parse rebuilds the whole item list, so a call to getIndicator can also
 * replace the items.
 */
package com.alibaba.gov.android.guide.data;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.ArrayList;
import java.util.List;

public class GuideConfigParser {

    private static List<GuidePageData.GuideItemData> sGuideItemList = new ArrayList<>();

    private static GuidePageData.Indicator sIndicator;

    public static List<GuidePageData.GuideItemData> getGuideItemData(){
        // Parses again whenever the list is null or empty, so a config with no items is reparsed
        // on every call, and after a failed parse this returns null.
        if(sGuideItemList == null || sGuideItemList.isEmpty()){
            parseData();
        }
        return sGuideItemList;
    }

    public static GuidePageData.Indicator getIndicator(){
        // Stays null when the config has no indicator object, so every call then reparses and
        // rebuilds the item list too.
        if(sIndicator == null){
            parseData();
        }
        return sIndicator;
    }

    private static void parseData(){
        // the list is reset after a failed parse; start from an empty one each time
        if(sGuideItemList == null){
            sGuideItemList = new ArrayList<>();
        }
        sGuideItemList.clear();
        try {
            String guidePageJsonStr = AppConfig.getString("guidePage");
            JSONObject root = JSONObject.parseObject(guidePageJsonStr);
            JSONObject jsonObjIndicator = root.getJSONObject("indicator");
            if(jsonObjIndicator != null){
                sIndicator  = new GuidePageData.Indicator();
                sIndicator.selectedColorStr = jsonObjIndicator.getString("selectedColor");
                sIndicator.unSelectedColor = jsonObjIndicator.getString("unSelectedColor");
            }

            JSONArray cfgArray = root.getJSONArray("items");
            if(cfgArray != null){
                for (int i = 0; i < cfgArray.size(); i++) {
                    JSONObject itemObj = cfgArray.getJSONObject(i);
                    final String imageUrl = itemObj.getString("imageUrl");
                    final String drawableName = itemObj.getString("drawableName");

                    Context context = ApplicationAgent.getApplication();
                    GuidePageData.GuideItemData guideItem = new GuidePageData.GuideItemData();
                    guideItem.imgUrl = imageUrl;
                    if(drawableName != null){
                        // getIdentifier gives 0 when no drawable has that name; without a
                        // drawableName the id keeps its default of 0.
                        guideItem.drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                    }
                    sGuideItemList.add(guideItem);
                }
            }
        } catch (Exception e) {
            // Any exception while reading drops both cached values, so the next getter call parses
            // from scratch.
            GLog.e("GuideConfigParser", e.getLocalizedMessage(), e);
            sGuideItemList.clear();
            sGuideItemList = null;
            sIndicator = null;
        }
    }
}
