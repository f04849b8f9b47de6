/*
 * Renders one news banner page from an image URL, with a default picture as placeholder.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.ali.zw.framework.tools.BitmapUtil;
import com.eldero.android.zhejiang.activity.R;

public class NewsBannerViewHolder implements BannerHolder<String> {

    private ImageView ivNewsBanner;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_banner, null);
        ivNewsBanner = view.findViewById(R.id.iv_news_banner);
        return view;
    }

    @Override
    public void updateView(Context context, int position, String data) {
        BitmapUtil.loadAllImage(context, data, ivNewsBanner, R.mipmap.default_home_big_pic);
    }
}
