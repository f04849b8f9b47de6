/*
 * Shows a special page as a vertical list of sections, each SelectPageExInfo.DataBeanX with a
 * numeric type: type 1 becomes a four-column grid of applications, type 2 a linear news list, and
 * any other type an empty placeholder view. Each bind creates a fresh nested adapter over a new
 * copy of the section's data, hides the bottom divider or background when there is only one
 * section, and stores the section's page id in SharedPreferences under "special_page_id", so the
 * stored id is that of the section bound most recently. The subscribe and delete controllers are
 * passed to the application grids, and the news lists get the section count cached by
 * getItemCount.
 */
package com.ali.zw.biz.search.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.adapter.SpecialApplicationListAdapter;
import com.midanor.zhengwuwang.bean.SelectPageExInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialBoothsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SubscribeApplicationController  mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;

    private Context mContext;

    private List<SelectPageExInfo.DataBeanX> mData;

    private List<SelectPageExInfo.DataBeanX.DataBean> mApplicationListData;

    private List<SelectPageExInfo.DataBeanX.DataBean> mNewsListData;

    private LayoutInflater mInflater;

    /**
     * Section count cached by getItemCount and passed to each news list adapter; 0 until
     * getItemCount first runs.
     */
    private int dataSize;

    public SpecialBoothsAdapter(Context context, List<SelectPageExInfo.DataBeanX> data, SubscribeApplicationController subscribeApplicationController,DeleteApplicationController deleteApplicationController) {
        this.mContext = context;
        this.mData = data;
        mSubscribeApplicationController = subscribeApplicationController;
        mDeleteApplicationController = deleteApplicationController;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getItemCount() {
        // Refreshes the cached count on every call, so binds that follow see the current size.
        dataSize = mData.size();
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 or 2 yields -1, which matches neither branch of
        // onCreateViewHolder and gets an empty placeholder view.
        int viewType = -1;
        // View types are enum ordinals: type 1 becomes 0 (ITEM_APPLICATION) and type 2 becomes 1
        // (ITEM_NEWS).
        switch (mData.get(position).getType()) {
            case 1: // application view
                viewType = ItemType.ITEM_APPLICATION.ordinal();
                break;
            case 2: // news view
                viewType = ItemType.ITEM_NEWS.ordinal();
                break;
            default:
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ItemType.ITEM_APPLICATION.ordinal()) {
            View view = mInflater.inflate(R.layout.recyclerview_application_layout, parent, false);
            ApplicationViewHolder viewHolder = new ApplicationViewHolder(view);
            viewHolder.applicationSpecial = (RecyclerView) view.findViewById(R.id.application_special);
            viewHolder.viewBottomLine = view.findViewById(R.id.view_bottom_line);
            // Checked when the holder is created and again on bind, so a recycled holder
            // follows the current number of sections.
            if (1 == mData.size()){
                viewHolder.viewBottomLine.setVisibility(View.GONE);
            }
            return viewHolder;
        } else if (viewType == ItemType.ITEM_NEWS.ordinal()) {
            View view = mInflater.inflate(R.layout.recyclerview_news_layout, parent, false);
            NewsViewHolder viewHolder = new NewsViewHolder(view);
            viewHolder.lvNews = (RecyclerView) view.findViewById(R.id.lv_news);
            viewHolder.viewBottomBkg = view.findViewById(R.id.view_bottom_bkg);
            if (1 == mData.size()){
                viewHolder.viewBottomBkg.setVisibility(View.GONE);
            }
            return viewHolder;
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass wrapping a bare
        // View; onBindViewHolder binds nothing into it.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SelectPageExInfo.DataBeanX section = mData.get(position);
        // Written on every bind, so scrolling changes the stored id to that of whichever section
        // was bound last.
        SharedPreferencesUtil.putString("special_page_id", section.getPageId() + "");
        // New lists on each bind, so adapters made for earlier rows keep their own data instead of
        // sharing a list that later binds would change.
        mNewsListData = new ArrayList<>();
        mApplicationListData = new ArrayList<>();
        mApplicationListData.clear();
        mNewsListData.clear();
        if (holder instanceof ApplicationViewHolder) {
            // application
            if (section.getData() != null ) {
                mApplicationListData.addAll(section.getData());
            }

            // Four columns per row in the application grid.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext,4);
            ((ApplicationViewHolder) holder).applicationSpecial.setLayoutManager(layoutManager);
            SpecialApplicationListAdapter appAdapter = new SpecialApplicationListAdapter(mContext, mApplicationListData, mSubscribeApplicationController, mDeleteApplicationController);
            ((ApplicationViewHolder)holder).applicationSpecial.setAdapter(appAdapter);
            ((ApplicationViewHolder) holder).viewBottomLine.setVisibility(1 == mData.size() ? View.GONE : View.VISIBLE);
        } else if (holder instanceof NewsViewHolder) {
            // news
            if(section.getData() != null) {
                mNewsListData.addAll(section.getData());
            }
            LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
            ((NewsViewHolder) holder).lvNews.setLayoutManager(layoutManager);
            // Gets the total number of sections, not just this section's item count.
            SpecialNewsListAdapter newsAdapter =new SpecialNewsListAdapter(mContext,mNewsListData,dataSize);
            ((NewsViewHolder)holder).lvNews.setAdapter(newsAdapter);
            ((NewsViewHolder) holder).viewBottomBkg.setVisibility(1 == mData.size() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * EnumType
     */
    public enum ItemType {
        /**
         * Ordinals double as view type values, and getItemViewType and onCreateViewHolder both use
         * ordinal(), so the two stay consistent if the constants are reordered.
         */
        ITEM_APPLICATION,
        ITEM_NEWS
    }

    /**
     * application layout的ViewHolder
     */
    public static class ApplicationViewHolder extends RecyclerView.ViewHolder {
        RecyclerView applicationSpecial;
        View viewBottomLine;
        public ApplicationViewHolder(View view) {
            super(view);
        }
    }

    /**
     * news layout的ViewHolder
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView lvNews;
        View viewBottomBkg;
        public NewsViewHolder(View view) {
            super(view);
        }
    }


}
