/*
 * Gives the ordered list of home-page cards for a template name. Each entry is a JSON object with
 * a cardType string and an integer cardStyle. The cardType values are the names that
 * CardFactory.createCard matches, and cardStyle is the value a card receives in BaseCard.init.
 * Access goes through one lazily created instance, held in a nested holder class.
 */
package com.alibaba.zjzwfw.homepage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomeConfigManager {

    private HomeConfigManager() {}

    /**
     * The JVM creates INSTANCE when SingletonHolder is first used, which is the first getInstance
     * call, and class initialisation runs only once, so no locking is needed.
     */
    private static class SingletonHolder {
        public final static HomeConfigManager INSTANCE = new HomeConfigManager();
    }

    public final static HomeConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * HomeTemplate.valueOf needs an exact enum constant name: null throws NullPointerException and
     * an unknown name throws IllegalArgumentException. TEMPLATE_A and TEMPLATE_B get their own
     * lists. TEMPLATE_C and TEMPLATE_1 to TEMPLATE_4 all reach the default and get the template C
     * list. For example, "TEMPLATE_3" returns the six-card list that starts with
     * RegularServiceCard.
     */
    public JSONArray getHomeCardConfig(String template) {
        JSONArray configJson = null;
        switch (HomeTemplate.valueOf(template)) {
            case TEMPLATE_A:
                configJson = mockTemplateA();
                break;
            case TEMPLATE_B:
                configJson = mockTemplateB();
                break;
            default:
                configJson = mockTemplateC();
        }
        return configJson;
    }

    /**
     * Each call parses a new array, so callers may change the result without affecting later
     * calls. Array order is the order of the cards.
     */
    private JSONArray mockTemplateC() {
        JSONArray cardArray = new JSONArray();
        cardArray.add(JSONObject.parse("{\"cardType\":\"RegularServiceCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"HotSpotBannerCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"HeadTitleCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"SpecialZoneCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"OneThingCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"ServiceMenuCard\",\"cardStyle\":0}"));
        return cardArray;
    }

    private JSONArray mockTemplateB() {
        JSONArray cardArray = new JSONArray();
        cardArray.add(JSONObject.parse("{\"cardType\":\"HeadMessageCard\",\"cardStyle\":0}"));
        // This is the only entry with a cardStyle other than 0.
        cardArray.add(JSONObject.parse("{\"cardType\":\"ZhengJianCard\",\"cardStyle\":1}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"ZSBSCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"RDYYCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"SubscribeCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"BSDTCard\",\"cardStyle\":0}"));
        return cardArray;
    }

    private JSONArray mockTemplateA() {
        JSONArray cardArray = new JSONArray();
        cardArray.add(JSONObject.parse("{\"cardType\":\"HeadMessageCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"RDYYCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"ZSBSCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"ZSTSCard\",\"cardStyle\":0}"));
        cardArray.add(JSONObject.parse("{\"cardType\":\"ZSZXCard\",\"cardStyle\":0}"));
        return cardArray;
    }
}
