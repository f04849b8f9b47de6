/*
 * Fills the combined page with one section per entry, choosing the layout from the entry's type.
 * Type 1 shows a four-column grid of applications and type 2 a vertical news list, each in its own
 * nested RecyclerView; other types get an empty placeholder row. Each bind makes new child
 * adapters and layout managers over a new copy of that entry's items. The bottom divider or
 * background is hidden when the page holds exactly one section.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.biz.search.adapter.SpecialNewsListAdapter;
import com.midanor.zhengwuwang.bean.SelectPageExInfo;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合页面填充数据的adapter
 */

public class SpecialBoothsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * One entry per section; getType picks the row layout and getData holds the section's items.
     */
    private List<SelectPageExInfo.DataBeanX> mData;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    private LayoutInflater mInflater;
    /**
     * Replaced by a new list on every bind, so each child adapter keeps the list it was given.
     */
    private List<SelectPageExInfo.DataBeanX.DataBean> mNewsListData;
    private List<SelectPageExInfo.DataBeanX.DataBean> mApplicationListData;
    /**
     * Set as a side effect of getItemCount and passed to each news list adapter; it holds the
     * section count from the most recent getItemCount call.
     */
    private int dataSize;

    /**
     * The ordinals, 0 and 1, are used as the RecyclerView view type ids.
     */
    public enum ItemType {
        ITEM_APPLICATION,
        ITEM_NEWS
    }

    public SpecialBoothsAdapter(Context context, List<SelectPageExInfo.DataBeanX> data, SubscribeApplicationController subscribeApplicationController, DeleteApplicationController deleteApplicationController) {
        this.mContext = context;
        this.mData = data;
        this.mSubscribeApplicationController = subscribeApplicationController;
        this.mDeleteApplicationController = deleteApplicationController;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        dataSize = mData.size();
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 or 2 yields -1. onCreateViewHolder then returns an empty
        // placeholder row for it.
        int type = -1;
        // Type 1 gives view type 0, type 2 gives 1, and a type of 5 gives -1.
        switch (mData.get(position).getType()) {
            case 1:
                type = ItemType.ITEM_APPLICATION.ordinal();
                break;
            case 2:
                type = ItemType.ITEM_NEWS.ordinal();
                break;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ItemType.ITEM_APPLICATION.ordinal()) {
            View view = mInflater.inflate(R.layout.recyclerview_application_layout, parent, false);
            viewHolder = new ApplicationViewHolder(view);
            ((ApplicationViewHolder) viewHolder).applicationSpecial = (RecyclerView) view.findViewById(R.id.application_special);
            ((ApplicationViewHolder) viewHolder).viewBottomLine = view.findViewById(R.id.view_bottom_line);
            // With a single section the bottom divider is hidden. This is decided at creation
            // time and again on bind, so a recycled holder follows the current size.
            if (1 == mData.size()) {
                ((ApplicationViewHolder) viewHolder).viewBottomLine.setVisibility(View.GONE);
            }
        } else if (viewType == ItemType.ITEM_NEWS.ordinal()) {
            View view = mInflater.inflate(R.layout.recyclerview_news_layout, parent, false);
            viewHolder = new NewsViewHolder(view);
            ((NewsViewHolder) viewHolder).lvNews = (RecyclerView) view.findViewById(R.id.lv_news);
            ((NewsViewHolder) viewHolder).viewBottomBkg = view.findViewById(R.id.view_bottom_bkg);
            // Hidden here when created and set again in onBindViewHolder, so a reused holder
            // follows the current section count.
            if (1 == mData.size()) {
                ((NewsViewHolder) viewHolder).viewBottomBkg.setVisibility(View.GONE);
            }
        }
        // RecyclerView.ViewHolder is abstract, so an anonymous subclass wraps a blank View for
        // unknown types.
        if (viewHolder == null) {
            viewHolder = new RecyclerView.ViewHolder(new View(mContext)) {
            };
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectPageExInfo.DataBeanX dataList = mData.get(position);
        // Overwritten on every bind, so it holds the page id of whichever section was bound last,
        // not necessarily one that is on screen.
        SharedPreferencesUtil.putString("special_page_id", dataList.getPageId() + "");
        // New lists are made on each bind so child adapters created on earlier binds keep their
        // own data.
        mNewsListData = new ArrayList<>();
        mApplicationListData = new ArrayList<>();
        mApplicationListData.clear();
        mNewsListData.clear();
        if (holder instanceof ApplicationViewHolder) {
            // A section with null data gets an empty grid instead of failing.
            if (dataList.getData() != null) {
                mApplicationListData.addAll(dataList.getData());
            }
            // Four columns; the layout manager and the adapter are both recreated on every bind.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            ((ApplicationViewHolder) holder).applicationSpecial.setLayoutManager(gridLayoutManager);
            ((ApplicationViewHolder) holder).applicationSpecial.setAdapter(new SpecialApplicationListAdapter(mContext,
                    mApplicationListData, mSubscribeApplicationController, mDeleteApplicationController));
            ((ApplicationViewHolder) holder).viewBottomLine.setVisibility(1 == mData.size() ? View.GONE : View.VISIBLE);
        } else if (holder instanceof NewsViewHolder) {
            if (dataList.getData() != null) {
                mNewsListData.addAll(dataList.getData());
            }
            // Receives dataSize, the section count from the last getItemCount call, as its third
            // argument.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            ((NewsViewHolder) holder).lvNews.setLayoutManager(linearLayoutManager);
            ((NewsViewHolder) holder).lvNews.setAdapter(new SpecialNewsListAdapter(mContext, mNewsListData, dataSize));
            ((NewsViewHolder) holder).viewBottomBkg.setVisibility(1 == mData.size() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Special Application ViewHolder
     */
    public static class ApplicationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set in onCreateViewHolder after the holder is built, not in the constructor.
         */
        RecyclerView applicationSpecial;
        View viewBottomLine;

        public ApplicationViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Special News ViewHolder
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView lvNews;
        View viewBottomBkg;

        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
