/*
 * Maps component type strings to sequential integer view types and builds view holders from
 * registered creators. register fills two maps kept in step: one from type to its creator and view
 * type, and one from view type back to type. getItemViewType looks up a component's type.
 * createViewHolder reverses a view type to its type string, then has the creator build and inflate
 * a holder. bindData forwards the component to that holder. A type not registered before its
 * components arrive gets view type -1 and an empty zero-height view.
 */
package com.alibaba.android.ultron.container.vfw.viewholder;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.ultron.container.vfw.core.ViewEngine;
import com.alibaba.android.ultron.container.vfw.util.ViewUtil;
import com.alibaba.android.ultron.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.Map;

public class NativeViewHolderProvider implements IViewHolderProvider {
    private ViewEngine mEngine;
    private int mViewTypeCount = 0;

    private Map<String, Pair<IViewHolderCreator, Integer>> mType2ViewType = new HashMap<>();
    private Map<Integer, String> mViewType2Type = new HashMap<>();

    public NativeViewHolderProvider(ViewEngine engine) {
        mEngine = engine;
    }

    public void register(String type, IViewHolderCreator creator){
        int viewType;
        if(!mType2ViewType.containsKey(type)){
            viewType = mViewTypeCount;
            mViewTypeCount++;
            mType2ViewType.put(type, new Pair<IViewHolderCreator, Integer>(creator, viewType));
        } else {
            // Registering a type a second time keeps its view type and the creator stored first;
            // the new creator is not saved.
            viewType = mType2ViewType.get(type).second;
        }
        mViewType2Type.put(viewType, type);
    }

    @Override
    public int getItemViewType(IDMComponent component) {
        // For example, with "a" then "b" registered, a "b" component gives 1 and an unregistered
        // type gives -1.
        return mType2ViewType.containsKey(component.getType()) ?
                mType2ViewType.get(component.getType()).second : -1;
    }

    @Override
    public RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        String type = mViewType2Type.get(viewType);
        return createViewHolderInternal(parent, type);
    }

    private RecyclerViewHolder createViewHolderInternal(ViewGroup parent, String tag){
        RecyclerViewHolder realHolder;
        if(tag == null){
            // unknown view type: use an empty zero-height placeholder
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
        // Placeholder holders for unknown types carry no inner holder, so binding skips them.
        if(nativeViewHolder != null){
            nativeViewHolder.bindData(component);
        }
    }

    @Override
    public void destroy() {

    }
}
