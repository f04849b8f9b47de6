/*
 * Binds each SubscribeExhibitionInfo item into a SubscribeH4ViewHolder for a multitype list.
 * Settings held by the binder are copied into every holder: decoration once when the holder is
 * created, and the "more" icon, title and "more" visibility and header listener on each bind,
 * before initData runs.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.SubscribeH4ViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class SubscribeH4ViewBinder extends ItemViewBinder<SubscribeExhibitionInfo, SubscribeH4ViewHolder> {

    /**
     * Taken from the most recently inflated view and passed to every later bind.
     */
    private Context mContext;
    /**
     * Read only in onCreateViewHolder, so it must be set before holders are created; changing it
     * later affects only holders made afterwards.
     */
    private boolean mIsShowDecoration;

    /**
     * Zero until setImgResId is called.
     */
    private int mImgResId;
    private boolean mIsShowMore = false;
    private boolean mIsShowTitle = true;


    private SubscribeH4ViewHolder.OnExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;

    @NonNull
    @Override
    protected SubscribeH4ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dtview_subscribe_item_h2_plus, parent, false);
        mContext = view.getContext();
        return new SubscribeH4ViewHolder(view, mIsShowDecoration);
    }

    @Override
    protected void onBindViewHolder(@NonNull SubscribeH4ViewHolder holder, @NonNull SubscribeExhibitionInfo item) {
        // With no listener set here, the holder keeps whatever listener it already had.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
        holder.setTitleLeft(true);
        // Must come before initData, which reads these settings when it builds the views.
        holder.setExtraData(mImgResId, mIsShowMore, mIsShowTitle);
        holder.initData(item, mContext);
    }

    public void setOnExhibitionHeaderClickListener(SubscribeH4ViewHolder.OnExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    public void setShowDecoration(boolean showDecoration) {
        mIsShowDecoration = showDecoration;
    }

    public void setImgResId(@DrawableRes int imgResId) {
        this.mImgResId = imgResId;
    }

    public void setShowMore(boolean showMore) {
        mIsShowMore = showMore;
    }

    public void setShowTitle(boolean showTitle) {
        this.mIsShowTitle = showTitle;
    }
}
