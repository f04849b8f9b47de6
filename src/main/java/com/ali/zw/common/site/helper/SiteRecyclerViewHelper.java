/*
 * Hands out one RecyclerView and one SiteAdapter for each string key, creating each on first
 * request and returning the same instance afterwards. The two maps are separate, and neither
 * method attaches an adapter to a view, so callers pair them by using the same key.
 */
package com.ali.zw.common.site.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.ViewGroup;

import com.ali.zw.common.site.adapter.SiteAdapter;

import java.util.Map;

public class SiteRecyclerViewHelper {

    private Context mContext;
    private Map<String, SiteAdapter> mAdapterMap;
    private Map<String, RecyclerView> mRecyclerViewMap;

    public SiteRecyclerViewHelper(Context context) {
        this.mContext = context;
        this.mAdapterMap = new ArrayMap<>();
        this.mRecyclerViewMap = new ArrayMap<>();
    }


    @NonNull
    public RecyclerView getRecyclerView(String key) {
        // Creates the view only on the first request for a key, so any setup the caller does on it
        // lasts across later calls.
        if (!mRecyclerViewMap.containsKey(key)) {
            RecyclerView recyclerView = new RecyclerView(mContext);

            // Full width and content height, with a vertical LinearLayoutManager stacking the
            // rows.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setLayoutParams(params);
            mRecyclerViewMap.put(key, recyclerView);
        }

        return mRecyclerViewMap.get(key);
    }


    @NonNull
    public SiteAdapter getAdapter(String key) {
        // Adapters start empty and get no click listener here. The caller must set both.
        if (!mAdapterMap.containsKey(key)) {
            mAdapterMap.put(key, new SiteAdapter());
        }

        return mAdapterMap.get(key);
    }
}
