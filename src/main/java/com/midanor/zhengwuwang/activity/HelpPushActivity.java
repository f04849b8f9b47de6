/*
 * Serves as the landing screen for opened push notifications and shows a loading layout while it
 * routes. The notification's "url" extra goes to a system VIEW intent for three app-scheme
 * prefixes and to an in-app H5 page for anything else. When there is no URL it falls back to
 * MainActivity. A static flag makes every resume after the first one in the process redirect to
 * MainActivity and finish.
 */
package com.midanor.zhengwuwang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zjzwfw.OpenH5Util;
import com.eldero.android.zhejiang.activity.R;

import java.util.Map;

public class HelpPushActivity extends AndroidPopupActivity {
    /**
     * 判断是否已经进入过应用内
     */
    private static boolean notfirstIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag. Because the flag is static, later resumes go
        // straight to MainActivity, including those of a new instance in the same process.
        if (notfirstIn) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        notfirstIn = true;
    }


    /**
     * 通知打开回调
     *
     * @param title  标题
     * @param summary     内容
     * @param extMap 额外参数
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        String openUrl = extMap.get("url");
        if (openUrl == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        if (openUrl.startsWith("zwfw://app?appid") || openUrl.startsWith("zwfw://exhibition?exhibitionid") || openUrl.startsWith("zwfw://pageexhibition?pageexhibitionid")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.VIEW");
            Uri data = Uri.parse(openUrl);
            intent.setData(data);
            startActivity(intent);
        } else {
            OpenH5Util.openH5(this, openUrl, title);
        }
    }
}
