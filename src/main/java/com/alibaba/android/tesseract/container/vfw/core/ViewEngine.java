package com.alibaba.android.tesseract.container.vfw.core;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.tesseract.container.vfw.adapter.RecyclerViewAdapter;
import com.alibaba.android.tesseract.container.vfw.event.ComponentLifecycleCallback;
import com.alibaba.android.tesseract.container.vfw.event.OnDynamicEventListener;
import com.alibaba.android.tesseract.container.vfw.template.TemplateProviderManager;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderProvider;
import com.alibaba.android.tesseract.container.vfw.viewholder.NativeViewHolderProvider;
import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.android.ultron.sdk.message.MessageManager;
import com.taobao.android.dinamicx.DXRootView;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a page's data source: header components in the top layout, body components in the
 * RecyclerView, footer components in the bottom layout. Each component goes to the holder
 * provider of its container type ("native" by registered creators, "dinamicx"/"dinamic" by the
 * DinamicX engine); a tap on a DinamicX card raises the first event trigger the component has.
 */
public class ViewEngine {
    public static final int HEADER = 1;
    public static final int BODY = 1 << 1;
    public static final int FOOTER = 1 << 2;
    private static final int TYPE_SPAN = 100000;

    private final Context mContext;
    private final String mPageName;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private final List<String> mProviderKeys = new ArrayList<>();
    private final Map<String, IViewHolderProvider> mProviders = new HashMap<>();
    private final NativeViewHolderProvider mNativeProvider;
    private final DinamicXEngineManager mDinamicXEngineManager;
    private final TemplateProviderManager mTemplateProviderManager;
    private final MessageManager mMessageManager = new MessageManager();
    private final Map<String, Object> mDinamicContextData = new HashMap<>();

    private ComponentLifecycleCallback mLifecycleCallback;
    private DataSource mDataSource;
    private LinearLayout mTopLayout;
    private LinearLayout mBottomLayout;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter mAdapter;
    private int mMarkType;
    private boolean mUseRenderErrorAlert;
    private int mContainerRefreshType;

    public ViewEngine(Context context, String pageName) {
        mContext = context;
        mPageName = pageName;
        mDinamicXEngineManager = new DinamicXEngineManager(pageName);
        mNativeProvider = new NativeViewHolderProvider(this);
        addViewHolderProvider("native", mNativeProvider);
        DinamicXViewHolderProvider dxProvider = new DinamicXViewHolderProvider();
        addViewHolderProvider("dinamicx", dxProvider);
        addViewHolderProvider("dinamic", dxProvider);
        mTemplateProviderManager = new TemplateProviderManager(this);
    }

    public Context getContext() {
        return mContext;
    }

    public String getPageName() {
        return mPageName;
    }

    public DinamicXEngineManager getDinamicXEngineManager() {
        return mDinamicXEngineManager;
    }

    public MessageManager getMessageManager() {
        return mMessageManager;
    }

    public <T> void registerService(Class<T> clazz, T service) {
        mServices.put(clazz, service);
    }

    public <T> T getService(Class<T> clazz) {
        return (T) mServices.get(clazz);
    }

    public void registerDynamicEventListener(OnDynamicEventListener listener) {
        registerService(OnDynamicEventListener.class, listener);
    }

    public void setComponentLifecycleCallback(ComponentLifecycleCallback callback) {
        mLifecycleCallback = callback;
    }

    public void setMarkType(int markType) {
        mMarkType = markType;
    }

    public void setUseRenderErrorAlert(boolean useRenderErrorAlert) {
        mUseRenderErrorAlert = useRenderErrorAlert;
    }

    /** 2 rebuilds the page when templates finish downloading. */
    public int getContainerRefreshType() {
        return mContainerRefreshType;
    }

    public void setContainerRefreshType(int containerRefreshType) {
        mContainerRefreshType = containerRefreshType;
    }

