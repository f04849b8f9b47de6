/*
 * Supplies Style1ViewHolder instances for the typed exhibition list. The header-click observer
 * given at construction is forwarded to TypeExhibitionBaseViewBinder, and each holder wraps the
 * view that getItemView inflates.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style1ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style1ViewBinder extends TypeExhibitionBaseViewBinder<Style1ViewHolder> {
    public Style1ViewBinder(ExhibitionHeaderClickObserver exhibitionHeaderClickListener) {
        super(exhibitionHeaderClickListener);
    }

    @NonNull
    @Override
    protected Style1ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style1ViewHolder(getItemView(inflater, parent));
    }
}
