/*
 * Creates rows from the small-image layout, holds them in NewsBigImageViewHolder, and fills each
 * with a news item. The setters store the like-count, comment-count and click-listener settings,
 * and each bind copies them into the holder.
 */
package com.midanor.dtnews.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtnews.R;
import com.midanor.dtnews.holder.BaseNewsViewHolder;
import com.midanor.dtnews.holder.NewsBigImageViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class NewsSmallImageViewBinder extends ItemViewBinder<NewsListInfo.DataBean, NewsBigImageViewHolder> {
    private Context mContext;
    private int mNewsFromWidthId;
    private boolean mIsShowLikeNum = false;
    private boolean mIsShowCommentNum = false;
    private BaseNewsViewHolder.onNewsClickListener mOnNewsClickListener;

    @NonNull
    @Override
    protected NewsBigImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching so the RecyclerView can add the row itself. The view's
        // context is saved for binding.
        View view = inflater.inflate(R.layout.dtnews_item_small_image, parent, false);
        mContext = view.getContext();
        return new NewsBigImageViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull NewsBigImageViewHolder holder, @NonNull NewsListInfo.DataBean item) {
        // Reapplied on each bind because the setters may have changed the flags since this
        // recycled holder was created.
        holder.setShowLikeNum(mIsShowLikeNum);
        holder.setShowCommentNum(mIsShowCommentNum);
        holder.initData(item, mContext);
        // Skipped when no listener is set, which leaves the holder's listener as it was.
        if (mOnNewsClickListener != null) {
            holder.setOnMessageHeaderClickListener(mOnNewsClickListener);
        }
    }

    public void setShowLikeNum(boolean isShowLikeNum) {
        mIsShowLikeNum = isShowLikeNum;
    }

    public void setShowCommentNum(boolean isShowCommentNum) {
        mIsShowCommentNum = isShowCommentNum;
    }

    public void setOnNewsClickListener(BaseNewsViewHolder.onNewsClickListener onNewsClickListener) {
        mOnNewsClickListener = onNewsClickListener;
    }

    public void setNewsFromWidthId(int newsFromWidthId) {
        this.mNewsFromWidthId = newsFromWidthId;
    }
}
