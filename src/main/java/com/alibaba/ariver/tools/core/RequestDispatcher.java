/*
 * Queues outgoing operation requests and arbitrary tasks on one background HandlerThread and sends
 * requests as JSON strings over a WebSocketWrapper. A request can be posted with a delay. When it
 * runs, it is sent only if the connection is open at that moment, its scheduled time becomes the
 * last send time, and it is recycled after the send attempt. After quit() stops the thread, later
 * dispatch calls log and return without posting. canDispatchRequest lets callers check the
 * connection and quit state up front.
 */
package com.alibaba.ariver.tools.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.annotation.Keep;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.message.OperationRequest;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 请求消息的集中管理类
 */
@Keep
class RequestDispatcher {
    private static final String TAG = "RVTools_dispatcher";
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Volatile so that a quit() on one thread is seen by dispatch calls made on other threads.
     */
    private volatile boolean mIsQuit;

    /**
     * Holds the elapsedRealtime-based time a sent request was scheduled for (post time plus
     * delay), not the moment the socket write finished; quit() resets it to 0.
     */
    private AtomicLong mLastMsgSendTime;
    private WebSocketWrapper mClient;

    RequestDispatcher(WebSocketWrapper client) {
        mHandlerThread = new HandlerThread(RequestDispatcher.class.getSimpleName());
        mHandlerThread.start();
        mClient = client;
        // The looper is only available once the thread has started, so the handler has to be
        // created after start().
        mHandler = new Handler(mHandlerThread.getLooper());
        mIsQuit = false;
        mLastMsgSendTime = new AtomicLong(0L);
    }

    void dispatchRequest(OperationRequest request) {
        dispatchRequest(request, 0L);
    }

    /**
     * Checks run in order: a quit dispatcher drops the request silently, a null request throws,
     * and a dead thread logs an error and drops it.
     */
    void dispatchRequest(final OperationRequest request, long delayTimesInMills) {
        if (mIsQuit) {
            RVLogger.d(TAG, "dispatcher is quit");
            return;
        }
        if (request == null) {
            throw new NullPointerException("request is null");
        }
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            RVLogger.e(TAG, "HandlerThread was died");
            return;
        }
        // Negative delays are clamped to 0; for example -50 posts at once and records the current
        // time.
        long delay = 0;
        if (delayTimesInMills >= 0) {
            delay = delayTimesInMills;
        }
        // Computed at post time: with elapsedRealtime 10000 and delay 200 this is 10200, and it is
        // stored only if the request is actually sent.
        final long lastMsgSendTime = SystemClock.elapsedRealtime() + delay;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The connection is checked when the task runs, because it can close during the
                // delay.
                if (mClient != null && mClient.isConnectionOpened()) {
                    // Set before the send, so a send that throws still updates the last send time.
                    mLastMsgSendTime.set(lastMsgSendTime);

                    try {
                        String requestMsg = request.toJSONString();
                        RVLogger.d(TAG, "request.toJSONString() = " + requestMsg);

                        mClient.sendMessage(requestMsg);
                    } catch (Throwable e) {
                        RVLogger.e(TAG, "send message error: " + request.getMessageType(), e);
                    } finally {
                        // The request is recycled whether the send succeeded or threw, so callers
                        // must not use it after dispatching.
                        request.recycle();
                    }
                } else {
                    RVLogger.d("client is null or connection is closed");
                }
            }
        }, delay);
    }

    boolean isQuit() {
        return mIsQuit;
    }

    long getLastMsgSendTime() {
        return mLastMsgSendTime.get();
    }

    /**
     * Unlike dispatchRequest, the delay goes to postDelayed unchanged; Android's Handler treats a
     * negative delay as zero.
     */
    void dispatchRunnable(Runnable runnable, long delayTimesInMills) {
        if (mIsQuit) {
            RVLogger.d(TAG, "dispatcher is quit");
            return;
        }
        if (runnable == null) {
            throw new NullPointerException("runnable is null");
        }
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            RVLogger.e(TAG, "HandlerThread was died");
            return;
        }
        mHandler.postDelayed(runnable, delayTimesInMills);
    }

    void dispatchRunnable(Runnable runnable) {
        dispatchRunnable(runnable, 0L);
    }

    /**
     * Removes only pending posts of this exact Runnable that have not run yet; null is ignored.
     */
    void removeRunnable(Runnable runnable) {
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * The flag is set before the looper stops, so new dispatches are rejected; quitting the looper
     * drops messages that are still pending, including delayed ones.
     */
    void quit() {
        mLastMsgSendTime.set(0L);
        mIsQuit = true;
        mHandlerThread.quit();
        mHandlerThread.quit();
    }

    /**
     * True only when a client exists, its connection is open and the dispatcher has not quit.
     */
    boolean canDispatchRequest() {
        boolean isConnectionOpen = mClient != null && mClient.isConnectionOpened();
        return isConnectionOpen && !isQuit();
    }
}
