/*
 * Routes a user by real-name auth level: level "3" opens the senior-authed screen, and any other
 * value opens the upgrade screen. The dialog method waits 200 ms, then shows a confirm dialog on
 * whichever activity is current, and its confirm button runs the same routing with that activity
 * as context.
 */
package com.ali.zw.biz.user.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.certificate.util.AppDialog;
import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.foundation.manager.ActivityManager;

/**
 * 个人实名认证等级判断
 */
public class ZWPersonAuthSwitch {

    /**
     * 根据实名认证等级跳转到对应页面
     *
     * @param context
     */
    public static void showPersonVerify(Context context) {
        // Comparing from the literal side means a null level does not throw and falls through to
        // the upgrade page.
        if("3".equals(AccountHelper.accountAuthLevel)) {
            // 实名认证3级用户
            context.startActivity(ZWSeniorAuthedActivity.intentFor(context, null));
        } else {
            context.startActivity(ZWAuthLevelUpgradeActivity.intentFor(context));
        }
    }


    /**
     * 弹窗提示实名认证过低，并提示提升认证等级
     */
    public static void showPersonVerifyDialog(Context context) {
        // 延迟后在当前Activity上弹窗
        new Handler(Looper.myLooper()).postDelayed(() -> {
            Context curContext = ActivityManager.getInstance().getCurrentActivity();
            AppDialog.getInstance().confirm(curContext,
                    "您的用户认证等级较低，暂无法使用该服务",
                    "请立即提升到高级等级",
                    "确定",
                    () -> showPersonVerify(curContext),
                    "取消",
                    () -> LogUtil.d("")).show();
        }, 200L);
    }

}
