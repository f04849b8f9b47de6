/*
 * Builds Style7ViewHolder instances from the view that getItemView inflates. The header-click
 * observer given to the constructor is forwarded to TypeExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style7ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style7ViewBinder extends TypeExhibitionBaseViewBinder<Style7ViewHolder> {
    public Style7ViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected Style7ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style7ViewHolder(getItemView(inflater,parent));
    }
}
