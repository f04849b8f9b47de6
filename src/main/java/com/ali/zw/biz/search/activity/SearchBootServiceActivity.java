/*
 * Runs a search screen whose content is drawn by a Tesseract instance. initViews builds the
 * controller, creates the instance, and loads a history template. A keyboard search or a Tesseract
 * event then runs search. The history load and every search both go through
 * SearchBootServiceController with an IRequestCallback, and the returned JSON goes to renderData
 * on the same instance. Three subscribers route searchWithKeyword, clearGuideCache and getTicket
 * events back into this activity. mSiteId, read from the intent in getIntentData, is shared by all
 * requests, and mMonitorInfo holds the fields sent with the ZWMonitor traces, so getIntentData is
 * expected to run before initViews.
 */
package com.ali.zw.biz.search.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.search.controller.SearchBootServiceController;
import com.ali.zw.biz.search.tevent.DXZWSearchClearGuideCacheEventHandler;
import com.ali.zw.biz.search.tevent.DXZWSearchGetTicketEventHandler;
import com.ali.zw.biz.search.tevent.DXZWSearchWithKeywordEventHandler;
import com.ali.zw.biz.search.tevent.ISubscriberCallback;
import com.ali.zw.common.tesseract.event.ZWOpenUrlEventHandler;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.monitor.ZWMonitor;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import static com.alibaba.zjzwfw.monitor.ZWMonitor.PAGE_LOAD;
import static com.alibaba.zjzwfw.monitor.ZWMonitor.PAGE_LOAD_COMPLETE;
import static com.alibaba.zjzwfw.monitor.ZWMonitor.PAGE_LOAD_ERROR;

public class SearchBootServiceActivity extends BaseActivity {
    /**
     * Page name used for the Tesseract instance config and for every ZWMonitor trace, so the load,
     * error and complete events of this screen share one key.
     */
    private static final String PAGE_SEARCH_BOOT_SEARCE = "Page_SEARCH_BOOT_SEARCE";

    private ImageView ivClear;
    private TextView tvTitle;
    private EditText etSearch;
    private TextView tvCancel;
    private ImageView ivSearchLoading;
    /**
     * Items of the last rendered history template. clearGuideCache reads each item's text to
     * delete it from local history. Stays null until a history load succeeds with the expected
     * nesting.
     */
    private JSONArray mDataHistoryRecord;
    private View llSearchEmpty;
    private RelativeLayout mRlBack;
    private boolean isSearch;

    private ITesseractInstance mTesseractInstance;
    private SearchBootServiceController controller;

    /**
     * Format template for the page opened after a successful ticket. Its five %s slots are filled
     * in order with code, cycle, queueId, hallId and categoryId from the getTicket response.
     */
    private String gotoUrl = BuildConfig.PORTAL_HOST + "queueing/lightweightGuide?code=%s&cycle=%s&queueId=%s&hallId=%s&categoryId=%s&from=department";
    /**
     * Site id sent with the history, search and ticket requests. getIntentData replaces this
     * default with the intent's siteId extra.
     */
    String mSiteId = "112200401";

    /**
     * Shared base map for monitor events. siteId and the page title are put once, and each
     * successful search adds keyWord, so later traces, history reloads included, carry the latest
     * keyword.
     */
    private Map<String, String> mMonitorInfo = new HashMap<>();


    @Override
    public void getIntentData() {
        mSiteId = getIntent().getStringExtra("siteId");
        mMonitorInfo.put("siteId", mSiteId);
        mMonitorInfo.put(ZWMonitor.PAGE_TITLE, "附件大厅搜索");
        // The page-load event is recorded as soon as the intent is read, before any view or
        // request exists. loadCompleteTrace later closes it with the elapsed time.
        ZWMonitor.getInstance().traceCustomEvent(PAGE_SEARCH_BOOT_SEARCE, PAGE_LOAD, mMonitorInfo);
    }


    @Override
    public int initLayout() {
        return R.layout.acitivty_boot_service;
    }


    @Override
    public void initViews() {
        // The controller is created before initTesseract and initHistory because the history
        // request and the clearGuideCache callback both use it.
        controller = new SearchBootServiceController(this);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        llSearchEmpty = findViewById(R.id.ll_search_empty);
        ivSearchLoading = (ImageView) findViewById(R.id.iv_search_loading);
        tvCancel = (TextView) findViewById(com.ali.zw.jupiter.R.id.tv_cancel);

        etSearch.setCursorVisible(true);
        // initTesseract must come first: the history success callback renders into
        // mTesseractInstance.
        initTesseract();
        initHistory();
    }

