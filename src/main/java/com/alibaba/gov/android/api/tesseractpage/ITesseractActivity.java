package com.alibaba.gov.android.api.tesseractpage;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens a page of the open platform from its uri.
 */
public interface ITesseractActivity {

    /**
     * 打开apaas 页面
     *
     * @param context
     * @param uri     开放平台的页面uri
     */
    void startTesseractActivity(Context context, String uri);

    void startTesseractActivity(Context context, Bundle bundle, String uri);
}
