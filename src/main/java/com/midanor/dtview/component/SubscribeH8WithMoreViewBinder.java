/*
 * Binds SubscribeExhibitionInfo items to SubscribeH8WithMoreViewHolder inside the shared
 * exhibition item layout. The constructor takes the delete listener, which goes to each holder at
 * creation along with a false flag. An optional header-click observer, set through the setter, is
 * passed to the holder on every bind once it is non-null.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.binder.binder.BaseViewBinder;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.SubscribeH8WithMoreViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;

public class SubscribeH8WithMoreViewBinder extends BaseViewBinder<SubscribeExhibitionInfo,
        SubscribeH8WithMoreViewHolder> {
    /**
     * Remains null until setOnExhibitionHeaderClickListener is called. A null value makes
     * onBindViewHolder leave the holder's header listener as it was.
     */
    private ExhibitionHeaderClickObserver mOnExhibitionHeaderClickListener;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;

    public SubscribeH8WithMoreViewBinder(OnSubscribeDeleteListener onSubscribeDeleteListener){
        mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }

    @NonNull
    @Override
    protected SubscribeH8WithMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
        return new SubscribeH8WithMoreViewHolder(getItemView(inflater, parent),false, mOnSubscribeDeleteListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull SubscribeH8WithMoreViewHolder holder,
                                    @NonNull SubscribeExhibitionInfo item) {
        super.onBindViewHolder(holder, item);
        // With a null field the holder keeps any observer from a previous bind, so setting null
        // here does not remove an observer that was already passed on.
        if(mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    /**
     * Changing the observer affects only holders bound after this call, because nothing here
     * reaches holders that are already bound.
     */
    public void setOnExhibitionHeaderClickListener(ExhibitionHeaderClickObserver onExhibitionHeaderClickListener) {
        this.mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_exhibition_item;
    }
}
