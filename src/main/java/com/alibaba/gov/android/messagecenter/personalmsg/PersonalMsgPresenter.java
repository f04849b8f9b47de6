/*
 * Drives a paged personal-message list. loadData fetches a page from PersonalMsgRemoteModel, using
 * the messageId of the last loaded item as a cursor. It stamps each message with a formatted time
 * and a running index, appends the page to cacheMessageList, and hands the response to an
 * EPPBKitParser whose callback either renders a first page or appends more. Item clicks open a URL
 * and mark the message read, long clicks offer deletion, and markAllRead edits the cache; both
 * deletion and mark-all re-render the whole cached list. The cursor pageMid and the cache are
 * shared by every path, and onReload clears both to start over, for example after a login prompted
 * by errorCode 401.
 */
package com.alibaba.gov.android.messagecenter.personalmsg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.eppbkit.EPPBKitBasePresenter;
import com.alibaba.gov.android.eppbkit.EPPBKitConfigManager;
import com.alibaba.gov.android.eppbkit.EPPBKitParser;
import com.alibaba.gov.android.eppbkit.IEPPBKitParseCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;

public class PersonalMsgPresenter extends EPPBKitBasePresenter {

    private static final String TAG = PersonalMsgPresenter.class.getName();

    /**
     * Used both to look up this page's config in the constructor and as the value returned by
     * pageScheme.
     */
    private static final String PERSONAL_MSG_PAGE_SCHEMA = "epgov://message/center";

    private PersonalMsgRemoteModel remoteModel;
    /**
     * Every message loaded so far, in load order; refreshMessageListUI re-renders from this list
     * after a delete or mark-all, so local edits must be made here to show up.
     */
    private JSONArray cacheMessageList;
    /**
     * Paging cursor: null or empty means the next load is the first page; otherwise it holds the
     * messageId of the last item received.
     */
    private String pageMid;
    private EPPBKitConfigManager configManager;

    public PersonalMsgPresenter(Context context, EPPBKitConfigManager configManager) {
        super(context);

        init(null);
        remoteModel = new PersonalMsgRemoteModel();
        // The page config supplies the templateUrl read by loadData and refreshMessageListUI, so
        // it is resolved here before any load can run.
        mPageConfig = configManager.getPageConfig(PERSONAL_MSG_PAGE_SCHEMA);
        this.configManager = configManager;

        cacheMessageList = new JSONArray();
    }

    @Override
    public Fragment createFragment() {
        Fragment fragment = super.createFragment();
        mTesseractFragmentService.setPageBackgroundCorlor("#F4F5F8");
        // Load-more starts enabled; each successful parse later sets it from whether the last page
        // was full.
        mTesseractFragmentService.setEnableLoadMore(true);

        return fragment;
    }

