/*
 * Only holder creation is overridden, and everything else is inherited from
 * GroupExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style4ViewHolder;

public class GroupStyle4ViewBinder extends GroupExhibitionBaseViewBinder<Style4ViewHolder> {

    @NonNull
    @Override
    protected Style4ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each row gets a Style4ViewHolder built on the inflated view, with its boolean flag set
        // to true.
        return new Style4ViewHolder(getItemView(inflater, parent), true);
    }
}
