package com.alibaba.ariver.test;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;

import java.util.concurrent.CountDownLatch;

public class TestAppBizHandler implements IpcMessageHandler {
    private static final String TAG = "AriverInt:IpcServer";
    private final Bundle EMPTY = new Bundle();
    /**
     * One latch of count 1 serves both waits. Whichever of page start (4) or page exit (5) arrives
     * first releases it, and after that both waits return immediately.
     */
    private final CountDownLatch mCountDownLatch = new CountDownLatch(1);

    @Override
    public void handleMessage(IpcMessage ipcMessage) {
        Message message = ipcMessage.bizMsg;
        Bundle data = message.getData();

        if (data == null) {
            // A message without data is read as an empty bundle, so lpid and token log as 0.
            data = EMPTY;
        }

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
                if (mCountDownLatch.getCount() > 0) {
                    mCountDownLatch.countDown();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Blocks with no timeout. An interrupt is only printed, so the method can return before any
     * page event.
     */
    public void waitForPageStart() {
        try {
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void waitForPageExit() {
        try {
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
