/*
 * Binds SubscribeExhibitionInfo items to SubscribeH2PlusViewHolder inside the shared exhibition
 * item layout. The delete listener is fixed at construction and given to each holder when it is
 * created. The header-click observer is optional: it is set later through the setter and passed to
 * the holder on each bind, but only when it is non-null.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.binder.binder.BaseViewBinder;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.SubscribeH2PlusViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;

public class SubscribeH2PlusViewBinder extends BaseViewBinder<SubscribeExhibitionInfo,
        SubscribeH2PlusViewHolder> {
    /**
     * Stays null until setOnExhibitionHeaderClickListener is called. While it is null, binding
     * leaves the holder's header listener untouched.
     */
    private ExhibitionHeaderClickObserver mOnExhibitionHeaderClickListener;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;

    public SubscribeH2PlusViewBinder(OnSubscribeDeleteListener onSubscribeDeleteListener){
        mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }

    @NonNull
    @Override
    protected SubscribeH2PlusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
        return new SubscribeH2PlusViewHolder(getItemView(inflater, parent),false, mOnSubscribeDeleteListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull SubscribeH2PlusViewHolder holder,
                                    @NonNull SubscribeExhibitionInfo item) {
        super.onBindViewHolder(holder, item);
        // A null field skips the call, so clearing the observer through the setter does not detach
        // it from holders that received it on an earlier bind.
        if(mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    /**
     * Only updates the field. Holders already on screen get the new observer the next time they
     * are bound.
     */
    public void setOnExhibitionHeaderClickListener(ExhibitionHeaderClickObserver onExhibitionHeaderClickListener) {
        this.mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_exhibition_item;
    }
}
