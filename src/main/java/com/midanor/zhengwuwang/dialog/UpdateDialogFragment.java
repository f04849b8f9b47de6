/*
 * Shows a non-cancelable update prompt built from a VersionBean and reports the user's choice to
 * its host. getInstance stores the bean in the arguments, and onAttach requires the host to
 * implement ClickCallback. onCreateDialog fills the custom layout and wires two buttons: update
 * dismisses and calls back with the bean, while cancel records the declined version in shared
 * preferences. When the update is mandatory the cancel button is hidden, leaving update as the
 * only way out.
 */
package com.midanor.zhengwuwang.dialog;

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

import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.ali.zw.biz.rxdatasource.model.VersionBean;
import com.eldero.android.zhejiang.activity.R;

public class UpdateDialogFragment extends DialogFragment {

    private static final String KEY_CONTENT = "version content";

    private ClickCallback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host does not implement ClickCallback, so the
        // update button has a receiver while attached.
        if (context instanceof ClickCallback) {
            mCallback = (ClickCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ClickCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    /**
     * With a null bean no arguments are set, and onCreateDialog then shows the bare layout with no
     * text and no click listeners.
     */
    public static UpdateDialogFragment getInstance(VersionBean versionContent) {
        UpdateDialogFragment instance = new UpdateDialogFragment();
        if (versionContent != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_CONTENT, versionContent);
            instance.setArguments(bundle);
        }
        // Not cancelable, so the back key and touches outside do not close it; only the buttons
        // do.
        instance.setCancelable(false);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // getDialog() is already set here because DialogFragment builds the dialog in
        // onCreateDialog before this runs.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null, false);
        if (getArguments() != null) {
             final VersionBean content = getArguments().getParcelable(KEY_CONTENT);
            ((TextView)rootView.findViewById(com.midanor.dtbase.R.id.tv_title)).setText(content.getTitle());
            ((TextView)rootView.findViewById(R.id.tv_version)).setText(content.getVersion());
            ((TextView)rootView.findViewById(com.midanor.dtnews.R.id.tv_content)).setText(content.getDescription());
            rootView.findViewById(R.id.iv_cancel).setVisibility(content.isMustUpdate() ? View.GONE : View.VISIBLE);
            rootView.findViewById(R.id.iv_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then checks mCallback, since onDetach clears it to null.
                    dismiss();
                    if (mCallback != null) {
                        mCallback.onUpdateButtonClick(content);
                    }
                }
            });
            rootView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The version string is stored under the key versionCode, overwriting any
                    // earlier declined version.
                    SharedPreferencesUtil.putString("versionCode",content.getVersion());
                    dismiss();
                }
            });
        }
        builder.setView(rootView);
        return builder.create();
    }

    public interface ClickCallback {
        void onUpdateButtonClick(VersionBean versionContent);
    }
}
