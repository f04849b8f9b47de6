/*
 * Only holder creation is overridden, and everything else is inherited from
 * GroupExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style3ViewHolder;

public class GroupStyle3ViewBinder extends GroupExhibitionBaseViewBinder<Style3ViewHolder> {

    @NonNull
    @Override
    protected Style3ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each row gets a Style3ViewHolder built on the inflated view, with its boolean flag set
        // to true.
        return new Style3ViewHolder(getItemView(inflater, parent), true);
    }
}
