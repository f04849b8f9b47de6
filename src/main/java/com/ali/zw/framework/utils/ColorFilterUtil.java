/*
 * Applies a saturation colour matrix to grey out or restore images and view backgrounds:
 * saturation 0 renders greyscale and 1 leaves colours unchanged. The status setters grey only for
 * status 4 and restore for any other value.
 */
package com.ali.zw.framework.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

/**
 * 滤镜工具类
 */
public class ColorFilterUtil {

    /**
     * ImageView 灰色滤镜
     */
    public static void greyImage(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
    }

    /**
     * ImageView 恢复正常颜色
     */
    public static void normalImage(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix();
        // Restoring sets a saturation-1 filter rather than clearing the filter, so a colour filter
        // stays attached.
        cm.setSaturation(1);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
    }

    public static void normalView(View view) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        // Only the background drawable is filtered, so child views and text keep their colours,
        // and a view without a background is left unchanged.
        if (view.getBackground() != null) {
            view.getBackground().setColorFilter(f);
        }
    }

    public static void greyView(View view) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        if (view.getBackground() != null) {
            view.getBackground().setColorFilter(f);
        }
    }

    public static void setImageViewColorFilter(ImageView iv, int status) {
        if (status == 4) {// 状态为4时置灰
            greyImage(iv);
        } else {
            normalImage(iv);
        }
    }

    public static void setViewColorFilter(View v, int status) {
        if (status == 4) {// 状态为4时置灰
            greyView(v);
        } else {
            normalView(v);
        }
    }
}
