/*
 * Samples FPS, CPU and memory for the app on its own HandlerThread. Each sample goes through the
 * shared TraceDataReporter, tagged with the active page URI or an empty string. start creates the
 * thread and posts this Runnable, which reposts itself every mBeatTime milliseconds while running.
 * stop clears the flag, quits the thread and removes pending posts. Sampling only starts when an
 * extension point exists and does not disable it for this app.
 */
package com.alibaba.ariver.tracedebug.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.tracedebug.collector.CpuCollector;
import com.alibaba.ariver.tracedebug.collector.FpsCollector;
import com.alibaba.ariver.tracedebug.collector.MemoryCollector;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;

public class TraceDebugNativePerfMonitor implements Runnable {

    private static final String TAG = "AriverTraceDebug:" + TraceDebugNativePerfMonitor.class.getSimpleName();

    private App mApp;

    private Handler mHandler;

    private HandlerThread mHandlerThread;

    private TraceDataReporter mReporter;

    private CpuCollector mCpuCollector;

    private FpsCollector mFpsCollector;

    private MemoryCollector mMemoryCollector;

    private volatile boolean mRunningStatus;

    /**
     * Defaults to 200 ms, and the extension point can only raise it: a value of 100 keeps 200,
     * while 500 becomes 500.
     */
    private long mBeatTime = 200;

    /**
     * Stays false without an extension point, which makes start a no-op.
     */
    private boolean mEnabled;

    public TraceDebugNativePerfMonitor(App app, TraceDataReporter reporter) {
        this.mApp = app;
        this.mReporter = reporter;
        this.mCpuCollector = new CpuCollector();
        // Null when no AppContext exists yet; collectMemory creates it later once one appears.
        this.mMemoryCollector = app.getAppContext() != null ? new MemoryCollector(app.getAppContext().getContext()) : null;
        this.mFpsCollector = new FpsCollector();
        TraceDebugPoint debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(app).create();
        if (debugPoint != null) {
            mEnabled = !debugPoint.disableNativePerfCollector(mApp.getAppId());
            long beatTime = debugPoint.getNativePerfCollectorBeatTime();
            if (beatTime > mBeatTime) {
                mBeatTime = beatTime;
            }
        }
    }

    public boolean isRunning() {
        return mRunningStatus;
    }

    public void start() {
        // Each start makes a new thread, so start after stop begins a fresh loop.
        if (mEnabled && !mRunningStatus) {
            mFpsCollector.enable();
            mHandlerThread = new HandlerThread("TraceDebugNativePerfMonitor");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
            mHandler.post(this);
            mRunningStatus = true;
        }
    }

    public void stop() {
        // The flag is cleared before quitting, so a run already in progress does not post again.
        if (mRunningStatus) {
            mFpsCollector.disable();
            mRunningStatus = false;
            mHandlerThread.quit();
            mHandler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        // Each beat collects FPS, then CPU, then memory.
        collectFps();
        collectCpu();
        collectMemory();
        if (mRunningStatus) {
            mHandler.postDelayed(this, mBeatTime);
        }
    }

    private void collectFps() {
        int fps = mFpsCollector.getLiteProcessFps();
        Page activePage = mApp.getActivePage();
        mReporter.sendFPS("", String.valueOf(fps), activePage == null ? "" : activePage.getPageURI());
    }

    private void collectMemory() {
        if (mMemoryCollector == null) {
            AppContext appContext = mApp.getAppContext();
            if (appContext != null) {
                mMemoryCollector = new MemoryCollector(appContext.getContext());
            }
        }
        if (mMemoryCollector != null) {
            String memory = mMemoryCollector.getLiteProcessMemory();
            Page activePage = mApp.getActivePage();
            mReporter.sendMem("", memory, activePage == null ? "" : activePage.getPageURI());
        }
    }

    private void collectCpu() {
        String cpu = mCpuCollector.getCpuUsage();
        // A null CPU reading skips the CPU report for this beat only.
        if (cpu != null) {
            Page activePage = mApp.getActivePage();
            mReporter.sendCpu("", cpu, activePage == null ? "" : activePage.getPageURI());
        }
    }

}
