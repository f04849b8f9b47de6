/*
 * Only holder creation is overridden, and everything else is inherited from
 * GroupExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style13ViewHolder;

public class GroupStyle13ViewBinder extends GroupExhibitionBaseViewBinder<Style13ViewHolder> {

    @NonNull
    @Override
    protected Style13ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each row gets a Style13ViewHolder built on the inflated view, with its boolean flag set
        // to true.
        return new Style13ViewHolder(getItemView(inflater, parent), true);
    }
}
