/*
 * Shows a prompt that sends the user to real-name certification and cannot be dismissed by the
 * back key or an outside tap. getInstance builds it with cancellation turned off. onCreateDialog
 * puts a custom layout inside an AlertDialog and wires two buttons. One opens the certificate
 * route and then dismisses; the other only dismisses. onCreateView makes the window background
 * transparent, so only the inflated layout draws.
 */
package com.alibaba.zjzwfw.account.legallogin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.framework.utils.GotoUtil;
import com.eldero.android.zhejiang.activity.R;

public class LegalAuthTipDialog extends DialogFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static LegalAuthTipDialog getInstance() {
        LegalAuthTipDialog dialog = new LegalAuthTipDialog();
        // With cancelable off, the two buttons wired in onCreateDialog are the only way to close
        // the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment builds the dialog in onCreateDialog before this runs, so getDialog() is
        // set here. ColorDrawable(0) is fully transparent.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private static final String KEY_CONTENT = "version content";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The view is inflated with no parent because builder.setView attaches it to the dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.legal_auth_tip_layout, null, false);
        view.findViewById(R.id.tv_goto_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转实名认证
                GotoUtil.applicationTurnTo(getContext(), "zwfw://userCertificate", "certificate");
                // The dialog is dismissed after the navigation call, so it is gone when the user
                // returns.
                dismiss();
            }
        });
        view.findViewById(R.id.auth_tip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        builder.setView(view);
        return builder.create();
    }
}
