/*
 * Only holder creation is overridden, and everything else is inherited from
 * GroupExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style12ViewHolder;

public class GroupStyle12ViewBinder extends GroupExhibitionBaseViewBinder<Style12ViewHolder> {

    @NonNull
    @Override
    protected Style12ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each row gets a Style12ViewHolder built on the inflated view, with its boolean flag set
        // to true.
        return new Style12ViewHolder(getItemView(inflater, parent), true);
    }
}
