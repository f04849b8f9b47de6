/*
 * Wraps the item view from getItemView in a Style14ViewHolder. Its only other job is to pass the
 * header-click observer to the TypeExhibitionBaseViewBinder constructor.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style14ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style14ViewBinder extends TypeExhibitionBaseViewBinder<Style14ViewHolder> {
    public Style14ViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected Style14ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style14ViewHolder(getItemView(inflater, parent));
    }
}
