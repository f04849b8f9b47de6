/*
 * Creates and fills NewsMultiImageViewHolder rows for news items. Each holder is handed the Glide
 * RequestManager given to the constructor, so all image loads go through that one manager.
 */
package com.midanor.dtnews.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtnews.R;
import com.midanor.dtnews.holder.NewsMultiImageViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class NewsMultiImageViewBinder extends ItemViewBinder<NewsListInfo.DataBean, NewsMultiImageViewHolder> {
    private Context mContext;
    private RequestManager mRequestManager;

    public NewsMultiImageViewBinder(RequestManager requestManager) {
        this.mRequestManager = requestManager;
    }

    @NonNull
    @Override
    protected NewsMultiImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dtnews_item_multi_image, parent, false);
        // The context from the inflated view is stored and reused by onBindViewHolder, which
        // passes it with the item to the holder.
        mContext = view.getContext();
        return new NewsMultiImageViewHolder(view, mRequestManager);
    }

    @Override
    protected void onBindViewHolder(@NonNull NewsMultiImageViewHolder holder, @NonNull NewsListInfo.DataBean item) {
        // Unlike the other binders, this one applies no like, comment or click settings.
        holder.initData(item, mContext);
    }
}
