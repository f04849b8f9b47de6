package com.midanor.binder.binder;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.common.uikit.binder.click.OnItemClick;
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner;
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * MultiType binder of one row type: inflates {@link #getLayoutId()}, binds the item to its holder
 * and hands the observers registered on this binder on to the holder, so the holder's clicks
 * reach them.
 */
public abstract class BaseViewBinder<T, VH extends BaseViewHolder<T>> extends ItemViewBinder<T, VH>
        implements OnItemClickOwner {

    private final OnItemClickRegistry onItemRegistry = new OnItemClickRegistry(this);

    @LayoutRes
    public abstract int getLayoutId();

    public View getItemView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            throw new IllegalArgumentException("You must return a layout id.");
        }
        return inflater.inflate(layoutId, parent, false);
    }

    /**
     * The observers go to the holder before its setData, so a holder that hands them on to a list
     * or header it builds in setData passes them on from the first bind.
     */
    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item) {
        holder.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
        holder.setData(item);
    }

    @Override
    public OnItemClick getOnItemClick() {
        return onItemRegistry;
    }
}
