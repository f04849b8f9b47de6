/*
 * Reports the chosen site or an error message; either may be null.
 */
package com.alibaba.gov.android.api.site;

import android.support.annotation.Nullable;

/**
 * 站点选择回调
 */
public interface SiteSelectionCallback {

    void result(@Nullable SiteModel site, @Nullable String errorMsgIfHave);

}
