/*
 * Binds exhibition data items to the shared V1-plus row layout but builds
 * TypeExhibitionV1PlusViewHolder2 holders. The header click listener, given through the
 * constructor, goes into each holder at creation and stays fixed for that holder. Binding applies
 * a new default style and then the item's data, using the context recorded from the inflated root.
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
import com.midanor.dtview.holder.TypeExhibitionV1PlusViewHolder2;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionV1PlusViewBinder2 extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionV1PlusViewHolder2> {
    /**
     * Null when the no-argument constructor is used, and no setter exists. Holders then receive
     * null.
     */
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    /**
     * Set from the inflated root on each create and passed to every bind.
     */
    private Context mContext;

    public TypeExhibitionV1PlusViewBinder2() {
    }

    public TypeExhibitionV1PlusViewBinder2(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener listener) {
        this.mOnExhibitionHeaderClickListener = listener;
    }

    @NonNull
    @Override
    protected TypeExhibitionV1PlusViewHolder2 onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_type_exhibition_item_v1_plus, parent, false);
        mContext = root.getContext();
        // The listener is given to the holder only at creation, and bind does not pass it again.
        return new TypeExhibitionV1PlusViewHolder2(root, mOnExhibitionHeaderClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionV1PlusViewHolder2 holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // Style goes on before data, with a fresh default style object per bind.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
    }
}
