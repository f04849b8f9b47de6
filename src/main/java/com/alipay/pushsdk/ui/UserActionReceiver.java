/*
 * Handles notification click and ignore broadcasts: both report the event with the message key and
 * raw data. A click also opens the message's URL with ACTION_VIEW, passing its params as the
 * "data" extra.
 */
package com.alipay.pushsdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.pushsdk.content.AliPushRcvServiceReporter;
import com.alipay.pushsdk.data.BDataBean;
import com.alipay.pushsdk.util.log.LogUtil;

public class UserActionReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        
        String msgKey = intent.getStringExtra("push_msgkey");
        String msgData = intent.getStringExtra("push_msg_data");

        BDataBean data = BDataBean.create(msgData);

        if("mpaas.push.action.MESSAGE_CLICKED".equals(action)){
            AliPushRcvServiceReporter.reportPushOpen(msgKey, msgData);
            // A bad URL or no activity able to open it throws inside the try and is only logged;
            // the open report above has already been sent.
            try {
                Uri uri = Uri.parse(data.getUrl());

                Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                openUrlIntent.setData(uri);

                openUrlIntent.putExtra("data", data.getParams());
                context.startActivity(openUrlIntent);
            } catch (Exception e){
                LogUtil.e("Unable start activity due to wrong format uri", e);
            }
        }

        // The two actions differ, so at most one of the two branches runs for any broadcast.
        if("mpaas.push.action.MESSAGE_IGNORED".equals(action)){
            AliPushRcvServiceReporter.reportPushIgnored(msgKey, msgData);
        }
    }
}