    @Override
    public void addListeners() {
        tvCancel.setOnClickListener(v -> {
            SearchBootServiceActivity.this.finish();
        });
        // Clearing reloads the history template instead of just blanking the results, so the
        // Tesseract view goes back to showing history. It then empties the box and hides the
        // no-result view.
        ivClear.setOnClickListener(v -> {
            initHistory();
            etSearch.setText("");
            llSearchEmpty.setVisibility(View.GONE);
        });
        // For the keyboard search action, typed text wins. With an empty box the hint is searched
        // instead. If the hint is also empty, the method returns false so no request is sent and
        // the action is not consumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().equals("")) {
                    if(TextUtils.isEmpty(etSearch.getHint())){
                        return false;
                    }
                    search(mSiteId, etSearch.getHint().toString());
                } else {
                    search(mSiteId, etSearch.getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    private void initTesseract() {
        // The Tesseract service is looked up by class name on the service bus. If it is absent,
        // the method returns without creating an instance or registering any handler.
        ITesseract service = ServiceManager.getInstance().getService(ITesseract.class.getName());
        if (service == null) {
            return;
        }
        mTesseractInstance = service.createInstance(this, new TesseractInstanceConfig().pageName(PAGE_SEARCH_BOOT_SEARCE));

        DXZWSearchWithKeywordEventHandler searchHandler = new DXZWSearchWithKeywordEventHandler();
        // A searchWithKeyword event runs the same search as the keyboard, with its first argument
        // turned into text. An event with no arguments is ignored.
        searchHandler.setSubscriberCallback(new ISubscriberCallback() {
            @Override
            public void callback(Object... objects) {
                if (objects != null && objects.length > 0) {
                    search(mSiteId, String.valueOf(objects[0]));
                }
            }
        });

        DXZWSearchClearGuideCacheEventHandler clearCacheHandler = new DXZWSearchClearGuideCacheEventHandler();
        // clearGuideCache deletes every history entry currently rendered, matched by its text
        // field, then reloads the template so the emptied history shows. Items that are not
        // JSONObjects are skipped, and when no history is held only the reload happens.
        clearCacheHandler.setSubscriberCallback(new ISubscriberCallback() {
            @Override
            public void callback(Object... objects) {
                if (mDataHistoryRecord != null) {
                    for (Object o : mDataHistoryRecord) {
                        if (o instanceof JSONObject) {
                            String text = ((JSONObject) o).getString("text");
                            controller.deleteLocalHistory(text);
                        }
                    }
                }
                initHistory();
            }
        });

        DXZWSearchGetTicketEventHandler ticketHandler = new DXZWSearchGetTicketEventHandler();
        ticketHandler.setSubscriberCallback(new ISubscriberCallback() {
            @Override
            public void callback(Object... objects) {
                // No arguments shows a failure toast. A JSONObject first argument is read as a
                // response with a success flag. Any other argument type is ignored.
                if (objects == null || objects.length <= 0) {
                    ToastUtil.showToast("取号失败");
                } else if (objects[0] instanceof JSONObject) {
                    JSONObject body = (JSONObject) objects[0];
                    if (body.getBoolean("success")) {
                        // On success the five data fields fill gotoUrl. For example, code A01,
                        // cycle 1, queueId 7, hallId 3 and categoryId 9 give
                        // ...?code=A01&cycle=1&queueId=7&hallId=3&categoryId=9&from=department,
                        // which opens as an H5 page.
                        JSONObject jsonObject = body.getJSONObject("data");
                        String code = jsonObject.getString("code");
                        String cycle = jsonObject.getString("cycle");
                        String queueId = jsonObject.getString("queueId");
                        String hallId = jsonObject.getString("hallId");
                        String categoryId = jsonObject.getString("categoryId");
                        ToastUtil.showToast("取号成功");
                        OpenH5Util.openH5(SearchBootServiceActivity.this, String.format(gotoUrl, code, cycle, queueId, hallId, categoryId));
                    } else {
                        // The failure toast, showing the response's errorMsg, is posted to the UI
                        // thread.
                        SearchBootServiceActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(body.getString("errorMsg"));
                            }
                        });
                    }
                }
            }
        });
        // The site id is handed to the ticket handler once, here, after getIntentData has set it.
        ticketHandler.setSiteId(mSiteId);

        // Each handler is bound under its event name on the instance's event handler. The open-url
        // handler is registered separately under its TAG_ID.
        mTesseractInstance.getEventHandler().addSubscriber("searchWithKeyword", searchHandler);
        mTesseractInstance.getEventHandler().addSubscriber("clearGuideCache", clearCacheHandler);
        mTesseractInstance.getEventHandler().addSubscriber("getTicket", ticketHandler);
        mTesseractInstance.registDXEventHanlder(ZWOpenUrlEventHandler.TAG_ID, new ZWOpenUrlEventHandler());

