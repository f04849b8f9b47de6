/*
 * Opens MainActivity from a given context and stores three city template values in shared
 * preferences.
 */
package com.ali.zw.common.site.helper;

import android.content.Context;
import android.content.Intent;

import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.dtdataengine.bean.CityTemplateInfo;

public class MultiCityUtil {

    public static void turnToIndex(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads getData() once for each value and writes the keys "CityTitle", "CityTemplate" and
     * "CityNews" one after another.
     */
    public static void saveTemplateInfo(CityTemplateInfo cityTemplateInfo) {
        SharedPreferencesUtil.putString("CityTitle",cityTemplateInfo.getData().getTitle4());
        SharedPreferencesUtil.putInt("CityTemplate",cityTemplateInfo.getData().getTemplate());
        SharedPreferencesUtil.putString("CityNews",cityTemplateInfo.getData().getNewsExtendFor());
    }
}
