/*
 * Drives a single page. It turns a JSON response into components held in a data context. The
 * response either comes over the network or is passed in directly. It sorts those components into
 * header, footer, sticky and body lists and hands them to a view engine, which draws them into an
 * inflated layout with a top bar, a RecyclerView and a bottom bar. Every render goes through
 * doRender, which parses on one background thread under a data lock; then, on the main thread, it
 * either applies the parsed diffs in place or rebuilds the whole tree. Component events, exposure
 * events fired on bind, and DinamicX handlers are routed to an event handler and the engine;
 * createInstance must build each instance, since it sets the context and config before init wires
 * everything.
 */
package com.alibaba.android.tesseract.core.instance;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.tesseract.R;
import com.alibaba.android.tesseract.container.vfw.adapter.RecyclerViewAdapter;
import com.alibaba.android.tesseract.container.vfw.core.DataSource;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.event.ComponentLifecycleCallback;
import com.alibaba.android.tesseract.container.vfw.util.IDMComponentUtils;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderProvider;
import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.ViewHolderProviderCreator;
import com.alibaba.android.tesseract.core.event.base.BaseEventSubscribeUtil;
import com.alibaba.android.tesseract.core.event.base.CustomLoadRenderParser;
import com.alibaba.android.tesseract.core.event.base.CustomSubscriberParser;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.event.oldEvent.BaseEventReisteUtil;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.LoadingDialog;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.android.tesseract.core.request.mgop.MgopRequest;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.ParseModule;
import com.alibaba.android.tesseract.sdk.datamodel.imp.ParseResponseHelper;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.ComponentDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.DeleteDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.InsertDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.ReplaceDiffInfo;
import com.alibaba.android.ultron.sdk.message.MessageManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds one page's parse state (the data context and the response helper built on it) together
 * with its view engine. The two meet in processDataSource, which builds a DataSource from the
 * parsed components and installs it on the engine.
 */
class TesseractInstance implements ITesseractInstance {

    private static final String TAG = "TesseractInstance";
    /**
     * Key under which a component's event map lists the events fired when the component is bound
     * to a view; the same string is set as the trigger area of those events.
     */
    private static final String KEY_EXPOSURE_ITEM = "exposureItem";
    // Parses run one after another here, not queued behind the app's other AsyncTasks.
    private static final Executor PARSE_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * 头部
     */
    public static final int HEADER = 1;
    /**
     * 主体
     */
    public static final int BODY = 1 << 1;
    /**
     * 尾部
     */
    public static final int FOOTER = 1 << 2;
    /**
     * 全部区域
     */
    public static final int ALL = 31;

    /**
     * 不显示任何组件角标信息
     */
    public static final int TYPE_NONE_MARK = 0;
    /**
     * Component水印
     */
    public static final int TYPE_WATER_MARK = 1001;
    /**
     * Component调试信息对话框
     */
    public static final int TYPE_DIALOG_MARK = 1002;

    private Context mContext;
    private View mRootView;

    private ViewEngine mViewEngine;

    /**
     * Replaced by resetDMContext. The response helper is built on this context, so init and
     * resetDMContext both assign the two together.
     */
    private DMContext mDMContext;
    private ParseResponseHelper mResponseHelper;
    private TesseractEventHandler mEventHandler;

    private TesseractInstanceConfig mTesseractInstanceConfig;
    /**
     * Keyed by event type; registering the same type again replaces the earlier parser, and an
     * unregistered type looks up as null.
     */
    private Map<String, CustomSubscriberParser> mCustomSubscriberParsers = new HashMap<>();
    private Map<String, CustomLoadRenderParser> mCustomLoadRenderParsers = new HashMap<>();

    /**
     * Free-form map exposed through getExtraMap; nothing in this class reads or writes its
     * entries.
     */
    private final Map<String, Object> extraMap = new HashMap<>();
    /**
     * Accumulates every key and value passed to setBizDXParams; the whole map is republished to
     * the engine on each call.
     */
    private Map<String, Object> bizDXContextMap = new HashMap<>();

