/*
 * Binds a FooterInfo item to the exhibition footer layout, and passes the item and a Context to
 * FooterViewHolder.initData.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtview.R;
import com.midanor.dtview.bean.FooterInfo;
import com.midanor.dtview.holder.FooterViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 底部type
 */
public class FooterViewBinder extends ItemViewBinder<FooterInfo, FooterViewHolder> {
    /**
     * The context of the most recently inflated view is shared by all holders. It is set before
     * any bind, because a holder must be created before it is bound.
     */
    private Context mContext;

    @NonNull
    @Override
    protected FooterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dtview_exhibition_footer, parent, false);
        mContext = view.getContext();
        return new FooterViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FooterViewHolder holder, @NonNull FooterInfo item) {
        holder.initData(item, mContext);
    }
}
