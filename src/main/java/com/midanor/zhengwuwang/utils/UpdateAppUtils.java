/*
 * Shows a non-cancelable update prompt for a VersionBean unless the "versionCode" preference
 * already holds that version. An optional update stores its version when either button is pressed,
 * so the same version isn't offered again. A forced update (mustUpdate "1") never stores it, so it
 * appears on every call. The update button opens UpdateActivity with the download url and version
 * and finishes the calling activity.
 */
package com.midanor.zhengwuwang.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.midanor.zhengwuwang.activity.UpdateActivity;
import com.ali.zw.biz.rxdatasource.model.VersionBean;

public class UpdateAppUtils {

    /**
     * Holds the dialog being shown; each button clears it after dismissing, and
     * setCancelable(false) keeps back or outside taps from closing it another way.
     */
    private static AlertDialog mFlagDialog;

    public static void showDialog(VersionBean message,Activity activity){
        if (message != null) {

            // getMustUpdate() must not be null, since equals is called on its result.
            final boolean isMustUpdate = message.getMustUpdate().equals("1");
            String cancle;
            if (isMustUpdate) {
                // An empty label leaves a forced update with no cancel choice on the dialog.
                cancle = "";
            } else {
                cancle = "取消";
            }
            // When nothing is stored yet, "-1" is what gets compared, so the first offer of any
            // version passes the check below.
            String versionCode = SharedPreferencesUtil.getString("versionCode", "-1");
            // 只有升级版本不同的时候才出现升级弹框
            if (!versionCode.equals(message.getVersion())) {
                mFlagDialog = new AlertDialog.Builder(activity)
                        .setTitle("更新提示")
                        .setMessage(message.getDescription())
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, UpdateActivity.class);
                                intent.putExtra("url", message.getDownloadUrl());
                                intent.putExtra("version",message.getVersion());
                                activity.startActivity(intent);
                                // 如果是强制更新版本
                                if (isMustUpdate) {
                                    // Both branches finish the calling activity; only the optional
                                    // one records the version first.
                                    activity.finish();
                                } else {
                                    //判断版本发生改变则暂停显示
                                    SharedPreferencesUtil.putString("versionCode", message.getVersion());
                                    activity.finish();
                                }

                                dialog.dismiss();
                                mFlagDialog = null;
                            }
                        }).setNegativeButton(cancle, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isMustUpdate) {
                                    //判断版本发生改变则不显示
                                    SharedPreferencesUtil.putString("versionCode", message.getVersion());
                                }
                                dialog.dismiss();
                                mFlagDialog = null;
                            }
                        })
                        .setCancelable(false)
                        .create();
                mFlagDialog.show();
            }
        }
    }
}
