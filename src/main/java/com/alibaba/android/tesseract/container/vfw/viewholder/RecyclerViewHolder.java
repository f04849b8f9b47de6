/*
 * Wraps a RecyclerView item view with an optional inner AbsViewHolder, a downgrade flag and a
 * modification counter, each only stored and returned here. It also owns one map per holder, which
 * rebindComponentDataMap refills with the bound component and this holder, and getComponentDataMap
 * hands back as it is.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.Map;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private boolean mShouldDowngrade;
    private int mModifiedCount;
    private AbsViewHolder mInnerHolder;
    private Map<String, Object> dataMap;

    public RecyclerViewHolder(View itemView) {
        this(itemView, null);
    }

    public RecyclerViewHolder(View itemView, AbsViewHolder holder) {
        super(itemView);
        // Starts at -1, so a count set later, even zero, differs from the initial value.
        mModifiedCount = -1;
        dataMap = new HashMap<>();
        this.mInnerHolder = holder;
    }

    public void setInnerHolder(AbsViewHolder holder) {
        this.mInnerHolder = holder;
    }

    public boolean getDowngradeState() {
        return this.mShouldDowngrade;
    }

    public void setDowngradeState(boolean b) {
        this.mShouldDowngrade = b;
    }

    public AbsViewHolder getInnerViewHolder() {
        return this.mInnerHolder;
    }

    public int getModifiedCount() {
        return this.mModifiedCount;
    }

    public void setModifiedCount(int count) {
        this.mModifiedCount = count;
    }


    public View getRootView() {
        return this.itemView;
    }

    /**
     * Clears before filling, so no entry from an earlier binding survives; every call returns the
     * same map instance, which later rebinds overwrite.
     */
    public Map<String, Object> rebindComponentDataMap(IDMComponent component) {
        dataMap.clear();
        dataMap.put("DinamicXComponent", component);
        dataMap.put("triggerViewHolder", this);
        return dataMap;
    }

    public Map<String, Object> getComponentDataMap() {
        return dataMap;
    }
}
