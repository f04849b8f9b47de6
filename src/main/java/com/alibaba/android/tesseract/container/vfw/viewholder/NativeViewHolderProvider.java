/*
 * Supplies native view holders from a registry of component type strings. register gives each new
 * type a sequential view type number and keeps a reverse map. getItemViewType looks up a
 * component's number, createViewHolder maps the number back to a creator, and bindData forwards to
 * the inner AbsViewHolder. Unregistered types lead to a zero-height placeholder with no inner
 * holder, so binding it does nothing.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.util.ViewUtil;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生ViewHolder提供者
 */
public class NativeViewHolderProvider implements IViewHolderProvider {

    /**
     * Next view type to hand out; it starts at 0, so the first registered type gets 0 and the
     * second gets 1.
     */
    private int                                        mViewTypeCount = 0;
    private Map<String, Pair<IViewHolderCreator, Integer>> mType2ViewType = new HashMap<>();
    private Map<Integer, String>                       mViewType2Type = new HashMap<>();
    private ViewEngine                                 mEngine;

    public NativeViewHolderProvider(ViewEngine engine) {
        mEngine = engine;
    }

    /**
     * Registering an existing type again keeps its first view type number and its first creator;
     * only the reverse entry is written again.
     */
    public void register(String type, IViewHolderCreator creator) {
        int viewType;
        if (!mType2ViewType.containsKey(type)) {
            viewType = mViewTypeCount++;
            mType2ViewType.put(type, new Pair<IViewHolderCreator, Integer>(creator, viewType));
        } else {
            viewType = mType2ViewType.get(type).second;
        }

        // 反向map
        mViewType2Type.put(viewType, type);
    }

    @Override
    public int getItemViewType(IDMComponent component) {
        String type = component.getType();
        // Returns -1 for unregistered types. No type is ever given -1 because the counter starts
        // at 0, so createViewHolder finds no name for it and builds the placeholder.
        return mType2ViewType.containsKey(type) ? mType2ViewType.get(type).second : -1;
    }

    @Override
    public RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        String type = mViewType2Type.get(viewType);
        return createViewHolderInternal(parent, type);
    }

    // 如果传tag为null, 则返回一个高度为0的View
    private RecyclerViewHolder createViewHolderInternal(ViewGroup parent, String tag) {
        RecyclerViewHolder realHolder;
        if (tag == null) {
            View view = ViewUtil.createZeroHeightView(mEngine.getContext());
            realHolder = new RecyclerViewHolder(view, null);
        } else {
            IViewHolderCreator creator = mType2ViewType.get(tag).first;
            AbsViewHolder nativeViewHolder = creator.create(mEngine);
            nativeViewHolder.createView(parent);
            View rootView = nativeViewHolder.getRootView();
            realHolder = new RecyclerViewHolder(rootView, nativeViewHolder);
        }
        return realHolder;
    }

    @Override
    public void bindData(RecyclerViewHolder viewHolder, IDMComponent component) {
        AbsViewHolder nativeViewHolder = viewHolder.getInnerViewHolder();
        if (nativeViewHolder != null) {
            nativeViewHolder.bindData(component);
        }
    }

    @Override
    public void destroy() {
    }
}
