/*
 * Binds the search hits of one category code into rows with a text line, an optional subscribe
 * button and a click action chosen by the code. The five-argument constructor leaves mIsAll true,
 * so rows go through allSearchResult, which turns index 3 into a "more" link that opens
 * SearchCategoryActivity. The two-argument constructor clears mIsAll and leaves mData null until
 * setData is called. Subscription state for "01" hits is re-read on every bind from a JSON list
 * cached in the greenDAO CacheData table, and subscribe or unsubscribe clicks go to the
 * SearchController given through setSearchController.
 */
package com.midanor.dtsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtbase.utils.OpenUrlUtil;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.SearchInfo;
import com.midanor.dtdataengine.local.entity.CacheData;
import com.midanor.dtdataengine.local.greendao.CacheDataDao;
import com.midanor.dtrouter.Routers;
import com.midanor.dtsearch.R;
import com.midanor.dtsearch.activity.SearchCategoryActivity;
import com.midanor.dtsearch.controller.SearchController;
import com.midanor.dtview.bean.SubscribeInfo;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder>{
    private Context mContext;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private String mWord;
    private String mCityCode;
    private String mType;
    /**
     * True by default and cleared only by the two-argument constructor, which switches binding
     * from allSearchResult (with the "more" row) to the plain searchResult.
     */
    private boolean mIsAll = true;
    private SearchController mSearchController;

    /**
     * Leaves mData, mWord and mCityCode null, so getItemCount returns 0 until setData supplies a
     * list.
     */
    public ContentAdapter(Context context, String type) {
        mType = type;
        mIsAll = false;
        mContext = context;
    }

    public ContentAdapter(String type, String word, String cityCode, Context context, List<SearchInfo.DataBean.ResultsBean.HitsBean> data) {
        mData = data;
        mWord = word;
        mCityCode = cityCode;
        mType = type;
        mContext = context;
    }

    public void setSearchController(SearchController searchController) {
        mSearchController = searchController;
    }

    /**
     * Only swaps the list reference and calls no notify method, so the RecyclerView shows the new
     * rows only after the caller triggers a refresh.
     */
    public void setData(List<SearchInfo.DataBean.ResultsBean.HitsBean> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.dtsearch_item_content,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, final int position) {
        if(mIsAll) {
            allSearchResult(holder, position);
        } else {
            searchResult(holder,position);
        }
    }

    /**
     * For "01" the row shows the service name and the subscribe button; every other type hides the
     * button and shows the hit title instead.
     */
    private void searchResult(@NonNull ContentViewHolder holder, final int position) {
        setItemOnClick(holder,position);
        if("01".equals(mType)) {
            setAppView(holder, position);
            holder.mTvContent.setText(mData.get(position).getServiceName());
        } else {
            holder.mTvSubscribe.setVisibility(View.GONE);
            holder.mTvContent.setText(mData.get(position).getTitle());
        }
    }

    /**
     * Subscription state is computed at bind time and captured in the final isSubscribe, so a
     * click acts on the state the row was drawn with. Subscribed rows unsubscribe by service id,
     * and the others build a SubscribeInfo holding the first image URL. A user who is not logged
     * in is routed to the login screen, while a logged-in user's click does nothing if no
     * controller was set.
     */
    private void setAppView(@NonNull ContentViewHolder holder, final int position) {
        final boolean isSubscribe = isSubscribed(mData.get(position).getServiceId());
        holder.mTvSubscribe.setVisibility(View.VISIBLE);
        holder.mTvContent.setText(mData.get(position).getServiceName());
        holder.mTvSubscribe.setText(isSubscribe ? "已订阅" : "订阅");
        holder.mTvSubscribe.setBackgroundResource(isSubscribe ? R.drawable.dtsearch_shape_bg_unsubscribe : R.drawable.dtserach_shape_bg_subscribed);
        holder.mTvSubscribe.setTextColor(isSubscribe ? Color.parseColor("#1e91fc") : Color.parseColor("#ffffff"));
        holder.mTvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Tools.isLogin()) {
                    if(mSearchController != null) {
                        // position is the final value captured at bind, and the hit is looked up
                        // in mData only when the click happens.
                        int serviceId = mData.get(position).getServiceId();
                        String imgUrl = mData.get(position).getServiceImg();
                        String name = mData.get(position).getServiceName();
                        if(isSubscribe) {
                            mSearchController.unsubscribeService(serviceId);
                        } else {
                            SubscribeInfo subscribeInfo = new SubscribeInfo();
                            subscribeInfo.setName(name);
                            subscribeInfo.setImgUrl(handlerImgUrl(imgUrl));
                            subscribeInfo.setServiceId(serviceId);
                            mSearchController.subscribeService(subscribeInfo);
                        }
                    }
                } else {
                    Routers.open(mContext, "router://LoginActivity");
                }

            }
        });
    }

    /**
     * Before dispatching on mType, the static name and title in OpenUrlUtil are both set to the
     * service name. "01" hands the whole hit to GotoUtil, "02" and "04" open the hit URL, and "03"
     * opens it with a token appended. mType must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    private void setItemOnClick(@NonNull ContentViewHolder holder,final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenUrlUtil.mName = mData.get(position).getServiceName();
                OpenUrlUtil.mTitle = mData.get(position).getServiceName();
                switch (mType) {
                    case "01":
                        GotoUtil.applicationTurnTo(mContext,mData.get(position));
                        break;
                    case "02":
                    case "04":
                        OpenUrlUtil.openUrl(mContext, mData.get(position).getUrl());
                        break;
                    case "03":
                        // news links on white-listed hosts carry the access token when the user has one
                        String token = WhiteListData.checkUrlMayGetToken(mData.get(position).getUrl()) ? SharedPreferencesUtil.getString("access_token","") : "";
                        // The separator depends on whether the URL already has a query. For
                        // example, a URL ending in "?b=1" with token "t" gets "&token=t", and one
                        // without "?" gets "?token=t". An empty token leaves the URL unchanged.
                        String str = token.isEmpty() ? "" : (mData.get(position).getUrl().contains("?") ? "&" : "?") + "token=" + token;
                        OpenUrlUtil.openUrl(mContext,mData.get(position).getUrl()+str);
                        break;
                        default:
                            break;
                }
            }
        });
    }

    /**
     * Binds the same content as searchResult and then applies the summary layout. Only index 3
     * becomes the "more" entry, its hit being bound but hidden; every other index shows its hit.
     */
    private void allSearchResult(@NonNull ContentViewHolder holder, final int position) {
        setItemOnClick(holder,position);
        if("01".equals(mType)) {
            setAppView(holder, position);
        } else {
            holder.mTvContent.setText(mData.get(position).getTitle());
            holder.mTvSubscribe.setVisibility(View.GONE);
        }
        // the fourth row is shown as the "more" entry instead of a result
        if(position == 3) {
            holder.mTvSubscribe.setVisibility(View.GONE);
            holder.mTvContent.setVisibility(View.GONE);
            holder.mTvMore.setVisibility(View.VISIBLE);
        } else {
            // Both branches set every visibility because holders are recycled: a holder last used
            // at index 3 would otherwise keep its content hidden.
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvMore.setVisibility(View.GONE);
        }
        // The divider view is hidden on the last row with INVISIBLE, which keeps its space; other
        // rows reset it to VISIBLE for recycled holders.
        if(position == mData.size() - 1) {
            holder.mView.setVisibility(View.INVISIBLE);
        } else {
            holder.mView.setVisibility(View.VISIBLE);
        }

        // Passes the current word, type and city code under the keys "word", "type" and "cityCode"
        // to the category screen.
        holder.mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchCategoryActivity.class);
                intent.putExtra("word",mWord);
                intent.putExtra("type",mType);
                intent.putExtra("cityCode",mCityCode);
                mContext.startActivity(intent);
            }
        });
    }

    // takes the first entry of a comma-separated image list
    private String handlerImgUrl(String imgUrl) {
        // For "img1,img2" this returns "img1"; without a comma the value is returned as is. A null
        // imgUrl throws NullPointerException.
        if(imgUrl.contains(",")) {
            return imgUrl.split(",")[0];
        }
        return imgUrl;
    }

    /**
     * Linear scan over a list that getDataFromDatabase reloads and re-parses on every call, which
     * means once per bound "01" row.
     */
    private boolean isSubscribed(int serviceId) {
        List<SubscribeInfo> subscribeInfos = getDataFromDatabase();
        for (int i = 0; i < subscribeInfos.size(); i++) {
            if(serviceId == subscribeInfos.get(i).getServiceId()) {
                return true;
            }
        }
        return false;
    }

    private List<SubscribeInfo> getDataFromDatabase() {
        // Looks up the single CacheData row with id "subscribe_service_data"; unique() yields null
        // when no such row exists.
        CacheData cacheData = DataRepository.sDaoSession.getCacheDataDao().queryBuilder().where(CacheDataDao.Properties.Id.eq("subscribe_service_data")).build().unique();
        Type type = new TypeToken<List<SubscribeInfo>>() {}.getType();
        List<SubscribeInfo> subscribeInfoList;
        // A missing row or a null data column gives an empty list, so every service counts as not
        // subscribed.
        if (cacheData != null && cacheData.getData() != null) {
            subscribeInfoList = new Gson().fromJson(cacheData.getData(), type);
        } else {
            subscribeInfoList = new ArrayList<>();
        }
        return subscribeInfoList;
    }


    @Override
    public int getItemCount() {
        // Null-safe, so an adapter built with the two-argument constructor shows no rows before
        // setData.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row's views once per holder; mView is the divider that allSearchResult hides on
     * the last row.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvSubscribe;
        private TextView mTvContent;
        private TextView mTvMore;
        private View mView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.view);
            mTvMore = itemView.findViewById(R.id.tv_more);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvSubscribe = itemView.findViewById(R.id.tv_subscribe);
        }

    }
}
