/*
 * Only holder creation is overridden, and everything else is inherited from
 * GroupExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style11ViewHolder;

public class GroupStyle11ViewBinder extends GroupExhibitionBaseViewBinder<Style11ViewHolder> {

    @NonNull
    @Override
    protected Style11ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each row gets a Style11ViewHolder built on the inflated view, with its boolean flag set
        // to true.
        return new Style11ViewHolder(getItemView(inflater, parent), true);
    }
}
