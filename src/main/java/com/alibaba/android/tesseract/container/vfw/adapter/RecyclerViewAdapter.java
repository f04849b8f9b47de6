package com.alibaba.android.tesseract.container.vfw.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.ArrayList;
import java.util.List;

/** Shows the body components of the view engine, each through its holder provider. */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final ViewEngine mViewEngine;
    private List<IDMComponent> mData = new ArrayList<>();

    public RecyclerViewAdapter(ViewEngine viewEngine) {
        mViewEngine = viewEngine;
    }

    public void setData(List<IDMComponent> data) {
        mData = data == null ? new ArrayList<IDMComponent>() : data;
    }

    public List<IDMComponent> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewEngine.getItemViewType(mData.get(position));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mViewEngine.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        mViewEngine.bindData(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
