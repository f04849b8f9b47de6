/*
 * Shows a row of sticky views, kept apart from any list widget, built from the components a
 * subclass supplies. rebuildView must run first: it clears the layout, then creates, adds and
 * binds one holder per component. refreshView rebinds those holders in place. Views whose
 * component status is 0 are hidden.
 */
package com.alibaba.android.tesseract.container.vfw.viewmanager;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.ViewHolderProviderManager;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮层管理基类
 *
 * 注意这里的粘性浮层，并没有用RecyclerView或者ListView，而是独立出来的。
 */
public abstract class StickyViewManager {
    private static final String TAG = "StickyViewManager";
    private final ViewGroup layout;
    private final ViewHolderProviderManager vhProvider;

    /**
     * Holders in the order their views were added; refreshView looks them up by this index.
     */
    private List<RecyclerViewHolder> viewHolders = new ArrayList<>();

    public StickyViewManager(ViewGroup layout, ViewHolderProviderManager vhProvider) {
        this.layout = layout;
        this.vhProvider = vhProvider;
    }

    public void rebuildView() {
        if (layout == null) {
            return;
        }
        // Clearing both the views and the holders keeps them in step, so repeated rebuilds do not
        // stack duplicate views.
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }

        if (viewHolders.size() > 0){
            viewHolders.clear();
        }

        List<IDMComponent> idmComponents = getIDMComponents();
        if (idmComponents == null || idmComponents.isEmpty()) {
            return;
        }
        for (IDMComponent component : idmComponents) {
            int type = vhProvider.getItemViewType(component);
            RecyclerViewHolder holder = vhProvider.createViewHolder(layout, type);
            View view = holder.itemView;

            // A holder with no item view is neither added nor tracked, but its data is still bound
            // below.
            if (view != null) {
                layout.addView(view);
                viewHolders.add(holder);
                if (component.getStatus() == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            vhProvider.bindData(holder, component);
        }
    }

    public void setAlpha(float alpha) {
        // Alpha is only set when something has been built and the container is visible; a call
        // made while hidden changes nothing.
        if (layout == null || viewHolders.isEmpty()) {
            return;
        }

        if (layout.getVisibility() != View.VISIBLE) {
            return;
        }

        layout.setAlpha(alpha);
    }

    /**
     * 设置可见性
     */
    public void setVisibility(int visibility) {
        layout.setVisibility(visibility);
    }

    /**
     * 获取当前是否显示或隐藏
     */
    public int getVisibility() {
        return layout.getVisibility();
    }

    /**
     * 数据源更新，View界面更新
     */
    public void refreshView() {
        List<IDMComponent> idmComponents = getIDMComponents();
        // The list returned here must match the size and order used at the last rebuildView, e.g.
        // three components need three tracked holders at indices 0 to 2.
        for (int i = 0; i < idmComponents.size(); i++) {
            RecyclerViewHolder holder = viewHolders.get(i);
            IDMComponent component = idmComponents.get(i);
            vhProvider.bindData(holder, component);

            if (component.getStatus() == 0) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Read on every rebuild and refresh; null or empty makes rebuildView leave the container
     * empty.
     */
    protected abstract List<IDMComponent> getIDMComponents();
}
