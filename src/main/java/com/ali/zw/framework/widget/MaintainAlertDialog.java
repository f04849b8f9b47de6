/*
 * A maintenance notice for one service, built from its own layout and an optional text set through
 * setContent. Cancel only dismisses the dialog. "Notify me" sends a logged-in user's access token
 * and the service id to notifyMeLater and shows a toast with the outcome; a user who is not logged
 * in is sent to the login screen instead. In both cases the dialog is dismissed at once, without
 * waiting for the request to finish.
 */
package com.ali.zw.framework.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.ModuleIntent;
import com.ali.zw.framework.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.eldero.android.zhejiang.activity.R;

public class MaintainAlertDialog extends AlertDialog {
    private Context mContext;

    private TextView tvDialogContent;

    /**
     * Sent unchanged as the service id of the notify-me request.
     */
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
        tvDialogContent = findViewById(R.id.tv_dialog_content);

        TextView tvNotifyMe = findViewById(R.id.tv_dialog_notify_me);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Logged-in users subscribe to a notification, others are sent to login
        tvNotifyMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountHelper.isLoggedIn()) {
                    // The request runs with the current access token; its callbacks show toasts
                    // through Tools, so they still work after this dialog is gone.
                    DataRepository.sRemoteBusinessDataRepository.notifyMeLater(
                            AccountHelper.accessToken,
                            mServiceId,
                            new IRequestCallback<CommonInfo>() {
                                @Override
                                public void onFetchSuccess(CommonInfo data) {
                                    Tools.showToast("提交成功");
                                }

                                @Override
                                public void onFetchFail(ErrorMessage errorMsg) {
                                    // Shows the error detail from the failed request directly as
                                    // the toast text.
                                    Tools.showToast(errorMsg.getErrorDetail());
                                }
                            }
                    );
                } else {
                    mContext.startActivity(ModuleIntent.Home.login());
                }
                // Runs right after the request is started or the login screen is opened, so the
                // result toast may appear after the dialog has closed.
                dismiss();
            }
        });
    }

    /**
     * Call only after the dialog has been created, for example after show(), because
     * tvDialogContent is assigned in onCreate and is null before that.
     */
    public void setContent(String content) {
        tvDialogContent.setText(content);
    }

}
