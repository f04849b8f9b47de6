/*
 * Chooses header and footer views for exhibition list sections from the "CityTemplate" preference,
 * which reads 0 when unset. Each call reads the preference afresh and inflates a new view with no
 * parent, so the caller must attach it. Where a template wants no footer, an empty plain View is
 * returned rather than null, so callers can always add the result.
 */
package com.midanor.dtview.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtview.R;
import com.ali.zw.framework.tools.LogUtil;

public class ItemStyleUtil {

    public static View getNewsItemHeaderView(Context context) {
        // Template 4 gets the title4 header; every other value, including the default 0, gets
        // title3.
        if (SharedPreferencesUtil.getInt("CityTemplate", 0) == 4) {
            return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_title4, null);
        }
        return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_title3, null);
    }

    /**
     * Only template 4 drops this footer; every other value gets footer2.
     */
    public static View getNewsItemFooterView(Context context) {
        if (SharedPreferencesUtil.getInt("CityTemplate", 0) == 4) {
            return new View(context);
        }
        return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_footer2, null);
    }


    public static View getSubscribeHeaderView(Context context) {
        int cityTemplate = SharedPreferencesUtil.getInt("CityTemplate", 0);
        if (cityTemplate == 4) {
            return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_title4, null);
        } else if (cityTemplate == 3) {
            return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_title2, null);
        }
        return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_title, null);
    }

    public static View getSubscribeFooterView(Context context) {
        if (SharedPreferencesUtil.getInt("CityTemplate", 0) == 4) {

            return new View(context);
        }
        return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_footer2, null);
    }

    public static View getItemHeaderView(Context context) {
        int cityTemplate = SharedPreferencesUtil.getInt("CityTemplate", 0);
        LogUtil.d("cityTemplate = "+cityTemplate);
        if (cityTemplate == 4) {
            return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_title4, null);
        }
        return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_title, null);
    }

    public static View getItemFooterView(Context context) {
        int cityTemplate = SharedPreferencesUtil.getInt("CityTemplate", 0);
        // Templates 0, 4, 5, 6 and 7 show no footer; any other value, such as 3, still gets
        // footer2.
        if (cityTemplate == 0 || cityTemplate == 4 || cityTemplate == 5 || cityTemplate == 6 || cityTemplate == 7) {

            return new View(context);
        }
        return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_footer2, null);
    }


}
