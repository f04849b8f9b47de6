/*
 * Greys out or restores images and view backgrounds by applying a saturation ColorMatrix filter.
 * The status helpers choose the grey form for the maintenance status and the normal form for any
 * other status.
 */
package com.midanor.dtbase.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.midanor.dtbase.common.GlobalConstant;

public class ColorFilterUtil {

    //将ImageView的图像变成灰色
    public static void greyImage(ImageView v) {

        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns each pixel into its luminance-weighted grey and removes all colour.
        cm.setSaturation(0);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        v.setColorFilter(f);
    }

    //将ImageView 图像恢复正常
    public static void normalImage(ImageView v) {
        ColorMatrix cm = new ColorMatrix();
        // Saturation 1 is the identity matrix, so colours come back unchanged while a filter stays
        // installed instead of being cleared.
        cm.setSaturation(1);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        v.setColorFilter(f);
    }

    //将View的背景变成正常
    public static void normalView(View view) {
        ColorMatrix cmb = new ColorMatrix();
        cmb.setSaturation(1);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cmb);
        // Views without a background are left alone, and only the background drawable is filtered,
        // not the view's content.
        if (view.getBackground() != null) {
            view.getBackground().setColorFilter(cf);
        }
    }

    //将View的背景变成灰色
    public static void greyView(View view) {
        ColorMatrix cmb = new ColorMatrix();
        cmb.setSaturation(0);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cmb);
        if (view.getBackground() != null) {
            view.getBackground().setColorFilter(cf);
        }
    }

    public static void setImageViewColorFilter(ImageView iv, int status) {
        // For example, status 4 greys the image, and any other value, including 0, restores it.
        if (status == GlobalConstant.MAINTAIN) {
            greyImage(iv);
        } else {
            normalImage(iv);
        }
    }

    public static void setViewColorFilter(View v, int status) {
        if (status == GlobalConstant.MAINTAIN) {
            greyView(v);
        } else {
            normalView(v);
        }
    }

}
