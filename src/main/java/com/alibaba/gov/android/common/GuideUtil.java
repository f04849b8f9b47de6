/*
 * Records in shared preferences whether the guide page has been shown: the flag reads false until
 * markGuidePageOpened stores true, and apply writes it asynchronously.
 */
package com.alibaba.gov.android.common;

import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

public class GuideUtil {

    private final static String KEY_GUIDE_PAGE_FIRST_OPEN="key_guide_page_first_open";

    // 判断引导页是否已经有过初始化操作
    public static boolean guidePageAlreadyOpened() {
        return SharedPreferencesUtil.getBoolean(KEY_GUIDE_PAGE_FIRST_OPEN, false);
    }

    // 标记已经做过初始化操作
    public static void markGuidePageOpened() {
        SharedPreferencesUtil.getSharedPreferences().edit().putBoolean(KEY_GUIDE_PAGE_FIRST_OPEN, true).apply();
    }
}
