package com.midanor.zhengwuwang.utils;

import android.os.Handler;

import java.util.TimerTask;

/**
 * One tick of the home banner's auto-scroll: tells the banner's handler (on the main thread) to
 * move on a page.
 */
public class BannerTimerTask extends TimerTask {

    private final Handler mHandler;

    public BannerTimerTask(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void run() {
        mHandler.sendEmptyMessage(0);
    }
}
