/*
 * Serves as the landing screen for opened push notifications and shows only a loading layout. When
 * the push SDK reports that a notification was opened, it reads the "url" extra and records
 * promotion tracking values from that URL's query. It then routes to MainActivity when there is no
 * url, to an ACTION_VIEW intent for "zwfw"-prefixed links, or to an H5 page otherwise. The resume
 * toggle sends the user on to MainActivity the next time this screen returns to the foreground.
 */
package com.ali.zw.biz.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.midanor.zhengwuwang.promote.PromoteTrackUtils;
import com.eldero.android.zhejiang.activity.R;

import java.util.Map;

public class HelpPushActivity extends AndroidPopupActivity {
    /**
     * Flips on every resume, so each second resume forwards to MainActivity and clears the flag
     * again.
     */
    private boolean notFirstIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("HelpPushAct", "notFirstIn = " + notFirstIn);
        // This is true from the second resume on, for example after the opened link or H5 page
        // returns here, so the screen hands off to MainActivity and closes.
        if (notFirstIn) {
            notFirstIn = false;
            Intent intent = new Intent();
            intent.setClass(HelpPushActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            notFirstIn = true;
        }
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Map<String, String> params = extraMap;
        String openUrl = params.get("url");
        Log.i("HelpPushAct", "openUrl = " + openUrl);
        // Tracking is best-effort: any parse or tracking exception is caught, so routing below
        // still runs.
        try {
            if (!TextUtils.isEmpty(openUrl)) {
                Uri url = Uri.parse(openUrl);
                PromoteTrackUtils.setPromoteGlobalProperty(url.getQueryParameter("_atid"),
                        url.getQueryParameter("_aaid"), url.getQueryParameter("_channel"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a null url falls back to MainActivity; an empty string continues to the H5 branch.
        if (openUrl == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // The deep-link branch does not finish this activity, so the onResume toggle closes it
        // later.
        if (openUrl.startsWith("zwfw")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(openUrl));
            startActivity(intent);
        } else {
            OpenH5Util.openH5(this, openUrl, title);
        }
    }
}
