/*
 * Wraps the view inflated by getItemView in a Style4ViewHolder. The constructor only passes the
 * header-click observer on to the TypeExhibitionBaseViewBinder it extends.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style4ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style4ViewBinder extends TypeExhibitionBaseViewBinder<Style4ViewHolder> {
    public Style4ViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }
    @NonNull
    @Override
    protected Style4ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style4ViewHolder(getItemView(inflater,parent));
    }
}
