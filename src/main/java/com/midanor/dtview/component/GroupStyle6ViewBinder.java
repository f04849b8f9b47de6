/*
 * Binds a group exhibition item with a Style6ViewHolder; the base class supplies the item view
 * from getItemView, and this subclass only picks the holder type.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style6ViewHolder;

public class GroupStyle6ViewBinder extends GroupExhibitionBaseViewBinder<Style6ViewHolder> {

    @Override
    @NonNull
    protected Style6ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style6ViewHolder(getItemView(inflater, parent),true);
    }
}
