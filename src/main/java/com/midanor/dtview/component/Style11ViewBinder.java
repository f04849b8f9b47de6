/*
 * Creates Style11ViewHolder instances for the typed exhibition list by wrapping the view that
 * getItemView inflates. The header-click observer received by the constructor is passed straight
 * on to TypeExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style11ViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;

public class Style11ViewBinder extends TypeExhibitionBaseViewBinder<Style11ViewHolder> {
    public Style11ViewBinder(ExhibitionHeaderClickObserver listener){
        super(listener);
    }
    @NonNull
    @Override
    protected Style11ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Style11ViewHolder(getItemView(inflater,parent));
    }
}
