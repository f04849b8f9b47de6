/*
 * Static helpers that restyle list views from integer status codes. A subscribe label changes its
 * text, colour and background depending on whether the status is 1. An app's tag image and icon
 * are hidden or greyed when the status is 4. Tag images are loaded through
 * BitmapUtil.loadAllImage, and no state is kept between calls.
 */
package com.ali.zw.framework.tools;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.framework.utils.ColorFilterUtil;
import com.alibaba.gov.android.usercenter.R;

public class ApplicationUtils {
    
    /**
     * 是否已订阅
     */

    public static void isSubscribe(Context  context,TextView subscribeTv , int subscribeStatus) {
        // Only exactly 1 counts as subscribed; 0, negatives and any other value get the
        // unsubscribed look.
        if (1 == subscribeStatus) {
            subscribeTv.setText("已订阅");
            subscribeTv.setTextColor(Color.WHITE);
            subscribeTv.setBackgroundResource(R.drawable.btn_blue_shape);
        } else {
            subscribeTv.setText("订阅");
            subscribeTv.setTextColor(context.getResources().getColor(com.mpaas.R.color.colorPrimary));
            subscribeTv.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.text_blue_shape);
        }
    }
    
    public static void appTag(Context context, ImageView imag, String micon, int status) {
        // An absent or empty icon URL, or status 4, leaves the view GONE without starting a load;
        // the null test is already covered by TextUtils.isEmpty.
        if (null == micon || TextUtils.isEmpty(micon) || 4 == status) {
            imag.setVisibility(View.GONE);
        }else {
            imag.setVisibility(View.VISIBLE);
            BitmapUtil.loadAllImage(context,micon,imag,com.eldero.android.zhejiang.activity.R.mipmap.ic_hotest);
        }
    }
    
    /**
     * Black is the normal text colour, restored whenever the status is not 4.
     */
    public static void appIconGray(TextView appTv, ImageView imageView, int status) {
        int colorStart = Color.parseColor("#000000");
        appIconGray(appTv, imageView, status, colorStart);
    }

    /**
     * @param imageView 要操作的图片
     * @param status 为4时置灰
     */
    private static void appIconGray(TextView appTv, ImageView imageView, int status, @ColorInt int colorStart) {
        // Each branch sets the filter, text colour and alpha together, so a view reused with a
        // different status is fully switched back from grey.
        if (4 == status) {
            ColorFilterUtil.greyImage(imageView);
            appTv.setTextColor(Color.parseColor("#C9C9C9"));
            imageView.setAlpha(0.3f);
        } else {
            ColorFilterUtil.normalImage(imageView);
            appTv.setTextColor(colorStart);
            imageView.setAlpha(1f);
        }
    }

}
