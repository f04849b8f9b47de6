/*
 * Binds SubscribeExhibitionInfo items into a multitype RecyclerView list using the
 * dtview_subscribe_item_h2_plus layout. Configuration set through the setters is handed to each
 * holder: the decoration flag and delete listener only when a holder is created, the header
 * listener, image and visibility flags on every bind, followed by the item and the context
 * captured during creation.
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
import com.midanor.dtview.adapter.SubscribeV2PlusAdapter;
import com.midanor.dtview.holder.SubscribeV2PlusViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class SubscribeV2PlusViewBinder extends ItemViewBinder<SubscribeExhibitionInfo, SubscribeV2PlusViewHolder> {

    private SubscribeV2PlusViewHolder.OnExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private SubscribeV2PlusAdapter.OnSubscribeDeleteListener mOnSubscribeDeleteListener;
    /**
     * Taken from the most recently inflated row and null until the first holder is created;
     * binding always follows creation, so it is set by then.
     */
    private Context mContext;

    //是否显示更多布局
    private boolean mIsShowDecoration;

    //更多项左边图片
    private int mImgResId;

    //是否显示更多项
    private boolean mIsShowMore;

    //是否显示更多项标题
    private boolean mIsShowTitle = true;

    public SubscribeV2PlusViewBinder(SubscribeV2PlusAdapter.OnSubscribeDeleteListener onSubscribeDeleteListener) {
        mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }

    @NonNull
    @Override
    protected SubscribeV2PlusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.dtview_subscribe_item_h2_plus, parent, false);
        mContext = rootView.getContext();
        // The decoration flag is read only here, so changing it later affects only holders created
        // afterwards.
        return new SubscribeV2PlusViewHolder(rootView, mIsShowDecoration, mOnSubscribeDeleteListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull SubscribeV2PlusViewHolder holder, @NonNull SubscribeExhibitionInfo item) {
        // When no header listener is set, a recycled holder keeps whatever listener it already
        // had.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
        holder.setTitleLeft(true);
        holder.setExtraData(mImgResId, mIsShowMore, mIsShowTitle);
        holder.initData(item,mContext);
    }

    public void setOnExhibitionHeaderClickListener(SubscribeV2PlusViewHolder.OnExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    public void setShowDecoration(boolean isShowDecoration) {
        mIsShowDecoration = isShowDecoration;
    }

    public void setImgResId(@DrawableRes int imgResId) {
        mImgResId = imgResId;
    }

    /**
     * Read on every bind, so existing rows pick up the change when they are next rebound.
     */
    public void setShowMore(boolean showMore) {
        mIsShowMore = showMore;
    }

    public void setShowTitle(boolean showTitle) {
        mIsShowTitle = showTitle;
    }

}
