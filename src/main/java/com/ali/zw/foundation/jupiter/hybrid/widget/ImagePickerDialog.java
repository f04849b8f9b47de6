/*
 * Bottom action sheet offering camera, album or cancel. The constructor sets the layout, pins the
 * window to the bottom at full width, and wires all three text views to onClick. onClick then
 * reports the user's choice through ImagePickerCallback as CAPTURE_CAMERA or ALBUM.
 */
package com.ali.zw.foundation.jupiter.hybrid.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ali.zw.jupiter.R;

/**
 * 模仿IOS 底部选择器
 */
public class ImagePickerDialog extends Dialog implements View.OnClickListener {

    TextView tvCamera;
    TextView tvAlbum;
    TextView tvCancel;

    /**
     * These are the values passed to onPicker, and callers compare against these constants.
     */
    public static final String CAPTURE_CAMERA = "capture_camera";
    public static final String ALBUM = "album";

    ImagePickerCallback mImagePickerCallback;

    public interface ImagePickerCallback {
        /**
         * @param pickerType 选择类型  capture_camera 调用摄像头 album 进入图库
         */
        void onPicker(String pickerType);
    }


    public ImagePickerDialog(Context context, ImagePickerCallback listener) {
        // The ActionSheetDialogStyle theme is applied before the content view is set.
        super(context, R.style.ActionSheetDialogStyle);
        mImagePickerCallback = listener;
        setContentView(R.layout.dialog_image_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        // Width is forced to MATCH_PARENT so the sheet spans the screen. Bottom gravity alone
        // would keep its wrapped width.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        tvCamera = (TextView) findViewById(R.id.tv_photograph);
        tvAlbum = (TextView) findViewById(R.id.tv_album);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dismissing first means the callback runs with the sheet already closed. The listener
        // must not be null or this call throws.
        if (v.equals(tvCamera)) {
            dismiss();
            mImagePickerCallback.onPicker(CAPTURE_CAMERA);
        } else if (v.equals(tvAlbum)) {
            dismiss();
            mImagePickerCallback.onPicker(ALBUM);
        } else if (v.equals(tvCancel)) {
            // Cancel closes through cancel() and never calls the callback, so callers receive no
            // choice at all.
            cancel();
        }
    }
}
