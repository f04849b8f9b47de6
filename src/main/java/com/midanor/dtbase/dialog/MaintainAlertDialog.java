/*
 * Maintenance notice dialog for a single service id. Cancel just closes it. Notify-me sends a
 * notifyMeLater request with the user's access token and the service id, then shows a toast with
 * the result, or it opens the login screen when nobody is logged in. Both branches dismiss the
 * dialog at once, so the request's toasts appear after it has closed.
 */
package com.midanor.dtbase.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.midanor.dtbase.R;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.ModuleIntent;

public class MaintainAlertDialog extends AlertDialog {

    private TextView tvDialogContent;
    private Context mContext;
    private int mServiceId;

    public MaintainAlertDialog(@NonNull Context context, int serviceId) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.mServiceId = serviceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtbase_dialog_maintain);
        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        TextView tvNotifyMe = (TextView) findViewById(R.id.tv_dialog_notify_me);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvNotifyMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountHelper.isLoggedIn()) {
                    // The request is asynchronous, and only its callbacks report success or the
                    // error detail to the user.
                    DataRepository.sRemoteBusinessDataRepository.notifyMeLater(AccountHelper.accessToken, mServiceId, new IRequestCallback<CommonInfo>() {
                        @Override
                        public void onFetchSuccess(CommonInfo data) {
                            Tools.showToast("提交成功");
                        }

                        @Override
                        public void onFetchFail(ErrorMessage errorMessage) {
                            Tools.showToast(errorMessage.getErrorDetail());
                        }
                    });
                } else {
                    mContext.startActivity(ModuleIntent.Home.login());
                }
                // This dismiss runs in both branches without waiting for the request to finish.
                dismiss();
            }
        });
    }

    /**
     * tvDialogContent is only bound in onCreate, so call this after show(), or the field is still
     * null.
     */
    public void setContent(String content) {
        tvDialogContent.setText(content);
    }
}
