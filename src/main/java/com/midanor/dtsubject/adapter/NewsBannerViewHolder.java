/*
 * Supplies carousel pages whose data items are image source strings: createView inflates one page
 * and keeps its ImageView, then updateView hands the string, that view and a default drawable to
 * BitmapUtil.loadAllImage.
 */
package com.midanor.dtsubject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ali.zw.framework.tools.BitmapUtil;
import com.midanor.dtsubject.R;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;

/**
 * 新闻页轮播图
 */


public class NewsBannerViewHolder implements BannerHolder<String> {

    /**
     * Holds only the most recently created page's image, so updateView must follow createView on
     * the same holder.
     */
    private ImageView ivNewsBanner;

    @Override
    public View createView(Context context) {
        View mView = LayoutInflater.from(context).inflate(
                R.layout.dtsubject_item_news_banner, null);
        ivNewsBanner = (ImageView) mView.findViewById(R.id.iv_news_banner);
        return mView;
    }


    @Override
    public void updateView(Context context, int position, String data) {
        BitmapUtil.loadAllImage(context, data, ivNewsBanner, R.drawable.default_home_big_pic);
    }
}
