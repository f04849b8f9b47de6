/*
 * Shows a non-cancelable update prompt built from a VersionBean passed in as a fragment argument.
 * The host context must implement ClickCallback. The update button dismisses the dialog and
 * reports the version to the host. The cancel button, hidden for a required update, saves the
 * version under "versionCode" and then dismisses.
 */
package com.ali.zw.biz.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.model.VersionBean;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;

public class UpdateDialogFragment extends DialogFragment {

    /**
     * Bundle key under which getInstance stores the VersionBean and onCreateDialog reads it back.
     */
    private static final String KEY_CONTENT = "version content";
    private ClickCallback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement ClickCallback fails at once with a
        // RuntimeException.
        if (context instanceof ClickCallback){
            mCallback = (ClickCallback) context;
        }else {
            throw new RuntimeException(context.toString() + " must implement ClickCallback");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the callback does not outlive the host; the update click checks for
        // null before calling it.
        mCallback = null;
    }

    /**
     * With a null version no arguments are set, so the dialog shows the bare layout with no text
     * or listeners. setCancelable(false) stops the back key and outside touches from closing it.
     */
    public static UpdateDialogFragment getInstance(VersionBean version){
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        if (version != null){
            Bundle arguments = new Bundle();
            arguments.putParcelable(KEY_CONTENT, version);
            fragment.setArguments(arguments);
        }

        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Makes the dialog window background transparent, so only the inflated layout's own
        // drawing shows.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_update, null, false);
        //填充更新信息
        if (getArguments() != null){
            final VersionBean content = getArguments().getParcelable(KEY_CONTENT);
            ((TextView)view.findViewById(com.ali.zw.router.R.id.tv_title)).setText(content.getTitle());
            ((TextView)view.findViewById(com.alibaba.gov.android.usercenter.R.id.tv_version)).setText(content.getVersion());
            ((TextView)view.findViewById(com.alibaba.gov.android.usercenter.R.id.tv_content)).setText(content.getDescription());
            // A required update hides the cancel button, so update is the only way to close this
            // non-cancelable dialog.
            view.findViewById(com.alibaba.gov.android.usercenter.R.id.iv_cancel).setVisibility(content.isMustUpdate() ? View.GONE : View.VISIBLE);
            //设置回调
            view.findViewById(com.alibaba.gov.android.usercenter.R.id.iv_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, then the host receives the same VersionBean
                    // that filled the texts.
                    dismiss();
                    if (mCallback != null)
                        mCallback.onUpdateButtonClick(content);
                }
            });
            view.findViewById(com.alibaba.gov.android.usercenter.R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the declined version under the key "versionCode" before closing;
                    // nothing is reported to the host.
                    SharedPreferencesUtil.putString("versionCode", content.getVersion());
                    dismiss();
                }
            });
        }

        // The dialog uses only the custom view, with no AlertDialog title or buttons.
        builder.setView(view);
        return builder.create();
    }


    public interface ClickCallback{
        void onUpdateButtonClick(VersionBean bean);
    }
}
