/*
 * Binds a group exhibition item with a Style5ViewHolder; the base class supplies the item view
 * from getItemView, and this subclass only picks the holder type.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style5ViewHolder;

public class GroupStyle5ViewBinder extends GroupExhibitionBaseViewBinder<Style5ViewHolder> {
    @Override
    @NonNull
    protected Style5ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style5ViewHolder(getItemView(inflater, parent),true);
    }


}