    /**
     * Most recently started parse task, kept so destroy can cancel it; it is assigned and read
     * under the instance monitor.
     */
    private AsyncTask<Object, Integer, Integer> parseDataAsyncTask;
    private LoadingDialog mLoadingDialog;
    /**
     * True when any body component of the last data source installed through setDataSource reports
     * hasMore.
     */
    private boolean mCanLoadMore;
    /**
     * Last response given to a full render; load-more data does not replace it, and it is null
     * before the first render.
     */
    private JSONObject mRenderData;
    /**
     * Guards the data context and response helper between the parse thread and the main thread's
     * delta apply in onPostExecute.
     */
    private final Object mDataLock = new Object();
    /**
     * Set by destroy; a parse task that finishes afterwards checks it in onPostExecute and drops
     * its result.
     */
    private boolean mDestroyed;

    private TesseractInstance() {
    }

    /**
     * Throws when context is null. A null config is replaced by a default one, and an empty page
     * name is filled with the context's simple class name, so a context class named OrderActivity
     * gives the page name OrderActivity. The config must be complete before init, because init
     * reads the page name, gzip flag, debug mark and alert setting from it.
     */
    public static TesseractInstance createInstance(Context context, TesseractInstanceConfig tesseractInstanceConfig) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }

        TesseractInstance tesseractInstance = new TesseractInstance();
        tesseractInstance.mContext = context;
        if (tesseractInstanceConfig == null) {
            tesseractInstanceConfig = new TesseractInstanceConfig();
        }
        if (TextUtils.isEmpty(tesseractInstanceConfig.getPageName())) {
            tesseractInstanceConfig.pageName(context.getClass().getSimpleName());
        }
        tesseractInstance.mTesseractInstanceConfig = tesseractInstanceConfig;
        tesseractInstance.init();

        return tesseractInstance;
    }

    /**
     * The engine and event handler are created first because the event registrations use them. The
     * data context is created with the same page name as the engine. initView comes last, since it
     * binds the inflated views and the adapter onto the engine.
     */
    private void init() {
        mViewEngine = new ViewEngine(mContext, mTesseractInstanceConfig.getPageName());
        mEventHandler = new TesseractEventHandler(this);
        mDMContext = new DMContext(mTesseractInstanceConfig.getGzip(), mContext, mTesseractInstanceConfig.getPageName());
        mResponseHelper = new ParseResponseHelper(mDMContext);
        mViewEngine.setMarkType(mTesseractInstanceConfig.getComponentDebugMark());
        mViewEngine.setUseRenderErrorAlert(mTesseractInstanceConfig.isUseRenderErrorAlert());

        mViewEngine.registerDynamicEventListener(mEventHandler);
        BaseEventReisteUtil.registCommonViewAndEvent(this);
        initEventSubsriber();
        initLifecycleCallback();
        initView();
    }

    /**
     * Installs a bind callback that fires exposure events. For each bound component, every entry
     * under the exposure key with a non-empty type is wrapped in a TesseractEvent that carries the
     * component, the bind's custom params and the entry itself, and is then dispatched. A null
     * component, a missing event map or a missing exposure list fires nothing. View holder
     * creation is ignored.
     */
    private void initLifecycleCallback() {
        mViewEngine.setComponentLifecycleCallback(new ComponentLifecycleCallback() {
            @Override
            public void onBindData(RecyclerViewHolder viewHolder, IDMComponent component, Map<String, Object> customParams) {
                if (null == component) {
                    return;
                }
                Map<String, List<IDMEvent>> events = component.getEventMap();
                if (null == events) {
                    return;
                }

                List<IDMEvent> eventList = events.get(KEY_EXPOSURE_ITEM);
                if (null == eventList) {
                    return;
                }

                TesseractEventHandler eventHandler = getEventHandler();
                for (int i = 0; i < eventList.size(); i++) {
                    IDMEvent idmEvent = eventList.get(i);
                    if (null != idmEvent) {
                        String subscriber = idmEvent.getType();
                        if (TextUtils.isEmpty(subscriber)) {
                            continue;
                        }

                        // The entry's type becomes the event type the handler dispatches on.
                        TesseractEvent tesseractEvent = eventHandler.buildTesseractEvent().setEventType(subscriber);
                        tesseractEvent.setComponent(component);
                        tesseractEvent.setExtraData(customParams);
                        tesseractEvent.setTriggerArea(KEY_EXPOSURE_ITEM);
                        tesseractEvent.setEventParams(idmEvent);

                        eventHandler.dispatchEvent(tesseractEvent);
                    }
                }
            }

            @Override
            public void onCreateViewHolder(ViewGroup recyclerView, int viewType, Map<String, Object> customParams) {

            }
        });
    }

    /**
     * Instantiates each subscriber class through its no-argument constructor and registers it
     * under its event type key. Any throwable ends the loop and is swallowed, so entries after a
     * failing one are not added. A null or empty map adds nothing.
     */
    private void initEventSubsriber() {
        Map<String, Class<? extends ISubscriber>> map = BaseEventSubscribeUtil.getEventsToSubscribe();
        if (null == map || map.isEmpty()) {
            // nothing
        } else {
            try {
                for (Map.Entry<String, Class<? extends ISubscriber>> subscriberClass : map.entrySet()) {
                    mEventHandler.addSubscriber(subscriberClass.getKey(), subscriberClass.getValue().newInstance());
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    /**
     * Installs the data source on the engine, recomputes mCanLoadMore from the body list, and
     * wires message channels across all components. Reached only from processDataSource, after the
     * data context has been filled by a parse.
     */
    private void setDataSource(DataSource dataSource) {
        mViewEngine.setDataSource(dataSource);
        if (dataSource != null) {
            mCanLoadMore = dealComponentHasMore(dataSource.getBodyList());
        }
        setupMessageChannel(dataSource.getAllList());
    }

    /**
     * Stops at the first non-null component whose hasMore is true; null or empty input gives
     * false. Example: for [a (no more), null, b (has more)], a is checked, the null is skipped,
     * and b returns true.
     */
    private boolean dealComponentHasMore(List<IDMComponent> components) {
        boolean canLoadMore = false;
        if (components == null || components.isEmpty()) {
            return canLoadMore;
        }
        for (IDMComponent component : components) {
            if (component != null && component.hasMore()) {
                canLoadMore = true;
                break;
            }
        }
        return canLoadMore;
    }

    public DataSource getDataSource() {
        return mViewEngine.getDataSource();
    }

    /**
     * Inflates the page layout without a parent and finds the top bar, the list and the bottom
     * bar. The list gets a vertical LinearLayoutManager and the configured background colour. Then
     * all three are bound to the engine, followed by the engine-backed adapter.
     */
    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.tesseract_layout, null);
        LinearLayout topLayout = (LinearLayout) mRootView.findViewById(R.id.tesseract_top_layout);
        LinearLayout bottomLayout = (LinearLayout) mRootView.findViewById(R.id.tesseract_bottom_layout);
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.tesseract_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setBackgroundColor(mTesseractInstanceConfig.getBackgroundColor());

        mViewEngine.bindViewTree(topLayout, recyclerView, bottomLayout);
        mViewEngine.setAdapter(new RecyclerViewAdapter(mViewEngine));
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mViewEngine.getRecyclerView();
    }

    /**
     * rebuildType and refreshType are bit masks of HEADER (1), BODY (2) and FOOTER (4); ALL is 31,
     * whose low three bits cover all three areas.
     */
    @Override
    public void rebuild(int rebuildType) {
        mViewEngine.rebuild(rebuildType);
    }

    @Override
    public void refresh(int refreshType) {
        mViewEngine.refresh(refreshType);
    }

    @Override
    public void registNativeViewHolderCreator(String type, IViewHolderCreator viewHolderCreator) {
        mViewEngine.registerNativeViewHolderCreator(type, viewHolderCreator);
    }

    /**
     * The destroyed flag is set before cancelling, so a parse whose result is still delivered
     * returns early in onPostExecute. cancel(false) does not interrupt a running parse, and
     * AsyncTask does not call onPostExecute for a task that was cancelled.
     */
    @Override
    public void destroy() {
        mDestroyed = true;
        synchronized (this) {
            if (parseDataAsyncTask != null) {
                parseDataAsyncTask.cancel(false);
            }
        }
        mViewEngine.destroy();
    }

    /**
     * The key is added to the accumulated map, and the whole map is passed to the engine's
     * DinamicX context data under "bizParams", so earlier keys stay visible.
     */
    public void setBizDXParams(String key, Object value) {
        bizDXContextMap.put(key, value);
        mViewEngine.addDinamicContextData("bizParams", bizDXContextMap);
    }

    /**
     * Each of the three DinamicX registrations passes the caller's id straight to the DinamicX
     * engine held by the view engine's manager.
     */
    @Override
    public void registDXEventHanlder(long eventId, @NonNull IDXEventHandler dxEventHandler) {
        mViewEngine.getDinamicXEngineManager().getDxEngine().registerEventHandler(eventId, dxEventHandler);
    }

    @Override
    public void registDXDataParser(long tagId,@NonNull IDXDataParser dxEventHandler) {
        mViewEngine.getDinamicXEngineManager().getDxEngine().registerDataParser(tagId, dxEventHandler);
    }

    @Override
    public void registDXView(long viewId, @NonNull IDXBuilderWidgetNode iDXBuilderWidgetNode) {
        mViewEngine.getDinamicXEngineManager().getDxEngine().registerWidget(viewId, iDXBuilderWidgetNode);
    }

    public void setMarkType(int markType) {
        mViewEngine.setMarkType(markType);
    }

    public void setComponentLifecycleCallback(ComponentLifecycleCallback componentLifecycleCallback) {
        mViewEngine.setComponentLifecycleCallback(componentLifecycleCallback);
    }

    /**
     * Starts a fresh data context from the current config. The response helper is rebuilt with it
     * because the helper parses into the context it was created with.
     */
    public void resetDMContext() {
        mDMContext = new DMContext(mTesseractInstanceConfig.getGzip(), mContext, mTesseractInstanceConfig.getPageName());
        mResponseHelper = new ParseResponseHelper(mDMContext);
    }

    /**
     * Same as the header overload with an empty header map, so the request is a plain GET.
     */
    @Override
    public void renderRemoteData(String requestUrl, final IRequestCallback callback) {
        renderRemoteData(requestUrl, new HashMap<String, String>(), callback);
    }

    /**
     * Builds a GET request and sends it through doRequest; a null header map leaves the builder's
     * headers untouched.
     */
    @Override
    public void renderRemoteData(String requestUrl, Map<String, String> header, IRequestCallback callback) {
        RequestBuilder builder = new RequestBuilder(requestUrl);
        if (header != null) {
            builder.setHeaders(header);
        }
        doRequest(builder.requestGet(), callback);
    }

    /**
     * Uses the Mgop request path, with the login requirement taken from the config. On error, the
     * failure record holds the headers and the API params, each as a JSON string.
     */
    @Override
    public void renderRemoteData(Map<String, String> apiParams, final Map<String, String> headerParams, final IRequestCallback callback) {
        new MgopRequest(apiParams, headerParams, mTesseractInstanceConfig.isRequestNeedLogin()).execute(new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject response, Map<String, ?> extraData) {
                dealRequestSuccess(callback, response, extraData);
            }

            @Override
            public void onError(String errorMessage, Map<String, ?> extraData) {
                Map<String, String> monitorInfo = new HashMap<>();
                monitorInfo.put("header", JSON.toJSONString(headerParams));
                monitorInfo.put("params", JSON.toJSONString(apiParams));
                dealRequestError(callback, monitorInfo, errorMessage, extraData);
            }
        });
    }

    /**
     * Builds a POST and sends it through doRequest. When a body is given, it is sent as the JSON
     * object's string form; otherwise the builder's body is left unset.
     */
    @Override
    public void renderRemoteDataWithPost(String requestUrl, Map<String, String> header, JSONObject bodyParams, IRequestCallback callback) {
        RequestBuilder builder = new RequestBuilder(requestUrl);
        if (header != null) {
            builder.setHeaders(header);
        }
        if (bodyParams != null) {
            builder.setBody(new ZWJSONObjectRequestBody(bodyParams.toString()));
        }
        doRequest(builder.requestPost(), callback);
    }

    /**
     * Success and error both return through the shared handlers. On error it collects the
     * request's headers, URL and, when the body is a String, the body itself for the failure
     * record. Any exception while gathering is logged, and the record keeps whatever was added
     * before it.
     */
    private void doRequest(final RequestBuilder builder, final IRequestCallback callback) {
        new Request().execute(builder, new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject response, Map<String, ?> extraData) {
                dealRequestSuccess(callback, response, extraData);
            }

            @Override
            public void onError(String errorMessage, Map<String, ?> extraData) {
                Map<String, String> monitorInfo = new HashMap<>();
                try {
                    if (builder.request() != null) {
                        JSONObject headerJSONObject = new JSONObject();
                        headerJSONObject.putAll(builder.request().getHeaders());
                        monitorInfo.put("header", headerJSONObject.toJSONString());
                        monitorInfo.put("url", builder.request().getUrl());
                        Object requestBody = builder.request().getRequestBody().body();
                        if (requestBody instanceof String) {
                            monitorInfo.put("body", (String) requestBody);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }

                dealRequestError(callback, monitorInfo, errorMessage, extraData);
            }
        });
    }

    /**
     * A null response on the success path is recorded as a format failure and reported to the
     * callback as an error.
     */
    private void dealRequestSuccess(IRequestCallback callback, JSONObject response, Map<String, ?> extraData) {
        if (response == null) {
            MonitorUtils.tracePageLoadFail(getBizName(), "PARSING_FAILED_FORMAT", "", null);
            if (callback != null) {
                callback.onError("PARSING_FAILED_FORMAT", extraData);
            }
        } else {
            doRender(callback, response, null, false);
        }
    }

    /**
     * The callback sees an empty string in place of a null message, while the failure record gets
     * the message as passed; the callback runs before the failure is traced.
     */
    private void dealRequestError(IRequestCallback callback, Map<String, String> monitorInfo,
                                  String errorMessage, Map<String, ?> extraData) {
        LogUtils.e(TAG, errorMessage);
        if (callback != null) {
            callback.onError(errorMessage == null ? "" : errorMessage, extraData);
        }
        MonitorUtils.tracePageLoadFail(getBizName(), "NETWORK_LOAD_FAIL", errorMessage, monitorInfo);
    }

    /**
     * The three renderData overloads are full renders: each resets the data context and replaces
     * mRenderData. Each passes at most one of a processor or a callback.
     */
    @Override
    public void renderData(JSONObject response) {
        doRender(null, response, null, false);
    }

    @Override
    public void renderData(JSONObject response, IProcessor processor) {
        doRender(null, response, processor, false);
    }

    @Override
    public void renderData(JSONObject response, IRequestCallback callback) {
        doRender(callback, response, null, false);
    }

    /**
     * Returns the last full render's response, or null before any render.
     */
    @Override
    public JSONObject getRenderData() {
        return mRenderData;
    }

    /**
     * Shared path for first load, reload and load-more. A null response is recorded as a parsing
     * failure and then thrown, so callers of renderData must not pass null. A reload clears the
     * data context first, while load-more keeps it so the new data adds to what was parsed before.
     * Parsing runs on a single parse thread, and delta apply and rebuilding happen on the
     * main thread in onPostExecute.
     */
    private void doRender(final IRequestCallback callback, final JSONObject response, final IProcessor processor, final boolean isLoadmore) {
        if (response == null) {
            MonitorUtils.tracePageLoadFail(getBizName(), "PARSING_FAILED_FORMAT", "", null);
            throw new IllegalArgumentException("response can not be null");
        }

        // Only full renders record the response, so after load-more getRenderData still returns
        // the page's main response.
        if (!isLoadmore) {
            mRenderData = response;
        }

        // Guards the assignment and start of the task field. Tasks run one after another, and
        // the data context is only touched while holding the data lock.
        synchronized (this) {
            parseDataAsyncTask = new AsyncTask<Object, Integer, Integer>() {
                // Copy of the context's diff list taken inside the lock, handed from the parse
                // thread to onPostExecute.
                private List<ComponentDiffInfo> diffInfos;

                @Override
                protected Integer doInBackground(Object... objects) {
                    synchronized (mDataLock) {
                        if (!isLoadmore) {
                            mDMContext.reset();
                        }
                        mResponseHelper.parseResponse(response);

                        // A non-empty diff list means the parse produced changes to apply to the
                        // current view. In that case, -1 tells onPostExecute to apply them under
                        // the lock. Otherwise, 0 means the data source has already been rebuilt on
                        // this thread.
                        if (mDMContext.getDiffInfos() != null && !mDMContext.getDiffInfos().isEmpty()) {
                            diffInfos = new ArrayList<ComponentDiffInfo>(mDMContext.getDiffInfos());
                            return -1;
                        } else {
                            processDataSource(processor);
                            return 0;
                        }
                    }
                }

                @Override
                protected void onPostExecute(Integer errorCode) {
                    if (mDestroyed) {
                        return;
                    }
                    // The delta apply holds the data lock, so it cannot overlap a later parse on
                    // the executor. After either path, the whole tree is rebuilt and the callback
                    // receives the original response.
                    if (errorCode == -1) {
                        synchronized (mDataLock) {
                            renderDeltaComponents(diffInfos, processor);
                        }
                    }
                    rebuild(ALL);
                    if (callback != null) {
                        callback.onSuccess(response, null);
                    }
                }
            };
            parseDataAsyncTask.executeOnExecutor(PARSE_EXECUTOR);
        }
    }

    /**
     * Parses with the current response helper, which after resetDMContext is the one bound to the
     * new context.
     */
    @Override
    public List<IDMComponent> parseExtraInsertComponent(JSONObject extra) {
        return mResponseHelper.parseExtraInsertComponent(extra);
    }

    /**
     * Applies parsed diffs to the current view when they are all of one kind. Header and footer
     * replacements are swapped in place in those lists and only flag their area for rebuild. Body
     * replacements are refreshed after the data source is rebuilt, deletes are removed, and
     * inserts are placed relative to the insert position component. When the position check or a
     * mix of kinds sets divergence, it instead rebuilds the data source and the whole tree.
     */
    private void renderDeltaComponents(List<ComponentDiffInfo> diffInfos, IProcessor processor) {
        List<IDMComponent> bodyComponents = getDataSource().getBodyList();
        List<IDMComponent> headerComponents = getDataSource().getHeaderList();
        List<IDMComponent> footerComponents = getDataSource().getFooterList();
        int lastPosition = -1;
        int diffPosition;
        boolean divergence = false;
        boolean isHeaderChange = false;
        boolean isFooterChange = false;
        List<IDMComponent> replaceItems = null;
        List<IDMComponent> deleteItems = null;
        List<IDMComponent> insertItems = null;
        IDMComponent insertPosition = null;

        for (ComponentDiffInfo diffInfo : diffInfos) {
            // number of different operation kinds collected so far
            int diffOpType = 0;
            if (replaceItems != null) {
                diffOpType++;
            }
            if (deleteItems != null) {
                diffOpType++;
            }
            if (insertItems != null) {
                diffOpType++;
            }
            // Checked before each entry is handled. Once two kinds have been collected, the
            // remaining entries are skipped, because a mix always ends in a full rebuild.
            if (diffOpType > 1) {
                divergence = true;
                break;
            }
            if (diffInfo instanceof ReplaceDiffInfo) {
                if (replaceItems == null) {
                    replaceItems = new ArrayList<>();
                }
                diffPosition = 0;
                IDMComponent component = ((ReplaceDiffInfo) diffInfo).getComponent();
                IDMComponent replaceItem = ((ReplaceDiffInfo) diffInfo).getReplaced();

                // A header replacement is made in place at the same index and skips the body
                // bookkeeping; the footer case below does the same.
                if (headerComponents.contains(replaceItem)) {
                    isHeaderChange = true;
                    int position = headerComponents.indexOf(replaceItem);
                    headerComponents.remove(position);
                    headerComponents.add(position, component);
                    continue;
                }

                if (footerComponents.contains(replaceItem)) {
                    isFooterChange = true;
                    int position = footerComponents.indexOf(replaceItem);
                    footerComponents.remove(position);
                    footerComponents.add(position, component);
                    continue;
                }

                // Only components that replace a body entry are queued for refresh.
                if (bodyComponents.contains(replaceItem)) {
                    replaceItems.add(component);
                }

                // When lastPosition is above zero and a body replacement is queued, the replaced
                // item's body index is compared with lastPosition, and a gap over one sets
                // divergence.
                if (lastPosition > 0 && replaceItems.size() > 0) {
                    diffPosition = bodyComponents.indexOf(replaceItem);
                    if (Math.abs(diffPosition - lastPosition) > 1) {
                        divergence = true;
                        break;
                    }
                }
                lastPosition = diffPosition;
            }

            if (diffInfo instanceof DeleteDiffInfo) {
                if (deleteItems == null) {
                    deleteItems = new ArrayList<>();
                }
                deleteItems.add(((DeleteDiffInfo) diffInfo).getComponent());
                diffOpType++;
            }

            if (diffInfo instanceof InsertDiffInfo) {
                if (insertItems == null) {
                    insertItems = new ArrayList<>();
                }
                // Each insert entry overwrites the position, so all collected insert components
                // are placed at the last insert entry's position.
                insertPosition = ((InsertDiffInfo) diffInfo).getPosition();
                insertItems.addAll(((InsertDiffInfo) diffInfo).getComponents());
                diffOpType++;
            }
        }
        // Catches a mix completed by the last entry, which the check at the top of the loop cannot
        // see. Example: with a delete then an insert, the insert's iteration counts one kind and
        // proceeds; here the sum is two, so divergence is set.
        if ((replaceItems != null ? 1 : 0) + (deleteItems != null ? 1 : 0) + (insertItems != null ? 1 : 0) > 1) {
            divergence = true;
        }

        if (divergence) {
            processDataSource(processor);
            rebuild(ALL);
        } else {
            // Header and footer bits are OR-ed in, and with neither flagged the mask is 0.
            // Example: a header replace plus a footer replace gives 1 | 4 = 5.
            int typeHack = 0;
            if (isHeaderChange) {
                typeHack = typeHack | HEADER;
            }
            if (isFooterChange) {
                typeHack = typeHack | FOOTER;
            }
            rebuild(typeHack);
            // Only one kind reaches here. Replacements need a rebuilt data source before the
            // engine refreshes them, while deletes and inserts go straight to the engine.
            if (replaceItems != null) {
                processDataSource(processor);
                refreshComponents(replaceItems);
            } else if (deleteItems != null) {
                removeComponents(deleteItems);
            } else if (insertItems != null) {
                insertComponents(insertItems, insertPosition);
            }
        }
    }

    /**
     * A null processor is replaced by DefaultDataProcessor. The processor fills a new DataSource
     * from the parsed components, dynamic templates are copied over, and the result is installed
     * through setDataSource. This runs on the parse thread for full data and on the main thread
     * for body replacements, holding the data lock in both cases.
     */
    private void processDataSource(IProcessor processor) {
        DataSource dataSource = new DataSource();
        if (processor == null) {
            processor = new DefaultDataProcessor();
        }
        processor.onProcess(mDMContext.getComponents(), dataSource, mDMContext);
        dataSource.setDynamicTemplateList(mDMContext.getDynamicTemplateList());
        setDataSource(dataSource);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public IDMContext getDataContext() {
        return mDMContext;
    }

    @Override
    public void refreshCurrentContainer() {
        mViewEngine.refresh(ALL);
    }

    @Override
    public void respondToLinkage(IDMComponent dmComponent) {

    }

    @Override
    public void respondToLinkage(IDMComponent dmComponent, TesseractEvent tesseractEvent) {

    }

    @Override
    public TesseractEventHandler getEventHandler() {
        return mEventHandler;
    }

    /**
     * Lookups by event type return null for a type never registered through
     * registCustomSubscriberParser.
     */
    public CustomSubscriberParser getCustomSubscriberParser(String eventType) {
        return mCustomSubscriberParsers.get(eventType);
    }

    @Override
    public CustomLoadRenderParser getCustomLoadRenderParser(String eventType) {
        return mCustomLoadRenderParsers.get(eventType);
    }

    public void registCustomSubscriberParser(String eventType, CustomSubscriberParser customSubscriberParser) {
        mCustomSubscriberParsers.put(eventType, customSubscriberParser);
    }

    public void registCustomLoadRenderParser(String eventType, CustomLoadRenderParser customSubscriberParser) {
        mCustomLoadRenderParsers.put(eventType, customSubscriberParser);
    }

    @Override
    public void refreshComponents(List<IDMComponent> components) {
        mViewEngine.refreshComponents(components);
    }

    public void removeComponents(List<IDMComponent> components) {
        mViewEngine.removeComponents(components);
    }

    public void insertComponents(List<IDMComponent> components, IDMComponent position) {
        mViewEngine.insertComponents(components, position);
    }

    @Override
    public void scrollToPosition(int position) {
        mViewEngine.scrollToPosition(position);
    }

    @Override
    public void scrollToPosition(IDMComponent component) {
        mViewEngine.scrollToPosition(component);
    }

    /**
     * The creator receives the engine to build its provider, and that provider is registered under
     * the given type.
     */
    public void addViewHolderProvider(String type, ViewHolderProviderCreator viewHolderProviderCreator) {
        IViewHolderProvider engineViewHolderProvider = viewHolderProviderCreator.create(mViewEngine);
        mViewEngine.addViewHolderProvider(type, engineViewHolderProvider);
    }

    /**
     * For each component, every key of its listener object is looked up by name in the data
     * context. The found component's channel gains the listening component's channel as an
     * observer. Example: if component B lists key "A", A's channel adds B's channel, but only when
     * A is found and both channels are non-null.
     */
    private void setupMessageChannel(List<IDMComponent> idmComponents) {
        if (idmComponents != null) {
            for (IDMComponent idmComponent : idmComponents) {
                JSONObject listeners = IDMComponentUtils.getListener(idmComponent);
                if (listeners != null) {
                    for (String key : listeners.keySet()) {
                        IDMComponent listenee = this.getDataContext().getComponentByName(key);
                        if (listenee != null && listenee.getMessageChannel() != null
                                && idmComponent.getMessageChannel() != null) {
                            listenee.getMessageChannel().addObserver(idmComponent.getMessageChannel());
                        }
                    }
                }
            }
        }
    }

    /**
     * Load-more keeps the data context, so the new response is parsed on top of what is already
     * there; mRenderData stays unchanged and no callback is invoked.
     */
    @Override
    public void loadMore(JSONObject moreData) {
        doRender(null, moreData, null, true);
    }

    /**
     * Value computed in setDataSource from the body list.
     */
    @Override
    public boolean canLoadMore() {
        return mCanLoadMore;
    }

    /**
     * The dialog is built on first use and reused for later calls; any failure while creating or
     * showing it is logged and not rethrown.
     */
    @Override
    public void showLoading(String loadingMsg) {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            mLoadingDialog.show();
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Calling this before showLoading meets a null dialog; the resulting throwable is caught and
     * only logged.
     */
    @Override
    public void hideLoading() {
        try {
            mLoadingDialog.dismiss();
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    @Override
    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    /**
     * Falls back to "default" only while the engine has not yet been created.
     */
    @Override
    public String getBizName() {
        return mViewEngine != null ? mViewEngine.getPageName() : "default";
    }

    @Override
    public MessageManager getMessageManager() {
        return mViewEngine.getMessageManager();
    }

    /**
     * Sorts components by their declared position into the lists a DataSource expects; it is used
     * whenever processDataSource gets a null processor.
     */
    public class DefaultDataProcessor implements IProcessor {

        @Override
        public final void onProcess(List<IDMComponent> components, DataSource dataSource, DMContext dmContext) {
            // Runs only when the instance holds a data context and components is non-null;
            // otherwise the data source's lists are not set.
            if (mDMContext != null && components != null) {

                List<IDMComponent> headerList = new ArrayList<>();
                List<IDMComponent> footerList = new ArrayList<>();
                List<IDMComponent> stickyTopList = new ArrayList<>();
                List<IDMComponent> stickyBottomList = new ArrayList<>();
                List<IDMComponent> bodyList = new ArrayList<>();
                for (IDMComponent component : components) {
                    if (component != null) {
                        // Footer and header components go only to their own lists. stickyTop and
                        // stickyBottom components go to their sticky list and then fall through to
                        // the body.
                        String position = ParseModule.getComponentPosition(component);
                        if ("footer".equals(position)) {
                            footerList.add(component);
                            continue;
                        }
                        if ("header".equals(position)) {
                            headerList.add(component);
                            continue;
                        }
                        if ("stickyTop".equals(position)) {
                            stickyTopList.add(component);
                        } else if ("stickyBottom".equals(position)) {
                            stickyBottomList.add(component);
                        }
                    }
                    // Reached by body components, sticky components and null entries. Example:
                    // positions header, stickyTop, none, footer give header [h], stickyTop [s],
                    // body [s, n], footer [f].
                    bodyList.add(component);
                }
                dataSource.setHeaderList(headerList);
                dataSource.setFooterList(footerList);
                dataSource.setStickyTopList(stickyTopList);
                dataSource.setStickyBottomList(stickyBottomList);
                dataSource.setBodyList(bodyList);
            }
        }
    }

}
