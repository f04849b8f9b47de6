package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.framework.utils.GotoUtil;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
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

    public static void appIconGray(TextView tvTitle, ImageView imageView, int serviceStatus, @ColorInt int normalTextColor) {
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

    // The older screens open services and pages through these; each is the live GotoUtil's
    // applicationTurnTo of the same arguments (login, level and maintenance checks included).

    public static void applicationTurnTo(Context context, String url, String title, String fromWhere) {
        GotoUtil.applicationTurnTo(context, url, title, fromWhere);
    }

    public static void applicationTurnTo(Context context, String url, String title, String origin, String fromWhere) {
        GotoUtil.applicationTurnTo(context, url, title, origin, fromWhere);
    }

    /** A service of the booths: opened when its status and the user's level allow, with no extra data. */
    public static void applicationTurnTo(Context context, int level, int status, String url, String title,
                                         int type, int serviceId, String serviceImg, int isSharing) {
        GotoUtil.applicationTurnTo(context, level, status, url, title, type, serviceId, serviceImg, isSharing, null);
    }

    /**
     * The civil-servant page: the account settings the caller holds are not needed to open it (the
     * page takes the user's token from its URL).
     */
    public static void applicationTurnTo(Context context, String url, String title, String fromWhere,
                                         PersonalSettingInfo personalSettingInfo) {
        GotoUtil.applicationTurnTo(context, url, title, fromWhere);
    }

    /** Opens the page in the hybrid container, with no service checks (banner messages). */
    public static void TurnToBridgeActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, BridgeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
