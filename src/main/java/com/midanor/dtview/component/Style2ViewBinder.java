/*
 * Creates a Style2ViewHolder from the item view returned by getItemView. The constructor hands the
 * header-click observer to TypeExhibitionBaseViewBinder and keeps no state of its own.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style2ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style2ViewBinder extends TypeExhibitionBaseViewBinder<Style2ViewHolder> {
    public Style2ViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected Style2ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style2ViewHolder(getItemView(inflater, parent));
    }
}
