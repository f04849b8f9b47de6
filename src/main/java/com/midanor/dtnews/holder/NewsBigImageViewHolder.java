/*
 * Binds a news row with one large picture: the shared fields through the base class, then the
 * first picture loaded with a placeholder. Its own like flag sets the width of the source text,
 * using a fixed dimension when on and wrap-content when off.
 */
package com.midanor.dtnews.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtnews.R;

public class NewsBigImageViewHolder extends BaseNewsViewHolder {
    private ImageView mIvNewsPic;
    private TextView mTvNewsFrom;
    private boolean mIsShowLikeNum = false;

    public NewsBigImageViewHolder(View itemView) {
        super(itemView);
        mTvNewsFrom = (TextView) itemView.findViewById(R.id.tv_news_from);
        mIvNewsPic = (ImageView) itemView.findViewById(R.id.iv_news_pic);
    }

    @Override
    public void initData(NewsListInfo.DataBean dataBean, Context context) {
        super.initData(dataBean, context);
        ViewGroup.LayoutParams lp = mTvNewsFrom.getLayoutParams();
        // getDimension returns pixels as a float, and the cast drops the fraction.
        lp.width = mIsShowLikeNum?
                (int) context.getResources().getDimension(R.dimen.x110) :
                ViewGroup.LayoutParams.WRAP_CONTENT;
        mTvNewsFrom.setLayoutParams(lp);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.dtnews_temp_pic);
        Glide.with(context).load(dataBean.getPic1()).apply(options).into(mIvNewsPic);
    }

    /**
     * Stores the flag that initData reads to size the source text; it must be set before the row
     * is bound to take effect.
     */
    @Override
    public void setShowLikeNum(boolean showLikeNum) {
        mIsShowLikeNum = showLikeNum;
    }
}
