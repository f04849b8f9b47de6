// Stand-in for the Weex SDK's page instance. No Weex engine runs here: render() takes the bundle
// text and gives the host a plain empty root view for it (an empty bundle is reported as a render
// exception, as a page that cannot render is), then reports the render as done. Lifecycle calls
// track the host's state; a destroyed instance drops its view and listener and renders nothing. The
// host hears of a render on the main thread (a render asked from another thread is posted there).
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    private final Context mContext;
    private IWXRenderListener mRenderListener;
    private View mRootView;
    private String mBundle;
    private boolean mDestroyed;
    private boolean mResumed;

    public WXSDKInstance(Context context) {
        mContext = context;
        WXEnvironment.sApplication = (android.app.Application) context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        render(pageName, template, options, jsonInitData, -1, -1, flag);
    }

    public void render(final String pageName, final String template, Map<String, Object> options, String jsonInitData,
                       final int width, final int height, WXRenderStrategy flag) {
        // The SDK tells the host on the main thread, whichever thread asked for the render.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    render(pageName, template, null, null, width, height, WXRenderStrategy.APPEND_ASYNC);
                }
            });
            return;
        }
        if (mDestroyed || mRenderListener == null) return;
        if (TextUtils.isEmpty(template)) {
            mRenderListener.onException(this, "wx_render_error", pageName + ": empty bundle");
            return;
        }
        mBundle = template;
        if (mRootView == null) {
            mRootView = new FrameLayout(mContext);
            mRenderListener.onViewCreated(this, mRootView);
        }
        mRenderListener.onRenderSuccess(this, width, height);
    }

    /** The bundle text of the last render, or null before one. */
    public String getBundle() {
        return mBundle;
    }

    /** Global events go to the page's script; with no script running there is no receiver. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public boolean isResumed() {
        return mResumed;
    }

    public void onActivityResume() {
        mResumed = !mDestroyed;
    }

    public void onActivityPause() {
        mResumed = false;
    }

    public void onActivityStop() {
        mResumed = false;
    }

    public void onActivityDestroy() {
        mDestroyed = true;
        mResumed = false;
        mRenderListener = null;
        mRootView = null;
    }
}