    public void addDinamicContextData(String key, Object value) {
        mDinamicContextData.put(key, value);
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public void bindViewTree(LinearLayout topLayout, RecyclerView recyclerView, LinearLayout bottomLayout) {
        mTopLayout = topLayout;
        mRecyclerView = recyclerView;
        mBottomLayout = bottomLayout;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void registerNativeViewHolderCreator(String type, IViewHolderCreator creator) {
        mNativeProvider.register(type, creator);
    }

    public void addViewHolderProvider(String containerType, IViewHolderProvider provider) {
        if (!mProviders.containsKey(containerType)) {
            mProviderKeys.add(containerType);
        }
        mProviders.put(containerType, provider);
    }

    /** Fetches the data source's templates, then lays out the areas the flags name. */
    public void rebuild(int type) {
        if (mDataSource == null) {
            return;
        }
        List<DynamicTemplate> templates = mDataSource.getDynamicTemplateList();
        if (templates != null && !templates.isEmpty()) {
            mTemplateProviderManager.downloadTemplates("dinamicx", templates, null);
        }
        if ((type & HEADER) != 0) {
            fillLayout(mTopLayout, mDataSource.getHeaderList());
        }
        if ((type & FOOTER) != 0) {
            fillLayout(mBottomLayout, mDataSource.getFooterList());
        }
        if ((type & BODY) != 0 && mAdapter != null) {
            mAdapter.setData(new ArrayList<>(mDataSource.getBodyList()));
            mAdapter.notifyDataSetChanged();
        }
    }

    /** Binds the current components again in the areas the flags name. */
    public void refresh(int type) {
        if (mDataSource == null) {
            return;
        }
        if ((type & HEADER) != 0) {
            fillLayout(mTopLayout, mDataSource.getHeaderList());
        }
        if ((type & FOOTER) != 0) {
            fillLayout(mBottomLayout, mDataSource.getFooterList());
        }
        if ((type & BODY) != 0 && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void fillLayout(LinearLayout layout, List<IDMComponent> components) {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        if (components == null) {
            return;
        }
        for (IDMComponent component : components) {
            RecyclerViewHolder holder = createViewHolder(layout, getItemViewType(component));
            bindData(holder, component);
            layout.addView(holder.itemView);
        }
    }

    public void refreshComponents(List<IDMComponent> components) {
        if (mAdapter == null || components == null) {
            return;
        }
        for (IDMComponent component : components) {
            int index = mAdapter.getData().indexOf(component);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    public void removeComponents(List<IDMComponent> components) {
        if (mDataSource == null || components == null) {
            return;
        }
        mDataSource.getBodyList().removeAll(components);
        rebuild(BODY);
    }

    /** Inserts after the component "position" (at the start when it is not in the body). */
    public void insertComponents(List<IDMComponent> components, IDMComponent position) {
        if (mDataSource == null || components == null) {
            return;
        }
        List<IDMComponent> body = mDataSource.getBodyList();
        body.addAll(body.indexOf(position) + 1, components);
        rebuild(BODY);
    }

    public void scrollToPosition(int position) {
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    public void scrollToPosition(IDMComponent component) {
        if (mAdapter != null) {
            int index = mAdapter.getData().indexOf(component);
            if (index >= 0) {
                scrollToPosition(index);
            }
        }
    }

    public int getItemViewType(IDMComponent component) {
        String key = component == null ? null : component.getContainerType();
        int index = mProviderKeys.indexOf(key);
        if (index < 0) {
            index = mProviderKeys.indexOf("native");
        }
        int local = component == null ? -1 : mProviders.get(mProviderKeys.get(index)).getItemViewType(component);
        return index * TYPE_SPAN + local + 1;
    }

    public RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        IViewHolderProvider provider = mProviders.get(mProviderKeys.get(viewType / TYPE_SPAN));
        RecyclerViewHolder holder = provider.createViewHolder(parent, viewType % TYPE_SPAN - 1);
        if (mLifecycleCallback != null) {
            mLifecycleCallback.onCreateViewHolder(parent, viewType, null);
        }
        return holder;
    }

    public void bindData(RecyclerViewHolder holder, IDMComponent component) {
        IViewHolderProvider provider = mProviders.get(mProviderKeys.get(getItemViewType(component) / TYPE_SPAN));
        provider.bindData(holder, component);
        holder.setModifiedCount(component.getModifiedCount());
        if (mLifecycleCallback != null) {
            mLifecycleCallback.onBindData(holder, component, holder.getComponentDataMap());
        }
    }

    public void destroy() {
        for (IViewHolderProvider provider : new ArrayList<>(mProviders.values())) {
            provider.destroy();
        }
        mServices.clear();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
    }

    /** Renders DinamicX components through the engine's plain renderer. */
    private class DinamicXViewHolderProvider implements IViewHolderProvider {

        @Override
        public int getItemViewType(IDMComponent component) {
            return 0;
        }

        @Override
        public RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
            DXTemplateItem item = new DXTemplateItem();
            DXRootView view = mDinamicXEngineManager.getDxEngine().createView(mContext, item);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerViewHolder(view);
        }

        @Override
        public void bindData(final RecyclerViewHolder viewHolder, final IDMComponent component) {
            final Map<String, Object> context = viewHolder.rebindComponentDataMap(component);
            context.put("ViewEngine", ViewEngine.this);
            context.putAll(mDinamicContextData);
            DXRootView view = (DXRootView) viewHolder.itemView;
            mDinamicXEngineManager.getDxEngine().renderTemplate(view, component.getData(), context);
            Map<String, List<IDMEvent>> events = component.getEventMap();
            if (events == null || events.isEmpty()) {
                view.setOnClickListener(null);
                view.setClickable(false);
                return;
            }
            final String trigger = events.keySet().iterator().next();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnDynamicEventListener listener = getService(OnDynamicEventListener.class);
                    if (listener != null) {
                        ArrayList<Object> data = new ArrayList<>();
                        data.add(trigger);
                        listener.onReceiveEvent(v, null, data, null, context, new ArrayList());
                    }
                }
            });
        }

        @Override
        public void destroy() {
        }
    }
}
