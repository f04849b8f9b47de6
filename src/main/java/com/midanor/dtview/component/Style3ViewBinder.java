/*
 * Creates Style3ViewHolder instances by wrapping the item view that getItemView inflates. The
 * observer passed to the constructor is forwarded unchanged to TypeExhibitionBaseViewBinder, which
 * this class extends.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style3ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style3ViewBinder extends TypeExhibitionBaseViewBinder<Style3ViewHolder> {
    public Style3ViewBinder(ExhibitionHeaderClickObserver exhibitionHeaderClickObserver) {
        super(exhibitionHeaderClickObserver);
    }

    @NonNull
    @Override
    protected Style3ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style3ViewHolder(getItemView(inflater, parent));
    }
}
