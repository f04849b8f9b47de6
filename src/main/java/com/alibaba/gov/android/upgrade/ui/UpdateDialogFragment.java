/*
 * Upgrade prompt dialog built from an UpgradeMsgInfo. getInstance stores the info in the fragment
 * arguments and makes the dialog non-cancelable. onCreateDialog reads the info back and fills the
 * title, version and prompt views of an inflated layout inside an AlertDialog. The update icon
 * dismisses the dialog and opens UpdateActivity with the download URL and version. The cancel
 * icon, hidden when UpgradeHelper.forceUpgrade accepts the code, stores the offered version and
 * dismisses; show proceeds only while the fragment manager is alive and has not saved state.
 */
package com.alibaba.gov.android.upgrade.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.gov.android.api.upgrade.model.UpgradeMsgInfo;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.upgrade.R;
import com.alibaba.gov.android.upgrade.utils.UpgradeHelper;

public class UpdateDialogFragment extends DialogFragment {

    private static final String KEY_CONTENT = "version content";
    /**
     * Preference key written on cancel; CheckUpgradeImpl reads different keys, so this value does
     * not change its display rules.
     */
    private static final String VERSION_CODE = "com.alibaba.zw.versionCode";

    private UpgradeMsgInfo mContent;

    private ClickCallback mCallback;


    public UpdateDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    /**
     * 根据content，返回UpdateDialog的实例
     *
     * @param content
     * @return
     */
    public static UpdateDialogFragment getInstance(UpgradeMsgInfo content) {
        UpdateDialogFragment instance = new UpdateDialogFragment();
        Bundle arguments = new Bundle();
        // Kept as a serializable argument, so the info is restored if the framework recreates the
        // fragment.
        arguments.putSerializable(KEY_CONTENT, content);
        instance.setArguments(arguments);
        // With cancelable false, back presses and taps outside do not dismiss the dialog; only the
        // icons do.
        instance.setCancelable(false);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout's own background define the
        // dialog's look.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.zw_upgrade_dialog_update_view, null, false);
        mContent = (UpgradeMsgInfo) getArguments().getSerializable(KEY_CONTENT);
        // Without info, the dialog shows the bare layout and neither icon has a click handler.
        if (mContent != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(mContent.title);
            ((TextView) view.findViewById(R.id.tv_version)).setText(mContent.appVersion);
            ((TextView) view.findViewById(R.id.tv_content)).setText(mContent.prompt);
            view.findViewById(R.id.iv_cancel).setVisibility(UpgradeHelper.forceUpgrade(mContent.upgrade) ? View.GONE : View.VISIBLE);
            // 立即点击
            view.findViewById(R.id.iv_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Intent intent = new Intent(getActivity(),UpdateActivity.class);
                    // These extra names must match what UpdateActivity.getIntentData reads.
                    intent.putExtra("url",mContent.downloadUrl);
                    intent.putExtra("version",mContent.appVersion);
                    startActivity(intent);
                }
            });
            // 取消升级
            view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesUtil.putString(VERSION_CODE, mContent.appVersion);
                    dismiss();
                }
            });
        }
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing a show after state is saved throws, so in that case, or with a null or
        // destroyed manager, the dialog is silently not shown.
        if (manager != null && !manager.isDestroyed() && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    public interface ClickCallback {
        void onUpdateButtonClick(UpgradeMsgInfo itemContent);
    }

}
