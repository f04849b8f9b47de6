/*
 * Binds exhibition data items to the V1-plus row layout. The header click listener goes into the
 * holder's constructor, so it is fixed per holder and setting it requires the constructor taking a
 * listener. Each bind applies a fresh default style, then the item's data with the context of the
 * inflated root. The same layout is shared with the V1-plus binders 2 and 3, which differ only in
 * the holder class they create.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.ExhibitionTypeStyleInfo;
import com.midanor.dtview.holder.TypeExhibitionBaseViewHolder;
import com.midanor.dtview.holder.TypeExhibitionV1PlusViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionV1PlusViewBinder extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionV1PlusViewHolder> {
    /**
     * May be null, in which case null is what each holder receives at construction.
     */
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    /**
     * Context of the last inflated root, set on create and read on bind.
     */
    private Context mContext;

    public TypeExhibitionV1PlusViewBinder() {
    }

    public TypeExhibitionV1PlusViewBinder(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener listener) {
        this.mOnExhibitionHeaderClickListener = listener;
    }

    @NonNull
    @Override
    protected TypeExhibitionV1PlusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_type_exhibition_item_v1_plus, parent, false);
        mContext = root.getContext();
        // The listener is handed over only here and never re-applied on bind.
        return new TypeExhibitionV1PlusViewHolder(root, mOnExhibitionHeaderClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionV1PlusViewHolder holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // A new default style object is applied before the data on every bind.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
    }
}
