/*
 * Builds the featured page as a list of sections, each either an application grid or a news list,
 * chosen by the type code of the entry at that position. getItemViewType maps the code to an
 * ItemType ordinal, onCreateViewHolder inflates the matching section layout, and onBindViewHolder
 * copies the section's items into a new list and gives a nested RecyclerView its own adapter. Both
 * kinds hide their bottom separator when the page has exactly one section. getItemCount also
 * stores the section count in dataSize, which is passed on to each news list adapter.
 */
package com.midanor.dtsubject.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.SelectPageExInfo;
import com.midanor.dtsubject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选页展位
 */

public class SpecialBoothsAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{
    private List<SelectPageExInfo.DataBeanX> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SelectPageExInfo.DataBeanX.DataBean> mNewsListData;//新闻列表数据
    private List<SelectPageExInfo.DataBeanX.DataBean> mApplicationListData;//应用列表数据
    //用于标识布局View的viewholder均显示底部View的时候的分割线
    private int dataSize;


    public SpecialBoothsAdapter(Context mContext, List<SelectPageExInfo.DataBeanX> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // Stored on every count query, so dataSize holds the section count as of the last call,
        // and onBindViewHolder forwards that value to the news adapter.
        dataSize = mData.size();
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        switch (mData.get(position).getType()){
            //1代表 应用专栏
            case 1:
                // Ordinals double as view type ids: ITEM_APPLICATION is 0 and ITEM_NEWS is 1, and
                // onCreateViewHolder compares against the same ordinals, so reordering the enum
                // stays consistent.
                type = ItemType.ITEM_APPLICATION.ordinal();
                break;
            //2代表 新闻专栏
            case 2:
                type = ItemType.ITEM_NEWS.ordinal();
                break;
            default:
                // Unknown types yield -1, which matches neither branch in onCreateViewHolder, so
                // it gets an empty placeholder view.
                type = -1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == ItemType.ITEM_APPLICATION.ordinal()){
            view = mInflater.inflate(R.layout.dtsubject_recyclerview_application_layout, parent, false);
            ApplicationViewHolder applicationViewHolder = new ApplicationViewHolder(view);
            applicationViewHolder.applicationSpecial = (RecyclerView) view.findViewById(R.id.application_special);
            applicationViewHolder.viewBottomLine = view.findViewById(R.id.view_bottom_line);
            holder = applicationViewHolder;
            // With a single row there is nothing below it, so the bottom divider is hidden; this
            // is decided at creation and again on bind, so a recycled holder follows the size.
            if (1 == mData.size()){
                applicationViewHolder.viewBottomLine.setVisibility(View.GONE);
            }
        }else if (viewType == ItemType.ITEM_NEWS.ordinal()){
            view = mInflater.inflate(R.layout.dtsubject_recyclerview_news_layout, parent, false);
            NewsViewHolder newsViewHolder = new NewsViewHolder(view);
            newsViewHolder.lvNews = (RecyclerView) view.findViewById(R.id.lv_news);
            newsViewHolder.viewBottomBkg = view.findViewById(R.id.view_bottom_bkg);
            holder = newsViewHolder;
            if (1 == mData.size()){
                newsViewHolder.viewBottomBkg.setVisibility(View.GONE);
            }
        }else {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around a
            // blank View; onBindViewHolder matches neither instanceof branch for it and leaves it
            // untouched.
            holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectPageExInfo.DataBeanX dataList = mData.get(position);

        // New lists on every bind, so the nested adapter created for one section keeps its own
        // list and is not refilled when another section is bound later.
        mNewsListData = new ArrayList<>();
        mApplicationListData = new ArrayList<>();
        mApplicationListData.clear();
        mNewsListData.clear();

        if (holder instanceof ApplicationViewHolder){
            // A null item list leaves the copy empty, giving a nested grid with no items rather
            // than an exception.
            if(dataList.getData() != null){
                for (int j = 0; j < dataList.getData().size(); j ++){
                    mApplicationListData.add(dataList.getData().get(j));
                }
            }
            // Four columns, so e.g. ten applications fill rows of 4, 4 and 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            ((ApplicationViewHolder) holder).applicationSpecial.setLayoutManager(gridLayoutManager);
            ((ApplicationViewHolder) holder).applicationSpecial.setAdapter(new SpecialApplicationListAdapter(mContext, mApplicationListData));
            ((ApplicationViewHolder) holder).viewBottomLine.setVisibility(1 == mData.size() ? View.GONE : View.VISIBLE);
        }else if (holder instanceof NewsViewHolder){
            if(dataList.getData() != null){
                for (int j = 0; j < dataList.getData().size(); j ++){
                    mNewsListData.add(dataList.getData().get(j));
                }
            }
            // A new layout manager and adapter are attached on each bind, replacing whatever the
            // recycled holder's nested list showed before.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            ((NewsViewHolder) holder).lvNews.setLayoutManager(linearLayoutManager);
            ((NewsViewHolder) holder).lvNews.setAdapter(new SpecialNewsListAdapter(mContext, mNewsListData, dataSize));
            ((NewsViewHolder) holder).viewBottomBkg.setVisibility(1 == mData.size() ? View.GONE : View.VISIBLE);
        }
    }

    public static class ApplicationViewHolder extends RecyclerView.ViewHolder{
        RecyclerView applicationSpecial;
        View viewBottomLine;

        public ApplicationViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder{
        RecyclerView lvNews;
        View viewBottomBkg;

        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }

    //精选页面展示的不同布局item的类型
    public enum ItemType{
        /**
         * Only the ordinal values are used, as view type ids in getItemViewType and
         * onCreateViewHolder.
         */
        ITEM_APPLICATION, ITEM_NEWS
    }
}
