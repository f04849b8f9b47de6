package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The older app's image helpers: the live com.ali.zw.framework.tools.BitmapUtil, plus the round
 * head picture of the home page.
 */
public class BitmapUtil extends com.ali.zw.framework.tools.BitmapUtil {

    /** The user's head picture cut round; the placeholder when there is none (e.g. signed out). */
    public static void loadAllHeadImage(Context context, String url, ImageView imageView, int placeholderId) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderId);
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderId).error(placeholderId))
                .into(imageView);
    }
}
