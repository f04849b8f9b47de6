package com.alibaba.android.tesseract.container.vfw.event;

import android.view.ViewGroup;

import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.Map;

/** Told when the view engine creates a holder and each time it binds a component. */
public interface ComponentLifecycleCallback {
    void onBindData(RecyclerViewHolder viewHolder, IDMComponent component, Map<String, Object> customParams);

    void onCreateViewHolder(ViewGroup recyclerView, int viewType, Map<String, Object> customParams);
}
