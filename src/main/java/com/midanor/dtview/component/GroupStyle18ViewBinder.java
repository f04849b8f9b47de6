/*
 * Only holder creation is overridden, and everything else is inherited from
 * GroupExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.dtview.holder.Style1819ViewHolder;

public class GroupStyle18ViewBinder extends GroupExhibitionBaseViewBinder<Style1819ViewHolder> {

    @NonNull
    @Override
    protected Style1819ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This uses the same Style1819ViewHolder as GroupStyle19ViewBinder, but passes 8 instead
        // of 4, with the flag true.
        return new Style1819ViewHolder(getItemView(inflater, parent), 8, true);
    }
}
