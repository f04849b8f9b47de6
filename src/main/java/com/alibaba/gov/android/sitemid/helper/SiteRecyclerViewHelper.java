/*
 * Caches one RecyclerView and one SiteAdapter per string id, creating each on first request and
 * returning that same instance on every later call. The two maps are independent and the helper
 * never attaches an adapter to a list, so callers pair them by passing the same id to both
 * getters.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;

import com.alibaba.gov.android.sitemid.adapter.SiteAdapter;

import java.util.Map;

public class SiteRecyclerViewHelper {
    private Context mContext;
    private Map<String, SiteAdapter> mAdapterMap;
    private Map<String, RecyclerView> mRecyclerViewMap;

    public SiteRecyclerViewHelper(Context mContext) {
        this.mContext = mContext;
        this.mAdapterMap = new ArrayMap<>();
        this.mRecyclerViewMap = new ArrayMap<>();
    }

    @NonNull
    public RecyclerView getRecyclerView(String id) {
        // A new list gets a vertical linear layout manager and full-width, content-height layout
        // params, built with the helper's context.
        if (!mRecyclerViewMap.containsKey(id)) {
            RecyclerView recyclerView = new RecyclerView(mContext);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setLayoutParams(layoutParams);
            mRecyclerViewMap.put(id, recyclerView);
        }

        return mRecyclerViewMap.get(id);
    }

    @NonNull
    public SiteAdapter getAdapter(String id) {
        // A newly created adapter stays empty until setData receives a non-empty list.
        if(!mAdapterMap.containsKey(id)){
            mAdapterMap.put(id,new SiteAdapter());
        }
        return mAdapterMap.get(id);
    }
}
