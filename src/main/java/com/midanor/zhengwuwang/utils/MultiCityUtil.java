/*
 * Stores the city template settings in shared preferences and opens the home screen. Every
 * template value, including the 0 read when none was saved, starts MainActivity.
 */
package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.content.Intent;

import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.hzzwfw.main.MainActivity;

public class MultiCityUtil {

    public static void turnToIndex(Context context) {
        int template = SharedPreferencesUtil.getInt("CityTemplate", 0);
        switchTemplate(context, template);
    }

    public static void saveTemplateInfo(CityTemplateInfo cityTemplateInfo) {
        // Of the three keys, only CityTemplate is read back in this class, by turnToIndex.
        SharedPreferencesUtil.putString("CityTitle", cityTemplateInfo.getData().getTitle4());
        SharedPreferencesUtil.putInt("CityTemplate", cityTemplateInfo.getData().getTemplate());
        SharedPreferencesUtil.putString("CityNews", cityTemplateInfo.getData().getNewsExtendFor());
    }

    private static void switchTemplate(Context context, int template) {
        // Every listed case falls through to default, so the template number does not change which
        // screen opens.
        switch (template) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                context.startActivity(new Intent(context, MainActivity.class));
                break;
        }
    }
}