        ((FrameLayout) findViewById(com.alibaba.gov.android.login.R.id.layout_view_boot_service_content)).addView(mTesseractInstance.getRootView(), 0);
    }

    private void initHistory() {
        // start is captured before the request so both callbacks can pass the elapsed milliseconds
        // to loadCompleteTrace.
        long start = System.currentTimeMillis();
        controller.getHistoryTemplate(mSiteId, new IRequestCallback() {
            @Override
            public void onError(String errorMsg, Map<String, ?> map) {
                long end = System.currentTimeMillis();
                long interval = end - start;
                ToastUtil.showToast(errorMsg);
                // A network failure gives two traces: a PAGE_LOAD_ERROR with the error params, and
                // a PAGE_LOAD_COMPLETE marked N with the same params.
                Map<String, String> errorMonitorInfo = ZWMonitor.getInstance().buildErrorParams(mMonitorInfo, ZWMonitor.ERROR_NETWORK_LOAD_FAIL, errorMsg);
                ZWMonitor.getInstance().traceCustomEvent(PAGE_SEARCH_BOOT_SEARCE, PAGE_LOAD_ERROR, errorMonitorInfo);
                loadCompleteTrace(errorMonitorInfo, interval, false);
            }

            @Override
            public void onSuccess(JSONObject jsonData, Map<String, ?> map) {
                long end = System.currentTimeMillis();
                long interval = end - start;

                // Success is traced and the data rendered before the history list is extracted. A
                // template without the expected path therefore still renders, but it also logs a
                // parse error and a second complete event marked N.
                loadCompleteTrace(mMonitorInfo, interval, true);
                mTesseractInstance.renderData(jsonData);
                try {
                    // A missing intermediate level makes a getJSONObject return null, and the next
                    // call throws. That exception is caught below and leaves mDataHistoryRecord
                    // unchanged. A missing list key alone stores null without an exception.
                    mDataHistoryRecord = jsonData.getJSONObject("data").getJSONObject("data")
                            .getJSONObject("zw_function_search_history_438")
                            .getJSONObject("fields")
                            .getJSONArray("list");
                } catch (Exception e) {
                    e.printStackTrace();
                    Map<String, String> errorMonitorInfo = ZWMonitor.getInstance()
                            .buildErrorParams(mMonitorInfo, ZWMonitor.ERROR_PARSING_FAILED_FORMAT, e.getMessage());
                    ZWMonitor.getInstance().traceCustomEvent(PAGE_SEARCH_BOOT_SEARCE, PAGE_LOAD_ERROR, errorMonitorInfo);
                    loadCompleteTrace(errorMonitorInfo, interval, false);
                }
            }
        });
    }

    private void search(String siteId, String keyword) {
        isSearch = true;
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden only when the input method reports itself active.
            boolean isOpen = imm.isActive();
            if (isOpen) {
                imm.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
            }
        }
        // The keyword is written back into the box so that a hint or event search shows what was
        // searched, and the cursor goes to its end. It is saved to local history before the
        // request is sent.
        etSearch.setText(keyword);
        etSearch.setSelection(keyword.length());
        controller.addLocalHistory(keyword);
        // The loading indicator stays visible until either callback hides it.
        ivSearchLoading.setVisibility(View.VISIBLE);
        long start = System.currentTimeMillis();
        controller.search(siteId, keyword, new IRequestCallback() {
            @Override
            public void onError(String errorMsg, Map<String, ?> map) {
                long end = System.currentTimeMillis();
                long interval = end - start;
                ivSearchLoading.setVisibility(View.GONE);
                ToastUtil.showToast(errorMsg);
                Map<String, String> errorMonitorInfo = ZWMonitor.getInstance()
                        .buildErrorParams(mMonitorInfo, ZWMonitor.ERROR_NETWORK_LOAD_FAIL, errorMsg);
                ZWMonitor.getInstance().traceCustomEvent(PAGE_SEARCH_BOOT_SEARCE, PAGE_LOAD_ERROR, errorMonitorInfo);
                loadCompleteTrace(errorMonitorInfo, interval, false);
            }

            @Override
            public void onSuccess(JSONObject jsonData, Map<String, ?> map) {
                long end = System.currentTimeMillis();
                long interval = end - start;
                // If data.data has no entries, the empty view is shown. The response is rendered
                // either way.
                if (jsonData.getJSONObject("data").getJSONObject("data").entrySet().size() > 0) {
                    llSearchEmpty.setVisibility(View.GONE);
                } else {
                    llSearchEmpty.setVisibility(View.VISIBLE);
                }
                ivSearchLoading.setVisibility(View.GONE);
                mTesseractInstance.renderData(jsonData);
                mMonitorInfo.put("keyWord", keyword);
                loadCompleteTrace(mMonitorInfo, interval, true);
            }
        });
    }

    private void loadCompleteTrace(final Map<String, String> map, final long interval, final boolean isLoadSuccess) {
        // Copies the given map so that interval and isLoadSuccess never land in mMonitorInfo
        // itself. For example, 350 ms and a failure add interval=350 and isLoadSuccess=N.
        Map<String, String> monitorCompleteParms = new HashMap<>(map);
        monitorCompleteParms.put("interval", String.valueOf(interval));
        monitorCompleteParms.put("isLoadSuccess", isLoadSuccess ? "Y" : "N");
        ZWMonitor.getInstance().traceCustomEvent(PAGE_SEARCH_BOOT_SEARCE, PAGE_LOAD_COMPLETE, monitorCompleteParms);
    }

}
