package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taobao.android.dinamicx.IDXWebImageInterface;

/**
 * Web images of DinamicX templates, loaded with Glide.
 */
public class DxImageViewImpl implements IDXWebImageInterface {

    @Override
    public ImageView buildView(Context context) {
        return new ImageView(context);
    }

    @Override
    public void setImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
