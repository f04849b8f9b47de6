/*
 * Only holder creation is overridden, and everything else is inherited from
 * GroupExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style1ViewHolder;

public class GroupStyle1ViewBinder extends GroupExhibitionBaseViewBinder<Style1ViewHolder> {

    @NonNull
    @Override
    protected Style1ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each row gets a Style1ViewHolder built on the inflated view, with its boolean flag set
        // to true.
        return new Style1ViewHolder(getItemView(inflater, parent), true);
    }
}
