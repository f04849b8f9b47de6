/*
 * Binds a group exhibition item with a Style7ViewHolder; the base class supplies the item view
 * from getItemView, and this subclass only picks the holder type.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style7ViewHolder;

public class GroupStyle7ViewBinder extends GroupExhibitionBaseViewBinder<Style7ViewHolder> {
    @Override
    @NonNull
    protected Style7ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style7ViewHolder(getItemView(inflater, parent),true);
    }
}
