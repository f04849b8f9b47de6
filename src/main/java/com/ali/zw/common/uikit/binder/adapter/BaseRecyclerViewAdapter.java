package com.ali.zw.common.uikit.binder.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.common.uikit.binder.click.OnItemClick;
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner;
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list set by setData (the caller notifies): each row's holder gets its item and
 * the click observers registered on this adapter. Subclasses create the holders.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolderWrapper<T>> implements OnItemClickOwner {

    protected Context mContext;
    private List<T> mData = new ArrayList<>();
    private final OnItemClickRegistry onItemRegistry = new OnItemClickRegistry(this);

    public BaseRecyclerViewAdapter(@NonNull Context context) {
        mContext = context;
    }

    /**
     * A null list empties the adapter.
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    public List<T> getData() {
        return mData;
    }

    protected View getItemView(@LayoutRes int layoutId, @NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolderWrapper<T> holder, int position) {
        holder.setData(mData.get(position));
        holder.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public OnItemClick getOnItemClick() {
        return onItemRegistry;
    }
}
