/*
 * Binds an ExhibitionInfo item to the dtview_exhibition_item layout. The binder only supplies the
 * layout id and wraps the inflated view in an ExhibitionH4PlusViewHolder2, which does all the view
 * setup.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midanor.binder.binder.BaseViewBinder;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.ExhibitionH4PlusViewHolder2;

public class ExhibitionH4PlusViewBinder1 extends BaseViewBinder<ExhibitionInfo, ExhibitionH4PlusViewHolder2> {

    @NonNull
    @Override
    protected ExhibitionH4PlusViewHolder2 onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExhibitionH4PlusViewHolder2(getItemView(inflater, parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_exhibition_item;
    }
}
