/*
 * Popup dialog tied to one service id that creates its own NotifyMeLaterPresenter when
 * constructed. setContent and onCreate are native. The listener classes reach the private context
 * through access$000, while the presenter and id are package-private.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.midanor.zhengwuwang.presenter.NotifyMeLaterPresenter;
import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

public class MaintainAlterDialog extends AlertDialog {

    TextView tvCancel;
    TextView tvNotify;
    TextView tvDialogContent;

    NotifyMeLaterPresenter mPresenter;
    int mServiceId;
    private Context mContext;

    // Native implementations of this class's methods
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", MaintainAlterDialog.class);
    }

    // Accessor used by the native click listeners
    static Context access$000(MaintainAlterDialog dialog) {
        return dialog.mContext;
    }

    public MaintainAlterDialog(@NonNull Context context, int serviceId) {
        super(context, R.style.umeng_socialize_popup_dialog);
        mContext = context;
        // A fresh presenter for each dialog, made before any view exists, so it is ready before
        // onCreate runs.
        mPresenter = new NotifyMeLaterPresenter();
        mServiceId = serviceId;
    }

    public native void setContent (String content);

    @Override
    protected native void onCreate(Bundle savedInstanceState);


}
