package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.dtbase.utils.ColorFilterUtil;
import com.eldero.android.zhejiang.activity.R;

public class ApplicationUtils {
    public static void isSubscribe(Context context, TextView tvSubscribe, int isSubscribe) {
        if (1 == isSubscribe) {
            tvSubscribe.setText("已订阅");
            tvSubscribe.setTextColor(0xFFFFFFFF);
            tvSubscribe.setBackgroundResource(R.drawable.btn_blue_shape);
        } else {
            tvSubscribe.setText("订阅");
            tvSubscribe.setTextColor(context.getResources().getColor(icinfo.eztcertsdk.R.color.colorPrimary));
            tvSubscribe.setBackgroundResource(R.drawable.text_blue_shape);//改为蓝色描边背景图
        }
    }

    public static void appTag(Context context, ImageView imageView, String tag, int serviceStatus) {
        if (!TextUtils.isEmpty(tag) && 4 != serviceStatus) {
            imageView.setVisibility(View.VISIBLE);
            BitmapUtil.loadAllImage(context, tag, imageView, R.mipmap.ic_hotest); // 角标
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public static void appIconGray(TextView tvTitle, ImageView imageView, int serviceStatus) {
        appIconGray(tvTitle, imageView, serviceStatus, Color.parseColor("#000000"));
    }

    private static void appIconGray(TextView tvTitle, ImageView imageView, int serviceStatus, @ColorInt int normalTextColor) {
        if (4 == serviceStatus) {
            ColorFilterUtil.greyImage(imageView);
            tvTitle.setTextColor(Color.parseColor("#C9C9C9"));
            imageView.setAlpha(0.3f);
        } else {
            ColorFilterUtil.normalImage(imageView);
            tvTitle.setTextColor(normalTextColor);
            imageView.setAlpha(1.0f);
        }
    }
}
