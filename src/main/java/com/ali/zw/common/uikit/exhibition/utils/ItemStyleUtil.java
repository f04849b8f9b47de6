/*
 * Picks the footer view shown under an item from the stored CityTemplate preference.
 */
package com.ali.zw.common.uikit.exhibition.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ali.zw.framework.utils.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;

public class ItemStyleUtil {

  public static View getItemFooterView(Context context) {
    int currentCityTemplate = SharedPreferencesUtil.getInt("CityTemplate", 0);
    // Templates 0, 4, 5, 6 and 7, including the default 0 when nothing is stored, get an empty
    // View; any other value inflates the footer layout.
    if (currentCityTemplate == 0 || currentCityTemplate == 4 || currentCityTemplate == 5
        || currentCityTemplate == 6 || currentCityTemplate == 7) {
      return new View(context);
    }
    else {
      return LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_footer2, null);
    }
  }
}
