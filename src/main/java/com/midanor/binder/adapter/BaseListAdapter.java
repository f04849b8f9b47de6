package com.midanor.binder.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.common.uikit.binder.click.OnItemClick;
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner;
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;

/**
 * List adapter over submitted lists (diffed by the given callback): each row's holder gets its item
 * and the observers registered on this adapter. A subclass may count more rows than the list holds
 * (a placeholder row); such rows are bound with null.
 */
public abstract class BaseListAdapter<T> extends ListAdapter<T, BaseViewHolderWrapper<T>> implements OnItemClickOwner {

    protected Context mContext;
    private final OnItemClickRegistry onItemRegistry = new OnItemClickRegistry(this);

    public BaseListAdapter(Context context, @NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        mContext = context;
    }

    public Context getMContext() {
        return mContext;
    }

    protected View getItemView(@LayoutRes int layoutId, @NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolderWrapper<T> holder, int position) {
        T item = position < super.getItemCount() ? getItem(position) : null;
        holder.setData(item);
        holder.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
    }

    @Override
    public OnItemClick getOnItemClick() {
        return onItemRegistry;
    }
}
