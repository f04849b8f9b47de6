/*
 * Provides Style12ViewHolder for the typed exhibition list. The constructor only forwards the
 * header-click observer to TypeExhibitionBaseViewBinder, and onCreateViewHolder wraps the item
 * view that getItemView inflates.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style12ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style12ViewBinder extends TypeExhibitionBaseViewBinder<Style12ViewHolder> {
    public Style12ViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected Style12ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style12ViewHolder(getItemView(inflater, parent));
    }
}
