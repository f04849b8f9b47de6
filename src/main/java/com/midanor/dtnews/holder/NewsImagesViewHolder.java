/*
 * Binds a news row with one picture: the shared text and counts through the base class, then the
 * first picture loaded into the image view with a placeholder until it arrives.
 */
package com.midanor.dtnews.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtnews.R;

public class NewsImagesViewHolder extends BaseNewsViewHolder {
    private ImageView mIvNewsPic;

    public NewsImagesViewHolder(View itemView) {
        super(itemView);
        mIvNewsPic = (ImageView) itemView.findViewById(R.id.iv_news_pic);
    }

    @Override
    public void initData(NewsListInfo.DataBean dataBean, Context context) {
        super.initData(dataBean, context);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.dtnews_temp_pic);
        // A new RequestOptions is built on every bind, and the load is tied to the given context.
        Glide.with(context).load(dataBean.getPic1()).apply(options).into(mIvNewsPic);
    }
}
