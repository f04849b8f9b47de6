/*
 * Receives IPC messages from the app process during tests and lets a test thread block until a
 * page starts or exits. handleMessage counts down two one-shot latches, and waitForPageStart and
 * waitForPageExit block the caller until the matching latch reaches zero. Each latch fires only
 * once per handler instance, so waiting for a later page needs a new handler.
 */
package com.alibaba.ariver.test;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;

import java.util.concurrent.CountDownLatch;

public class TestAppBizHandler implements IpcMessageHandler {
    private static final String TAG = "AriverInt:IpcServer";
    /**
     * Stands in when a message carries no data, so the reads below return 0 instead of failing.
     */
    private final Bundle EMPTY = new Bundle();
    /**
     * Waited on by waitForPageStart. Whichever of page start (4) or page exit (5) arrives
     * first releases it, and after that the wait returns immediately.
     */
    private final CountDownLatch mCountDownLatch = new CountDownLatch(1);
    /** Waited on by waitForPageExit; released only by page exit (5). */
    private final CountDownLatch mExitLatch = new CountDownLatch(1);

    @Override
    public void handleMessage(IpcMessage ipcMessage) {
        Message message = ipcMessage.bizMsg;
        Bundle data = message.getData();

        if (data == null) {
            data = EMPTY;
        }

        // lpid and startToken are read only for the log line. A missing key reads as 0.
        int lpid = data.getInt("lpid");
        long token = data.getLong("startToken");

        RVLogger.d(TAG, "TestAppBizHandler received msg what: " + message.what + " lpid: " + lpid + " token: " + token);

        switch (message.what) {
            case 4: // page started
                if (mCountDownLatch.getCount() > 0) {
                    mCountDownLatch.countDown();
                }
                break;
            case 5: // page exited
                // An exit also releases the start latch, so a thread waiting for page start does
                // not block forever when the page exits without a start message.
                if (mCountDownLatch.getCount() > 0) {
                    mCountDownLatch.countDown();
                }
                mExitLatch.countDown();
                break;
            // Every other message code is logged and ignored.
            default:
                break;
        }
    }

    public void waitForPageStart() {
        try {
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void waitForPageExit() {
        try {
            mExitLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
