/*
 * Shows a bottom-anchored, full-width sheet with album, camera and cancel options for changing an
 * avatar. Album and camera taps dismiss the dialog first and then notify the listener. Cancel only
 * dismisses. The listener is an optional field set by the caller, so when none is set every choice
 * just closes the dialog.
 */
package com.midanor.hzzwfw.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midanor.dtbase.R;

/**
 * 修改头像 弹窗
 */
public class AvatarDialog extends DialogFragment {
    private OnAvatarDialogClickListener mOnAvatarDialogClickListener;

    public void setOnAvatarDialogClickListener(OnAvatarDialogClickListener onAvatarDialogClickListener) {
        this.mOnAvatarDialogClickListener = onAvatarDialogClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        View view = LayoutInflater.from(getContext())
                .inflate(com.eldero.android.zhejiang.activity.R.layout.hz_photo_dialog, null, false);
        view.findViewById(com.eldero.android.zhejiang.activity.R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the sheet is already closing
                // when the listener acts on the choice.
                dismiss();
                if (mOnAvatarDialogClickListener != null) {
                    mOnAvatarDialogClickListener.onAlbumClick();
                }
            }
        });
        view.findViewById(com.eldero.android.zhejiang.activity.R.id.tv_shoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnAvatarDialogClickListener != null) {
                    mOnAvatarDialogClickListener.onShootClick();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The transparent window background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        // A MATCH_PARENT width stretches the sheet across the screen, and the bottom gravity set
        // next pins it to the lower edge.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    public interface OnAvatarDialogClickListener {
        /**
         * 本地相册
         */
        void onAlbumClick();

        /**
         * 拍照
         */
        void onShootClick();
    }
}
