/*
 * Binds one ServiceAppInfoBean row of a multitype RecyclerView list to an AllAppH2PlusViewHolder,
 * which is inflated from the h2-plus layout. Settings live in binder fields that callers fill
 * through the setters, and the binder pushes them into holders. The decoration flag is read only
 * when a holder is created. The image resource, show-more and title flags, subscribe data and
 * listeners are applied again on every bind, together with the context captured at creation.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.ServiceAppInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.SubscribeInfo;
import com.midanor.dtview.holder.AllAppH2PlusViewHolder;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class AllAppH2PlusViewBinder extends ItemViewBinder<ServiceAppInfo.ServiceAppInfoBean, AllAppH2PlusViewHolder> {
    /**
     * Overwritten by each onCreateViewHolder call and then passed to every holder bound
     * afterwards; null until the first holder is created.
     */
    private Context  mContext;

    private AllAppH2PlusViewHolder.OnExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private AllAppH2PlusViewHolder.OnSubscribeClickListener        mOnSubscribeClickListener;

    /**
     * Read only in onCreateViewHolder, so changing it after holders exist affects only holders
     * created later.
     */
    private boolean             mIsShowDecoration;
    private boolean             mIsShowSubscribe;
    private List<SubscribeInfo> mSubscribeInfoList;
    /**
     * Passed unchanged to each holder on bind; stays 0 until setImgResId is called.
     */
    private int                 mImgResId;
    private boolean             mIsShowMore;
    /**
     * Starts as true, while the other flags start as false.
     */
    private boolean             mIsShowTitle = true;

    @NonNull
    @Override
    protected AllAppH2PlusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_all_app_item_h2_plus, parent, false);
        mContext = root.getContext();
        return new AllAppH2PlusViewHolder(root, mIsShowDecoration);
    }

    @Override
    protected void onBindViewHolder(@NonNull AllAppH2PlusViewHolder holder, @NonNull ServiceAppInfo.ServiceAppInfoBean appDetailInfoList) {
        // These values are handed over ahead of initData, so the holder already holds them when it
        // receives the item.
        holder.setExtraData(mImgResId, mIsShowMore, mIsShowTitle);
        holder.setSubscribeData(mIsShowSubscribe, mSubscribeInfoList);
        holder.initData(appDetailInfoList, mContext);
        // A null listener is skipped rather than passed on, so a holder keeps any listener it got
        // on an earlier bind even if the binder's listener is later set to null.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
        if (mOnSubscribeClickListener != null) {
            holder.setOnSubscribeClickListener(mOnSubscribeClickListener);
        }
    }

    public void setOnSubscribeClickListener(AllAppH2PlusViewHolder.OnSubscribeClickListener onSubscribeClickListener) {
        mOnSubscribeClickListener = onSubscribeClickListener;
    }

    public void setOnExhibitionHeaderClickListener(AllAppH2PlusViewHolder.OnExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    public void setShowDecoration(boolean showDecoration) {
        mIsShowDecoration = showDecoration;
    }

    public void setShowSubscribe(boolean showSubscribe) {
        mIsShowSubscribe = showSubscribe;
    }

    /**
     * The reference is kept as given and handed to every holder on its next bind.
     */
    public void setSubscribeInfoList(List<SubscribeInfo> subscribeInfoList) {
        mSubscribeInfoList = subscribeInfoList;
    }

    public void setImgResId(@DrawableRes int imgResId) {
        mImgResId = imgResId;
    }

    public void setShowMore(boolean showMore) {
        mIsShowMore = showMore;
    }

    public void setShowTitle(boolean showTitle) {
        mIsShowTitle = showTitle;
    }
}
