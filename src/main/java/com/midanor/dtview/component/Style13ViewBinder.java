/*
 * Produces a Style13ViewHolder around the item view inflated by getItemView. The header-click
 * observer given to the constructor goes unchanged to TypeExhibitionBaseViewBinder, which this
 * class extends.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style13ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style13ViewBinder extends TypeExhibitionBaseViewBinder<Style13ViewHolder> {
    public Style13ViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected Style13ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style13ViewHolder(getItemView(inflater, parent));
    }
}
