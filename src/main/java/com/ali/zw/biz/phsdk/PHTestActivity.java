package com.ali.zw.biz.phsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

/**
 * Test page of the PH SDK (opened from the about page): one button runs PHSDKInit with the app's
 * registration and the text below shows the SDK's answer.
 */
public class PHTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button init = new Button(this);
        init.setText("PHSDK 初始化");
        TextView result = new TextView(this);
        root.addView(init);
        root.addView(result);
        setContentView(root);

        init.setOnClickListener(v -> {
            JSONObject appData = new JSONObject();
            appData.put("syscode", Config.syscode);
            appData.put("authcode", Config.authcode);
            appData.put("App_id", Config.App_id);
            appData.put("version", Config.version);
            PHSDK.getInstance().PHSDKInit(this, appData.toJSONString(), result::setText);
        });
    }
}
