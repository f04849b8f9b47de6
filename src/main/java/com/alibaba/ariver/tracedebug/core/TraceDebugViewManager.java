/*
 * Shows the status panel for a trace debug session and switches it between connected and
 * disconnected states. All view work runs on the main thread via ExecutorUtils.runOnMain.
 * showTraceDebugPanel posts panel creation once. toggleTraceDebugPanelStatus alternates the
 * connected and disconnected actions, starting with connected. The disconnected action also adds a
 * state view whose exit button exits the App. Nothing is shown when the App had no AppContext at
 * construction.
 */
package com.alibaba.ariver.tracedebug.core;

import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.R;
import com.alibaba.ariver.tracedebug.view.TraceDebugInfoPanelView;
import com.alibaba.ariver.tracedebug.view.TraceDebugStateView;

public class TraceDebugViewManager {

    private static final String TAG = "AriverTraceDebug:" + TraceDebugViewManager.class.getSimpleName();

    /**
     * Fixed at construction; false makes both the show and toggle methods no-ops.
     */
    private volatile boolean mIsValid;
    private volatile boolean mIsPanelShow;
    /**
     * Starts false. Each toggle flips it, so successive toggles post connected, then disconnected,
     * then connected again.
     */
    private volatile boolean mConnStatus;

    private AppContext mAppContext;
    private App mApp;
    private TraceDebugInfoPanelView mPanelView;
    private volatile TraceDebugMode mTraceDebugMode;

    private TraceDebugStateView mStateView;

    private View.OnClickListener mExitAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mApp != null) {
                mApp.exit();
            }
        }
    };

    /**
     * Creating the panel needs the main thread, so showTraceDebugPanel posts this action.
     * mIsPanelShow is set when this action is posted, so a second show called before this runs
     * posts no other panel.
     */
    private Runnable mShowPanelAction = new Runnable() {
        @Override
        public void run() {
            mPanelView = new TraceDebugInfoPanelView(mAppContext.getContext());
            mPanelView.setStateConnecting(R.string.tiny_trace_debug_connecting);
            mIsPanelShow = true;
        }
    };

    /**
     * The text resource depends on the session mode; a mode with no case gives 0.
     */
    private Runnable mConnectedPanelAction = new Runnable() {
        @Override
        public void run() {
            mPanelView.setStateConnected(getPanelTextResourceIdBy(mTraceDebugMode));
        }

        int getPanelTextResourceIdBy(TraceDebugMode traceDebugMode) {
            int textResourceId = 0;
            switch (traceDebugMode) {
                case TRACE_DEBUG:
                    textResourceId = R.string.tiny_trace_debug_connected;
                    break;
                case NET_DEBUG:
                    textResourceId = R.string.tiny_trace_debug_network_connected;
                    break;
                case EXPERIENCE_DEBUG:
                    textResourceId = R.string.tiny_trace_debug_experience_connected;
                    break;
            }
            return textResourceId;
        }
    };

    /**
     * Marks the panel as failed and adds a separate state view. That view shows the interrupted
     * text for the mode and exits the App on its exit action.
     */
    private Runnable mDisconnectedPanelAction = new Runnable() {
        @Override
        public void run() {
            mPanelView.setStateConnectFailed(getPanelTextResourceIdBy(mTraceDebugMode));
            mStateView = new TraceDebugStateView(mAppContext.getContext());
            mStateView.setStateText(getStateTextResourceIdBy(mTraceDebugMode));
            mStateView.setVisibility(View.VISIBLE);
            mStateView.setExitListener(mExitAction);
        }

        int getPanelTextResourceIdBy(TraceDebugMode traceDebugMode) {
            int textResourceId = 0;
            switch (traceDebugMode) {
                case TRACE_DEBUG:
                    textResourceId = R.string.tiny_trace_debug_disconnected;
                    break;
                case NET_DEBUG:
                    textResourceId = R.string.tiny_trace_debug_network_disconnected;
                    break;
                case EXPERIENCE_DEBUG:
                    textResourceId = R.string.tiny_trace_debug_experience_disconnected;
                    break;
            }
            return textResourceId;
        }

        int getStateTextResourceIdBy(TraceDebugMode traceDebugMode) {
            int textResourceId = 0;
            switch (traceDebugMode) {
                case TRACE_DEBUG:
                    textResourceId = R.string.tiny_trace_debug_connect_interrupt;
                    break;
                case NET_DEBUG:
                    textResourceId = R.string.tiny_trace_debug_network_connect_interrupt;
                    break;
                case EXPERIENCE_DEBUG:
                    textResourceId = R.string.tiny_trace_debug_experience_connect_interrupt;
                    break;
            }
            return textResourceId;
        }
    };

    /**
     * mIsValid is decided once here. An AppContext that appears later does not enable the panel.
     */
    public TraceDebugViewManager(App app, TraceDebugMode mode) {
        this.mApp = app;
        this.mAppContext = app.getAppContext();
        this.mIsValid = mAppContext != null;
        this.mTraceDebugMode = mode;
    }

    public void showTraceDebugPanel() {
        if (mIsValid && !mIsPanelShow) {
            // The flag is set before posting, so repeated calls post creation at most once.
            mIsPanelShow = true;
            ExecutorUtils.runOnMain(mShowPanelAction);
        }
    }

    public void toggleTraceDebugPanelStatus() {
        // Toggles are dropped until showTraceDebugPanel has posted the panel action; later
        // actions are posted to the main thread after it.
        if (mIsValid && mIsPanelShow && mAppContext != null) {
            RVLogger.d(TAG, "toggleTraceDebugPanelStatus...");
            if (!mConnStatus) {
                ExecutorUtils.runOnMain(mConnectedPanelAction);
            } else {
                ExecutorUtils.runOnMain(mDisconnectedPanelAction);
            }
            // Flipped after posting, so the next toggle posts the opposite action.
            mConnStatus = !mConnStatus;
        }
    }

}
