/*
 * Bottom-sheet dialog that offers camera, album and cancel, and reports the choice to a callback
 * as the CAPTURE_CAMERA or ALBUM string. The constructor inflates the layout, pins the window to
 * the bottom at full width, and routes all three buttons to onClick.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.jupiter.plugin.R;

public class ImagePickerDialog extends Dialog implements View.OnClickListener {

    public static final String ALBUM = "album";
    public static final String CAPTURE_CAMERA = "capture_camera";

    TextView tvCamera, tvAlbum, tvCancel;
    ImagePickerCallback mImagePickerCallback;

    public interface ImagePickerCallback {
        void onPicker(String flag);
    }

    public ImagePickerDialog(Context context, ImagePickerCallback imagePickerCallback) {
        super(context, R.style.ActionSheetDialogStyle);
        mImagePickerCallback = imagePickerCallback;
        setContentView(R.layout.dialog_image_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window width is set to match its parent so the sheet spans the full screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        tvCamera = findViewById(R.id.tv_photograph);
        tvAlbum = findViewById(R.id.tv_album);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so it is gone when the camera or picker
        // activity starts. Cancel calls no callback, so the JS request receives no answer.
        if (v.equals(tvCamera)) {
            dismiss();
            mImagePickerCallback.onPicker(CAPTURE_CAMERA);
        } else if (v.equals(tvAlbum)) {
            dismiss();
            mImagePickerCallback.onPicker(ALBUM);
        } else if (v.equals(tvCancel)) {
            cancel();
        }
    }
}
