/*
 * Holds string keys for search card types, the key of a card jump switch, and a detail page URL
 * prefix built from the build's portal host.
 */
package com.ali.zw.biz.search.helper;

import com.eldero.android.zhejiang.activity.BuildConfig;

public class CardType {
    public static final String TYPE_AGGREGATION = "aggregation";
    public static final String TYPE_IMAGE_TEXT = "imageText";
    public static final String TYPE_TAB = "table";
    public static final String TYPE_ENTITY_MATERIAL = "entity_material";
    public static final String CARD_JUMP_CONTROLL_KEY = "search_card_matter_detail_switch";
    //拼接 事项id 跳转到事项详情
    public static final String DETAIL_JUMP_URL = BuildConfig.PORTAL_HOST + "zjservice/item/detail/index.do?localInnerCode=";
}
