/*
 * Contract for mapping components to integer view types, creating holders per type, binding
 * components to them, and teardown.
 */
package com.alibaba.android.ultron.container.vfw.viewholder;

import android.view.ViewGroup;

import com.alibaba.android.ultron.sdk.common.model.IDMComponent;

public interface IViewHolderProvider {
    int getItemViewType(IDMComponent component);
    RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType);
    void bindData(RecyclerViewHolder viewHolder, IDMComponent component);
    void destroy();
}
