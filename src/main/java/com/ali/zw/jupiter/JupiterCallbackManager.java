/*
 * A process-wide singleton that holds one optional callback or provider for each container hook:
 * lifecycle, title, request interception, page state, user agent, URL override, title menu,
 * tracking and file choosing. Each setter replaces the single object in its slot. Getters return
 * null for slots never set, so every reader must check for null. The fields are package-private
 * and set without locking, so classes in this package can read them directly.
 */
package com.ali.zw.jupiter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.ValueCallback;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.util.List;

public class JupiterCallbackManager {
    ActivityLifecycleCallback mActivityLifecycleCallback;
    ReceivedTitleCallback mReceivedTitleCallback;
    InterceptRequestProvider mInterceptRequestProvider;
    PageStateCallback mPageStateCallback;
    UserAgentProvider mUserAgentProvider;
    OverrideUrlCallback mOverrideUrlCallback;

    public ShowFileChooserCallback getShowFileChooserCallback() {
        return showFileChooserCallback;
    }

    public void setShowFileChooserCallback(ShowFileChooserCallback showFileChooserCallback) {
        this.showFileChooserCallback = showFileChooserCallback;
    }

    /**
     * One slot is shared by setShowFileChooserCallback and addShowFileChooserCallback, which both
     * just replace it.
     */
    ShowFileChooserCallback showFileChooserCallback;

    /** The started page's chooser takes the page's file requests (the newest started one). */
    public void addShowFileChooserCallback(ShowFileChooserCallback showFileChooserCallback) {
        this.showFileChooserCallback = showFileChooserCallback;
    }

    /** Only the callback in place is dropped. */
    public void removeShowFileChooserCallback(ShowFileChooserCallback showFileChooserCallback) {
        // Compared by identity. For example, if page A adds its chooser, page B then adds its own
        // and A later removes its own, B's chooser stays in place.
        if (this.showFileChooserCallback == showFileChooserCallback) {
            this.showFileChooserCallback = null;
        }
    }

    public TrackCallback getTrackCallback() {
        return mTrackCallback;
    }

    public void setTrackCallback(TrackCallback trackCallback) {
        mTrackCallback = trackCallback;
    }

    TrackCallback mTrackCallback;

    public TitleViewMenuCallback getTitleViewMenuCallback() {
        return mTitleViewMenuCallback;
    }

    public void setTitleViewMenuCallback(TitleViewMenuCallback titleViewMenuCallback) {
        mTitleViewMenuCallback = titleViewMenuCallback;
    }

    TitleViewMenuCallback mTitleViewMenuCallback;

    public ActivityLifecycleCallback getActivityLifecycleCallback() {
        return mActivityLifecycleCallback;
    }

    public void setActivityLifecycleCallback(ActivityLifecycleCallback activityLifecycleCallback) {
        this.mActivityLifecycleCallback = activityLifecycleCallback;
    }

    public ReceivedTitleCallback getReceivedTitleCallback() {
        return mReceivedTitleCallback;
    }

    public void setReceivedTitleCallback(ReceivedTitleCallback receivedTitleCallback) {
        mReceivedTitleCallback = receivedTitleCallback;
    }

    public InterceptRequestProvider getInterceptRequestProvider() {
        return mInterceptRequestProvider;
    }

    public void setInterceptRequestProvider(InterceptRequestProvider interceptRequestProvider) {
        mInterceptRequestProvider = interceptRequestProvider;
    }

    public PageStateCallback getPageStateCallback() {
        return mPageStateCallback;
    }

    public void setPageStateCallback(PageStateCallback pageStateCallback) {
        mPageStateCallback = pageStateCallback;
    }

    public UserAgentProvider getUserAgentProvider() {
        return mUserAgentProvider;
    }

    public void setUserAgentProvider(UserAgentProvider mUserAgentProvider) {
        this.mUserAgentProvider = mUserAgentProvider;
    }

    public OverrideUrlCallback getOverrideUrlCallback() {
        return mOverrideUrlCallback;
    }

    public void setOverrideUrlCallback(OverrideUrlCallback mOverrideUrlCallback) {
        this.mOverrideUrlCallback = mOverrideUrlCallback;
    }

    /**
     * Private so that getInstance is the only way to reach the shared instance.
     */
    private JupiterCallbackManager() {
    }

    public static final JupiterCallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public interface InterceptRequestProvider {
        WebResourceResponse getResponse(String url, String referrer);
    }

    public interface ActivityLifecycleCallback {
        void onCreate(FragmentActivity fragmentActivity, App app);

        void onResume(FragmentActivity fragmentActivity, App app);

        void onPause(FragmentActivity fragmentActivity, App app);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onDestroy(FragmentActivity fragmentActivity, App app);
    }

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }

    public interface PageStateCallback {
        void onPageStarted(WebView webView, String url, Bitmap favicon);

        void onPageFinished(WebView webView, String url);
    }

    public interface UserAgentProvider {
        String provideUserAgent(String userAgent);
    }

    public interface OverrideUrlCallback {
        boolean shouldOverrideUrlLoading(String url, Page page);
    }

    public interface TitleViewMenuCallback {
        List<View> getTitleViewMenu();

    }

    public interface TrackCallback {
        void trackJsapiError(String name, String error, String msg, String type, String path);

        void trackPageError(int status, String description, String url);

        void trackContainerPerf(String key, long value, String msg);
    }

    /**
     * Both the single-Uri and the Uri-array forms of the web chooser are part of this interface,
     * so one implementation has to handle both.
     */
    public interface ShowFileChooserCallback {

        void openFileChooser(ValueCallback<Uri> uploadMsg);

        void onShowFileChooser(
                ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams);
    }

    /**
     * The holder class is loaded on the first getInstance call, and class initialization creates
     * INSTANCE exactly once without explicit locking.
     */
    private static class SingletonHolder {
        static final JupiterCallbackManager INSTANCE = new JupiterCallbackManager();
    }
}
