/*
 * Starts TesseractActivity for a page URL: both public overloads funnel into doStart, which passes
 * the URL as the intent data and, when a bundle is given, also as its "url" extra.
 */
package com.alibaba.tesseract.page.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.tesseractpage.ITesseractActivity;
import com.alibaba.tesseract.page.activity.TesseractActivity;

public class TesseractActivityManager implements ITesseractActivity {

    @Override
    public void startTesseractActivity(Context context, String url) {
        doStart(context,null,url);
    }


    @Override
    public void startTesseractActivity(Context context,
                                       Bundle bundle,String url) {
        doStart(context,bundle,url);
    }


    /**
     * Returns without starting anything when the context is null or the URL is null or empty.
     */
    private void doStart(Context context, Bundle bundle,String url) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, TesseractActivity.class);
        intent.setData(Uri.parse(url));

        if (bundle != null) {
            String pageUrl = bundle.getString("url");
            // Fills in "url" only when the caller's bundle lacks it, so a URL already in the
            // bundle wins; the caller's bundle object itself is changed.
            if (TextUtils.isEmpty(pageUrl)) {
                bundle.putString("url",url);
            }
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context, such as an application context, needs
        // a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
