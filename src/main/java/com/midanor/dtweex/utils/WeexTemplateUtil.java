/*
 * Stores a city's template info in shared preferences and opens the main screen that matches a
 * template number.
 */
package com.midanor.dtweex.utils;

import android.content.Context;

import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtrouter.Routers;

public class WeexTemplateUtil {

    /**
     *  保存城市对应的模板信息
     */
    public static void saveTemplateInfo(CityTemplateInfo data) {
        // Reads three values from data.getData(), so both data and its inner data must be
        // non-null.
        SharedPreferencesUtil.putString("CityTitle", data.getData().getTitle4());
        SharedPreferencesUtil.putInt("CityTemplate", data.getData().getTemplate());
        SharedPreferencesUtil.putString("CityNews", data.getData().getNewsExtendFor());
    }

    /**
     * 根据城市对应的模板跳转到对应的模板页面
     */
    public static void switchTemplate(Context context, int template) {
        // Templates 1 to 4 share one screen, so 3 opens HZMainActivity, while 0, negatives and 5
        // or more open MainActivity.
        switch (template) {
            case 1:
            case 2:
            case 3:
            case 4:
                Routers.open(context, "router://HZMainActivity");
                break;
            case 0:
            default:
                Routers.open(context, "router://MainActivity");
                break;
        }
    }
}
