package com.alibaba.gov.android.router.interceptor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Tells the user that the service needs a higher real-name level; "去认证" opens the level check
 * (epgov://authForLevel), "取消" closes the dialog.
 */
public class AuthorityAlterDialog extends AlertDialog {

    public AuthorityAlterDialog(final Context context) {
        super(context);
        setTitle("提示");
        setMessage("该服务需要更高等级的实名认证，请先完成认证");
        setButton(BUTTON_POSITIVE, "去认证", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (routerService != null) {
                    routerService.goToUri(context, "epgov://authForLevel");
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }
}
