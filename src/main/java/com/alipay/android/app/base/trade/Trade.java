/*
 * Keeps the state of one trade: its id, the calling process id, order info, PayResult, start time,
 * UI adapters and flags. The constructor reads no_loading from the order's external info.
 * setExtendParams parses a JSON string into a string map, which getExtendParam and isRenderLocal
 * read. The callbacks are looked up in TradeManager by calling pid on each call rather than
 * stored. exit sends an exit request through HardwarePayUtil and then wakes any thread waiting on
 * the PayResult monitor.
 */
package com.alipay.android.app.base.trade;

import android.text.TextUtils;

import com.alipay.android.app.RemoteCallback;
import com.alipay.android.app.WindowCallback;
import com.alipay.android.app.base.model.PayResult;
import com.alipay.android.app.base.pay.IActivityAdapter;
import com.alipay.android.app.flybird.ui.window.FlyBirdWindowActivityAdapter;
import com.alipay.android.app.flybird.ui.window.FlybirdLocalViewActivityAdapter;
import com.alipay.android.app.hardwarepay.HardwarePayUtil;
import com.alipay.android.app.hardwarepay.base.RequestManager;
import com.alipay.android.app.logic.util.ExternalinfoUtil;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.sys.GlobalContext;
import com.alipay.android.app.ui.quickpay.util.ResultCodeInstance;
import com.alipay.android.app.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class Trade {

    /**
     * trade id
     */
    private int tradeId;
    /**
     * Key used by TradeManager for this trade's callbacks and by getTradeByPid.
     */
    private int callingPid;

    private String orderInfo;
    private IActivityAdapter activityAdapter;
    private boolean noLoading = false;

    private boolean finished = false;

    private IActivityAdapter localViewAdapter;

    private String label = "";
    private long startTime = 0;

    private boolean canExit = true;

    private boolean resultCodeMatched = false;
    private PayResult payResult;

    public Trade(int tradeId, int callingPid, String orderInfo, PayResult payResult) {
        this.tradeId = tradeId;
        this.callingPid = callingPid;
        this.orderInfo = orderInfo;
        this.payResult = payResult;

        // Wall-clock milliseconds at construction.
        startTime = System.currentTimeMillis();

        Map<String, String> externalInfo = ExternalinfoUtil.parseExternalInfo(orderInfo);

        // Only a value that parses to integer 1 sets noLoading: "1" and "01" do, while "true"
        // throws inside the try and is ignored.
        if (externalInfo != null && externalInfo.get("no_loading") != null) {
            String value = externalInfo.get("no_loading");
            try {
                if (Integer.parseInt(value) == 1) {
                    noLoading = true;
                }
            } catch (Exception e) {
            }
        }

    }

    private String extendParams;

    private Map<String, String> extendParamsMap;

    /**
     * Always replaces the map with a fresh one, so earlier entries are dropped even when the new
     * string is empty or fails to parse. A failure during iteration keeps the keys put before it.
     */
    public final void setExtendParams(String extendParams) {
        this.extendParams = extendParams;

        if (TextUtils.isEmpty(this.extendParams)) {
            extendParamsMap = new HashMap<String, String>();
        } else {
            extendParamsMap = new HashMap<String, String>();

            try {
                JSONObject jsonObject = new JSONObject(this.extendParams);
                Iterator<String> it = jsonObject.keys();

                while (it.hasNext()) {
                    String key = it.next();
                    // Non-string JSON values are stored as their string form.
                    String value = jsonObject.optString(key, null);
                    extendParamsMap.put(key, value);
                }
            }
            catch (Throwable t) {
                StatisticManager.recordException("inside", "ParseExtendParamsEx", t);
            }
        }

        LogUtils.log(2, "Trade::setExtendParams", "mExtendParams:" + this.extendParams);
        LogUtils.log(2, "Trade::setExtendParams", "mExtendParamsMap:" + extendParamsMap);
    }

    /**
     * True only when render_local maps exactly to "true".
     */
    public final boolean isRenderLocal() {
        return TextUtils.equals(getExtendParam("render_local"), "true");
    }

    /**
     * Returns null both for a missing key and before any setExtendParams call.
     */
    public final String getExtendParam(String key) {
        if ((extendParamsMap != null) && extendParamsMap.containsKey(key)) {
            return extendParamsMap.get(key);
        }

        return null;
    }

    /**
     * Creates an empty map on demand so callers never get null. The live field is returned, so
     * entries a caller puts in are seen by getExtendParam.
     */
    public final Map<String, String> getExtendParams() {
        if (extendParamsMap == null) {
            extendParamsMap = new HashMap<String, String>();
        }
        return extendParamsMap;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final boolean isFinished() {
        return finished;
    }

    /**
     * Null when the calling process has no callback registered at the moment of the call.
     */
    public final RemoteCallback getRemoteCallback() {
        return TradeManager.getInstance().getRemoteCallback(callingPid);
    }

    public final WindowCallback getWindowCallback() {
        return TradeManager.getInstance().getWindowCallback(callingPid);
    }

    public final int getTradeId() {
        return tradeId;
    }

    public final int getCallingPid() {
        return callingPid;
    }

    public final String getOrderInfo() {
        return orderInfo;
    }

    private int state;

    public final void exit() {
        // Exceptions from sending are swallowed so that the notify below always runs.
        try {
            LogUtils.record(1, "phonecashiermsp", "Trade.exit", "Trade-exit");
            com.alipay.android.app.json.JSONObject jsonObj = new com.alipay.android.app.json.JSONObject();
            jsonObj.put("type", 506);

            HardwarePayUtil.getInstance().execute(GlobalContext.getInstance()
                            .getContext(), RequestManager.REQUEST_CODE,
                    new Object[]{jsonObj.toString()});
        } catch (Exception e) {
        }
        // wake up threads waiting on the pay result
        if (payResult != null) {
            // notifyAll needs the monitor held, otherwise it throws IllegalMonitorStateException.
            synchronized (payResult) {
                payResult.notifyAll();
            }
        }
    }

    public final PayResult getPayResult() {
        return payResult;
    }

    public final IActivityAdapter getActivityAdapter() {
        // With no adapter set, a new window adapter is built on each call and not stored, unlike
        // getLocalViewAdapter, which caches its default.
        return activityAdapter == null ? new FlyBirdWindowActivityAdapter() : activityAdapter;
    }

    public final void setActivityAdapter(IActivityAdapter activityAdapter) {
        this.activityAdapter = activityAdapter;
    }

    public final IActivityAdapter getLocalViewAdapter() {
        if (localViewAdapter == null) {
            localViewAdapter = new FlybirdLocalViewActivityAdapter();
        }

        return localViewAdapter;
    }

    public final void setLocalViewAdapter(IActivityAdapter adapter) {
        localViewAdapter = adapter;
    }

    public final boolean isNoLoading() {
        return this.noLoading;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final boolean canExit() {
        return canExit;
    }

    public final void setCanExit(boolean canExit) {
        this.canExit = canExit;
    }

    /**
     * Sets the flag when ResultCodeInstance returns a non-empty match; this class never clears it.
     */
    public final void matchResultCode(int resultCode) {
        String resultCodeMatch = ResultCodeInstance.getInstance().getMatchedCode(String.valueOf(resultCode));

        if (!TextUtils.isEmpty(resultCodeMatch)) {
            resultCodeMatched = true;
        }
    }

    public final boolean isResultCodeMatched() {
        return resultCodeMatched;
    }
}
