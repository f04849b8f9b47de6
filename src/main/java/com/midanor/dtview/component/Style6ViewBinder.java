/*
 * Creates a Style6ViewHolder around the item view inflated by getItemView. The constructor
 * forwards the header-click observer to TypeExhibitionBaseViewBinder and stores nothing itself.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style6ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style6ViewBinder extends TypeExhibitionBaseViewBinder<Style6ViewHolder> {
    public Style6ViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected Style6ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style6ViewHolder(getItemView(inflater, parent));
    }
}