    @Override
    protected void initEvents() {
        registerEvent("longItemClick", new ISubscriber() {
            @Override
            public void handleEvent(TesseractEvent tesseractEvent) {
                // Long clicks carry the message id as "mid"; items without one get no dialog.
                JSONObject eventParams = ((DMEvent) tesseractEvent.getEventParams()).getFields();
                final String mid = eventParams.getString("mid");
                if (TextUtils.isEmpty(mid)) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // The dialog has a single entry, so which is ignored; choosing it sends the delete
                // request.
                builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        remoteModel.deleteMessage(mid)
                                .subscribe(new Consumer<JSONObject>() {
                                    @Override
                                    public void accept(JSONObject jsonObject) throws Exception {
                                        boolean success = jsonObject.getBooleanValue("success");
                                        if (success) {
                                            // The scan keeps the last index whose messageId
                                            // matches, and only that one entry is removed; the
                                            // list is re-rendered whenever the server reports
                                            // success.
                                            int deletePos = -1;
                                            for (int i = 0; i < cacheMessageList.size(); i++) {
                                                JSONObject obj = cacheMessageList.getJSONObject(i);
                                                String targetMid = obj.getString("messageId");
                                                if (TextUtils.equals(mid, targetMid)) {
                                                    deletePos = i;
                                                }
                                            }
                                            if (deletePos != -1) {
                                                cacheMessageList.remove(deletePos);
                                            }

                                            refreshMessageListUI();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // On failure the cache is left untouched; the error is
                                        // logged and a toast is shown.
                                        GLog.e(TAG, throwable.getMessage());
                                        ToastUtil.showToast("删除失败");
                                    }
                                });
                    }
                });
                builder.show();
            }
        });

        registerEvent("itemClick", new ISubscriber() {
            @Override
            public void handleEvent(TesseractEvent tesseractEvent) {
                JSONObject eventParams = ((DMEvent) tesseractEvent.getEventParams()).getFields();
                String url = eventParams.getString("url");
                // Navigation happens first and regardless of read state; it is skipped when url is
                // empty or the Jupiter service is not registered.
                if (!TextUtils.isEmpty(url)) {
                    IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance()
                            .getService(IJupiterService.class.getName());
                    if (jupiterService != null) {
                        jupiterService.startUrl(mContext, url, null);
                    }
                }

                // Already-read items (isRead 1) stop here so no mark-read request is sent; when
                // the key is missing, the code falls through to the request.
                if (eventParams.containsKey("isRead")) {
                    int isRead = eventParams.getInteger("isRead");
                    if (isRead == 1) {
                        return;
                    }
                }

                final String mid = eventParams.getString("mid");
                if (!TextUtils.isEmpty(mid)) {
                    // 发起标记当前消息为已读操作
                    remoteModel.markMessageRead(mid)
                            .subscribe(new Consumer<JSONObject>() {
                                @Override
                                public void accept(JSONObject jsonObject) throws Exception {
                                    boolean success = jsonObject.getBooleanValue("success");
                                    if (success) {
                                        // The clicked component's field is updated in place and
                                        // the core refreshed, rather than re-rendering from
                                        // cacheMessageList.
                                        tesseractEvent.getComponent().writeFields("isRead", 1);
                                        tesseractEvent.getTesseractCore().refresh(2);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    GLog.e(TAG, throwable.getMessage());
                                }
                            });
                }
            }
        });
    }

    @Override
    public boolean onRefresh() {
        // Returns false without loading anything, while onLoadMore fetches the page after pageMid
        // and returns true.
        return false;
    }

    @Override
    public boolean onLoadMore() {
        loadData();
        return true;
    }

    /**
     * Clearing cursor and cache makes the next loadData count as a first page, so ParserCallback
     * gets isFirst true and renderData replaces the list.
     */
    public void onReload() {
        pageMid = null;
        cacheMessageList = new JSONArray();
        loadData();
    }

    /**
     * isFirst chooses between replacing the rendered list and appending to it; needLoadMore is
     * applied to the fragment after every onSuccess, even when renderData is null.
     */
    private class ParserCallback implements IEPPBKitParseCallback {

        private boolean isFirst;
        private boolean needLoadMore;

        private ParserCallback(boolean isFirst, boolean needLoadMore) {
            this.isFirst = isFirst;
            this.needLoadMore = needLoadMore;
        }

        @Override
        public void onSuccess(JSONObject renderData) {
            if (renderData == null) {
                ToastUtil.showToast("数据获取失败");
            } else {
                if (isFirst) {
                    renderData(renderData);
                } else {
                    renderMoreData(renderData);
                }
            }
            mTesseractFragmentService.setEnableLoadMore(needLoadMore);
        }

        @Override
        public void onError(String message) {
            // Parse errors are only logged, and the load-more state stays as it was.
            GLog.e(TAG, "parse error");
        }
    }

    public void loadData() {
        remoteModel.fetchPersonalMessage(pageMid)
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // There are three outcomes: success parses the page, errorCode "401"
                        // starts a login, and anything else, like a thrown error below, goes to
                        // checkRenderEmptyView.
                        boolean success = jsonObject.getBooleanValue("success");
                        if (success) {
                            try {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                final JSONArray msgList = dataObj.getJSONArray("data");
                                // && binds tighter than ||, so this runs when the page has items,
                                // or when a cursor already exists even if the page is empty; an
                                // empty first page shows the empty view instead.
                                if (msgList != null && msgList.size() != 0 || !TextUtils.isEmpty(pageMid)) {
                                    // formatMsgData must run before addAll because it numbers new
                                    // items from the cache's current size.
                                    formatMsgData(msgList);
                                    cacheMessageList.addAll(msgList);

                                    String templateUrl = mPageConfig.getString("templateUrl");
                                    EPPBKitParser parser = new EPPBKitParser(mContext, templateUrl);
                                    // isFirst is true when no cursor exists; load-more stays on
                                    // only for a page of at least 10 items, so 10 items keep it
                                    // enabled and 7 turn it off.
                                    ParserCallback callback = new ParserCallback(TextUtils.isEmpty(pageMid), msgList != null && msgList.size() >= 10);
                                    parser.parse(dataObj, callback);

                                    // The cursor moves to the last item's messageId, so the next
                                    // onLoadMore asks for the items after it.
                                    pageMid = msgList.getJSONObject(msgList.size() - 1).getString("messageId");
                                } else {
                                    checkRenderEmptyView();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                checkRenderEmptyView();
                            }
                        }
                        else if (TextUtils.equals("401", jsonObject.getString("errorCode"))) {
                            ILoginService loginService =
                                    (ILoginService) ServiceManager.getInstance()
                                            .getService(ILoginService.class.getName());
                            if (loginService != null) {
                                // A successful login restarts from the first page via onReload; on
                                // login error the main tab is switched to index 0 if the tab
                                // service exists.
                                loginService.login(mContext, new ILoginCallback() {
                                    @Override
                                    public void onSuccess(UserInfo userInfo) {
                                        onReload();
                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMessage) {
                                        IMainTabService tabService = (IMainTabService) ServiceManager.getInstance().getService(IMainTabService.class.getName());
                                        if (tabService != null) {
                                            tabService.switchTab(0);
                                        }
                                    }
                                });
                            }
                        }
                        else {
                            checkRenderEmptyView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        GLog.e(TAG, throwable.getMessage());
                        checkRenderEmptyView();
                    }
                });
    }

    /**
     * Acts only when nothing has been paged in yet, so failures on later pages keep what is
     * already shown.
     */
    private void checkRenderEmptyView() {
        if (!TextUtils.isEmpty(pageMid)) {
            return;
        }

        String emptyViewTemplateUrl = configManager.getConfig("emptyViewTemplateUrl", String.class);
        // Without a configured emptyViewTemplateUrl nothing is rendered; with one, an empty object
        // is parsed as a first page with load-more off, which replaces the list.
        if (!TextUtils.isEmpty(emptyViewTemplateUrl)) {
            EPPBKitParser parser = new EPPBKitParser(mContext, emptyViewTemplateUrl);
            parser.parse(new JSONObject(), new ParserCallback(true, false));
            mTesseractFragmentService.setEnableLoadMore(false);
        }
    }

    /**
     * Shared by refreshMessageListUI for both mark-all and delete; it always replaces the rendered
     * list through renderData and only logs on error.
     */
    private class MarkAllReadCallback implements IEPPBKitParseCallback {

        @Override
        public void onSuccess(JSONObject renderData) {
            renderData(renderData);
        }

        @Override
        public void onError(String message) {
            GLog.e(TAG, "MarkAllReadError: " + message);
        }
    }

    /**
     * After the server accepts, only cached entries with isRead 0 are flipped to 1 locally, and
     * the list is re-rendered; nothing is re-rendered when the cache is empty.
     */
    public void markAllRead() {
        remoteModel.markMessageAllRead()
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        boolean success = jsonObject.getBooleanValue("success");
                        if (success) {
                            if (cacheMessageList != null && cacheMessageList.size() > 0) {
                                for (int i = 0; i < cacheMessageList.size(); i++) {
                                    JSONObject msgObj = cacheMessageList.getJSONObject(i);
                                    int isRead = msgObj.getIntValue("isRead");
                                    if (isRead == 0) {
                                        msgObj.put("isRead", 1);
                                    }
                                }
                                refreshMessageListUI();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        GLog.e(TAG, throwable.getMessage());
                        ToastUtil.showToast("操作失败");
                    }
                });
    }

    /**
     * Rebuilds the page from the whole cache, wrapped under "data" in the same shape loadData
     * passes from the response, using the page template.
     */
    private void refreshMessageListUI() {
        String templateUrl = mPageConfig.getString("templateUrl");
        EPPBKitParser parser = new EPPBKitParser(mContext, templateUrl);

        JSONObject dataObj = new JSONObject();
        dataObj.put("data", cacheMessageList);

        parser.parse(dataObj, new MarkAllReadCallback());
    }

    @Override
    public String pageScheme() {
        return PERSONAL_MSG_PAGE_SCHEMA;
    }

    /**
     * Adds "timestamp" from createTimestamp when present and an "index" that continues the cache's
     * numbering: with 10 cached items, a new page of 3 gets indices 10, 11 and 12.
     */
    private void formatMsgData(JSONArray msgArray) {
        for (int i = 0; i < msgArray.size(); i++) {
            JSONObject obj = msgArray.getJSONObject(i);
            Long timestamp = obj.getLong("createTimestamp");
            if (timestamp != null) {
                // The Long is formatted as epoch milliseconds in the device's default time zone,
                // giving text such as minutes precision without seconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                obj.put("timestamp", sdf.format(timestamp));
            }

            int exitCount = cacheMessageList.size();
            obj.put("index", exitCount + i);
        }
    }
}
