/*
 * Supplies a Style5ViewHolder for each item view created through getItemView. The header-click
 * observer received at construction goes to TypeExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style5ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style5ViewBinder extends TypeExhibitionBaseViewBinder<Style5ViewHolder> {
    public Style5ViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected Style5ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style5ViewHolder(getItemView(inflater, parent));
    }
}
