/*
 * Creates and fills NewsTextViewHolder rows for text-only news items. It applies the like-count
 * and comment-count flags and the click listener that were set through its setters.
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
import com.midanor.dtnews.holder.NewsTextViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class NewsTextViewBinder extends ItemViewBinder<NewsListInfo.DataBean, NewsTextViewHolder> {
    private Context mContext;
    private boolean mIsShowLikeNum = false;
    private boolean mIsShowCommentNum = false;
    private BaseNewsViewHolder.onNewsClickListener mOnNewsClickListener;

    @NonNull
    @Override
    protected NewsTextViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to the parent, as the RecyclerView adds the row itself. The
        // view's context is cached for onBindViewHolder.
        View view = inflater.inflate(R.layout.dtnews_item_text, parent, false);
        mContext = view.getContext();
        return new NewsTextViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull NewsTextViewHolder holder, @NonNull NewsListInfo.DataBean item) {
        // Both flags default to false and are copied into the holder on every bind, so a setter
        // call affects only rows bound afterwards.
        holder.setShowLikeNum(mIsShowLikeNum);
        holder.setShowCommentNum(mIsShowCommentNum);
        holder.initData(item, mContext);
        // When no listener is set here, a holder keeps whatever listener it already had.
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
        this.mOnNewsClickListener = onNewsClickListener;
    }
}
