/*
 * Binds SubscribeExhibitionInfo items to SubscribeH4PlusViewHolder, using the shared exhibition
 * item layout. The delete listener is supplied once in the constructor and passed into every
 * holder as it is created. The header-click observer can be set afterwards and is passed to a
 * holder on each bind, but only when it is not null.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.binder.binder.BaseViewBinder;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.SubscribeH4PlusViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;

public class SubscribeH4PlusViewBinder extends BaseViewBinder<SubscribeExhibitionInfo,
        SubscribeH4PlusViewHolder> {
    /**
     * Null until the setter is called. While it is null, onBindViewHolder does not touch the
     * holder's header listener.
     */
    private ExhibitionHeaderClickObserver mOnExhibitionHeaderClickListener;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;

    public SubscribeH4PlusViewBinder(OnSubscribeDeleteListener onSubscribeDeleteListener){
        mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }

    @NonNull
    @Override
    protected SubscribeH4PlusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
        return new SubscribeH4PlusViewHolder(getItemView(inflater, parent), mOnSubscribeDeleteListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull SubscribeH4PlusViewHolder holder,
                                    @NonNull SubscribeExhibitionInfo item) {
        super.onBindViewHolder(holder, item);
        // Skipping the call when the field is null means a holder keeps any observer it was given
        // earlier, even after the setter is called with null.
        if(mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    /**
     * Stores the observer only. Holders that are already bound pick it up when they are next
     * rebound.
     */
    public void setOnExhibitionHeaderClickListener(ExhibitionHeaderClickObserver onExhibitionHeaderClickListener) {
        this.mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_exhibition_item;
    }
}
