/*
 * Shows a two-button alert saying the user's real-name verification level is too low for a
 * service. The constructor only stores the level; onCreate runs when the dialog is first shown,
 * inflates the layout, builds the message from that level and wires cancel to
 * BaseAuthorityAlterDialog$1 and ok to BaseAuthorityAlterDialog$2. Those handlers reach the
 * private listener fields through access$000 and access$100 at click time, so either setter works
 * before or after show(). setContent writes into a view that exists only after onCreate.
 */
package com.midanor.dtbase.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoad371662184;
import com.midanor.dtbase.R;

public class BaseAuthorityAlterDialog extends AlertDialog {
    private Context mContext;
    private String mLevel;
    /**
     * These three views stay null until onCreate has run.
     */
    TextView tvDialogContent;
    TextView tvOk;
    TextView tvCancel;
    private OnOkClickListener mOnOkClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BaseAuthorityAlterDialog.class);
    }

    // Accessors used by the natively compiled click listeners
    static OnCancelClickListener access$000(BaseAuthorityAlterDialog dialog) {
        return dialog.mOnCancelClickListener;
    }

    static OnOkClickListener access$100(BaseAuthorityAlterDialog dialog) {
        return dialog.mOnOkClickListener;
    }

    /**
     * The level is read only in onCreate, where it is concatenated into the message; a null level
     * appears there as the text "null".
     */
    public BaseAuthorityAlterDialog(@NonNull Context context, String level) {
        super(context);
        mContext = context;
        mLevel = level;
    }

    public interface OnOkClickListener {
        void onOkClick(View view);
    }

    public interface OnCancelClickListener {
        void onCancelClick(View view);
    }

    /**
     * Either listener may be left unset; the click handlers check for null before calling it.
     */
    public void setmOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    /**
     * Tells the user that the service needs a higher real-name level than mLevel; cancel and ok
     * close the dialog and tell their listeners, if set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtbase_dialog_authority);
        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        tvOk = (TextView) findViewById(R.id.tv_dialog_ok);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        // Default message; a later setContent call replaces it, because onCreate has already run
        // by the time show() returns.
        tvDialogContent.setText("您当前的实名认证等级为" + mLevel + "级，该服务需要更高的认证等级");
        tvCancel.setOnClickListener(new BaseAuthorityAlterDialog$1(this));
        tvOk.setOnClickListener(new BaseAuthorityAlterDialog$2(this));
    }

    /**
     * Call after show(), once onCreate has found the views.
     */
    public void setContent(String content) {
        tvDialogContent.setText(content);
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        mOnOkClickListener = listener;
    }


}
