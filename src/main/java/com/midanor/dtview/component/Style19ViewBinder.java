/*
 * Builds a Style1819ViewHolder around the inflated item view, passing the constant 4 to its
 * constructor. Style18ViewBinder creates the same holder type with 8 instead. The observer goes to
 * TypeExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style1819ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style19ViewBinder extends TypeExhibitionBaseViewBinder<Style1819ViewHolder> {
    public Style19ViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected Style1819ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style1819ViewHolder(getItemView(inflater, parent),4);
    }
}
