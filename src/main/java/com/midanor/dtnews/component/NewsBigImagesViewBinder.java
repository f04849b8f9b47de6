/*
 * Creates and fills NewsImagesViewHolder rows for news items through the multitype adapter. The
 * setters only store values. Each bind copies them into the holder, so a change reaches rows bound
 * after it.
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
import com.midanor.dtnews.holder.NewsImagesViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class NewsBigImagesViewBinder extends ItemViewBinder<NewsListInfo.DataBean, NewsImagesViewHolder> {
    private Context mContext;
    private boolean mIsShowLikeNum = false;
    private boolean mIsShowCommentNum = false;
    private BaseNewsViewHolder.onNewsClickListener mOnNewsClickListener;

    @NonNull
    @Override
    protected NewsImagesViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching because the RecyclerView attaches the row itself. The view's
        // context is kept for onBindViewHolder.
        View view = inflater.inflate(R.layout.dtnews_item_big_image, parent, false);
        mContext = view.getContext();
        return new NewsImagesViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull NewsImagesViewHolder holder, @NonNull NewsListInfo.DataBean item) {
        // Flags are reapplied on every bind because holders are recycled and the setters may have
        // changed since a holder was created.
        holder.setShowLikeNum(mIsShowLikeNum);
        holder.setShowCommentNum(mIsShowCommentNum);
        holder.initData(item, mContext);
        // When no listener has been set, the holder's existing listener is left untouched.
        if (mOnNewsClickListener != null) {
            holder.setOnMessageHeaderClickListener(mOnNewsClickListener);
        }
    }

    public void setShowLikeNum(boolean isShowLikeNum) {
        this.mIsShowLikeNum = isShowLikeNum;
    }

    public void setShowCommentNum(boolean isShowCommentNum) {
        this.mIsShowCommentNum = isShowCommentNum;
    }

    public void setOnNewsClickListener(BaseNewsViewHolder.onNewsClickListener onNewsClickListener) {
        this.mOnNewsClickListener = onNewsClickListener;
    }
}
