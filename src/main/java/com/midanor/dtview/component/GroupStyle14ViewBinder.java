/*
 * Only holder creation is overridden, and everything else is inherited from
 * GroupExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style14ViewHolder;

public class GroupStyle14ViewBinder extends GroupExhibitionBaseViewBinder<Style14ViewHolder> {

    @NonNull
    @Override
    protected Style14ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each row gets a Style14ViewHolder built on the inflated view, with its boolean flag set
        // to true.
        return new Style14ViewHolder(getItemView(inflater, parent), true);
    }
}
