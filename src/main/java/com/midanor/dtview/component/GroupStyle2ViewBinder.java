/*
 * Only holder creation is overridden, and everything else is inherited from
 * GroupExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style2ViewHolder;

public class GroupStyle2ViewBinder extends GroupExhibitionBaseViewBinder<Style2ViewHolder> {

    @NonNull
    @Override
    protected Style2ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each row gets a Style2ViewHolder built on the inflated view, with its boolean flag set
        // to true.
        return new Style2ViewHolder(getItemView(inflater, parent), true);
    }
}
