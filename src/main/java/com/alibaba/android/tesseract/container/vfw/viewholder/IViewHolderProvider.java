/*
 * Maps each component to an integer view type, creates a RecyclerViewHolder for that type, and
 * binds component data into it.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.view.ViewGroup;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

public interface IViewHolderProvider {
    /**
     * 获取ViewType
     */
    int getItemViewType(IDMComponent component);

    void bindData(RecyclerViewHolder viewHolder, IDMComponent component);

    RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType);

    void destroy();
}
