/*
 * Process-wide registry that keeps trades by trade id and remote and window callbacks by caller
 * pid. The register and remove methods key by Binder.getCallingPid, so they record the caller's
 * pid when called during a binder transaction. Every map read or write is synchronized on the
 * instance. Trade uses it to find its callbacks, and exitWindows snapshots the trades before
 * closing windows.
 */
package com.alipay.android.app.base.trade;

import android.os.Binder;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import com.alipay.android.app.RemoteCallback;
import com.alipay.android.app.WindowCallback;
import com.alipay.android.app.base.BaseWindowManager;
import com.alipay.android.app.flybird.ui.FlyBirdTradeUiManager;
import com.alipay.android.app.plugin.manager.PhonecashierMspEngine;
import com.alipay.android.app.util.LogUtils;

public class TradeManager {

    private static TradeManager instance;

    /**
     * Lazy creation is synchronized on the class, so the constructor, and its cut-point
     * registration with the engine, runs once.
     */
    public static final synchronized TradeManager getInstance() {
        if (instance == null) {
            instance = new TradeManager();
        }

        return instance;
    }

    private SparseArray<Trade> tradeMap;
    private SparseArray<RemoteCallback> remoteCallbacks;
    private SparseArray<WindowCallback> windowCallbacks;

    private TradeManager() {
        PhonecashierMspEngine.getInstance().registerCutPoint();

        tradeMap = new SparseArray<Trade>();
        remoteCallbacks = new SparseArray<RemoteCallback>();
        windowCallbacks = new SparseArray<WindowCallback>();
    }

    public final synchronized void registerRemoteCallback(RemoteCallback callback) {
        LogUtils.record(1, "TradeManager", "registerRemoteCallback", Binder.getCallingPid() + "");
        // Registering again from the same pid replaces the earlier callback.
        remoteCallbacks.put(Binder.getCallingPid(), callback);
    }

    public final synchronized void removeRemoteCallback() {
        LogUtils.record(1, "TradeManager", "removeRemoteCallback", Binder.getCallingPid() + "");
        // The callback is removed only when no trade for the caller's pid remains, so a running
        // trade can still reach it.
        Trade trade = getTradeByPid(Binder.getCallingPid());
        if (null == trade) {
            LogUtils.record(4, "TradeManager", "removeRemoteCallback", "SUCESS:" + Binder.getCallingPid());
            remoteCallbacks.remove(Binder.getCallingPid());
        }
    }

    public final synchronized RemoteCallback getRemoteCallback(int pid) {
        LogUtils.record(1, "TradeManager", "getRemoteCallbackByCallingPid", String.valueOf(pid));
        return remoteCallbacks.get(pid);
    }

    /**
     * Linear scan that returns the first trade in key order with a matching pid, or null.
     */
    public final synchronized Trade getTradeByPid(int pid) {
        int size = tradeMap.size();

        for (int i = 0; i < size; i++) {
            Trade trade = tradeMap.valueAt(i);
            if (trade != null && trade.getCallingPid() == pid) {
                return trade;
            }
        }

        return null;
    }

    public final synchronized void addTrade(Trade trade) {
        // A trade with the same id replaces the earlier one.
        tradeMap.put(trade.getTradeId(), trade);
    }

    public final synchronized void removeTrade(int tradeId) {
        tradeMap.remove(tradeId);
    }

    public final synchronized Trade getTrade(int tradeId) {
        return tradeMap.get(tradeId);
    }

    public final synchronized boolean hasTrade(int tradeId) {
        return (tradeMap.get(tradeId) != null);
    }

    public final synchronized void registerWindowCallback(WindowCallback callback) {
        windowCallbacks.put(Binder.getCallingPid(), callback);
    }

    public final synchronized void removeWindowCallback() {
        windowCallbacks.remove(Binder.getCallingPid());
    }

    public final synchronized WindowCallback getWindowCallback(int pid) {
        return windowCallbacks.get(pid);
    }

    public final void exitWindows() {
        // The trades are copied under the lock used by the other trade methods, and the windows
        // are closed outside it. Only finished trades have their windows closed.
        List<Trade> trades = new ArrayList<Trade>();
        synchronized (this) {
            int size = tradeMap.size();
            for (int i = 0; i < size; i++) {
                trades.add(tradeMap.valueAt(i));
            }
        }

        for (Trade trade : trades) {

            if (trade != null && trade.isFinished()) {
                // Null when no window manager is registered for the trade, and then it is skipped.
                BaseWindowManager windowManager = FlyBirdTradeUiManager.getInstance()
                        .getWindowManager(trade.getTradeId());
                if (windowManager != null) {
                    windowManager.exit(null);
                }
            }
        }
    }

    /**
     * Null-safe wrapper around Trade.exit.
     */
    public static void exitTrade(Trade trade) {
        if (trade != null) {
            trade.exit();
        }
    }
}
