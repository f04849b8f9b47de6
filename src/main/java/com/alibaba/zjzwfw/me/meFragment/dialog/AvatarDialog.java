/*
 * Builds a bottom-anchored, full-width photo picker dialog with album, shoot and cancel entries.
 * Each entry first dismisses the dialog. Album and shoot then call the matching method of the
 * listener in mOnAvatarDialogClickListener. That listener is optional and set through the setter,
 * so with none set a tap only closes the dialog. The window gets a transparent background so only
 * the inflated layout shows.
 */
package com.alibaba.zjzwfw.me.meFragment.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.zhejiang.activity.R;

/**
 * Description：修改个人头像dialog
 */

public class AvatarDialog extends DialogFragment {

    /**
     * Null until setOnAvatarDialogClickListener is called; each click handler checks it before
     * use.
     */
    private OnAvatarDialogClickListener mOnAvatarDialogClickListener;

    public void setOnAvatarDialogClickListener(OnAvatarDialogClickListener onAvatarDialogClickListener) {
        mOnAvatarDialogClickListener = onAvatarDialogClickListener;
    }

    /**
     * Both callbacks run after dismiss() has been requested, so the receiver starts its action
     * with the dialog already closing.
     */
    public interface OnAvatarDialogClickListener {

        void onShootClick();    //拍照点击事件

        void onAlbumClick();    //从相册选择照片点击事件
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog photoDialog = new Dialog(getContext(), R.style.BottomDialog);
        // Inflated with no parent, so the layout root's params are not applied; the width comes
        // from the window attributes set below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hz_photo_dialog, null, false);

        view.findViewById(com.ali.zw.jupiter.R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnAvatarDialogClickListener != null) {
                    mOnAvatarDialogClickListener.onAlbumClick();
                }
            }
        });
        view.findViewById(R.id.tv_shoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnAvatarDialogClickListener != null) {
                    mOnAvatarDialogClickListener.onShootClick();
                }
            }
        });
        view.findViewById(com.ali.zw.jupiter.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        photoDialog.setContentView(view);
        Window window = photoDialog.getWindow();
        // A colour of 0 is fully transparent, which removes the default window background behind
        // the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        return photoDialog;
    }

}
