/*
 * Hooks page lifecycle events of the H5 container and forwards them. URL loads are offered to a
 * WebViewClientDelegate that may take them over; load time is measured from page start to finish
 * and reported; progress and title changes are posted on the EventBus. Initialization also
 * registers a bridge handler on the delegate that passes JS calls to a HybridManager. That handler
 * reads mH5Page, which only interceptEvent sets, so bridge calls act on the page of the most
 * recently intercepted event and see null before any event arrives.
 */
package com.ali.zw.foundation.browser.provider;

import android.content.Context;
import android.text.TextUtils;

import com.ali.zw.foundation.browser.BrowserEvent;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.browser.BrowserManager;
import com.ali.zw.foundation.browser.bridge.WebViewClientDelegate;
import com.ali.zw.foundation.browser.bridge.ZWBridgeUtil;
import com.ali.zw.foundation.browser.hybrid.HybridManager;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeHandler;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

import org.greenrobot.eventbus.EventBus;

public class InterceptLoadUrlPlugin extends H5SimplePlugin {

    /**
     * Handler name under which bridge calls from the page reach HybridManager.dispatchTask.
     */
    private static final String sFunction = "dd.native.call";

    private HybridManager mHybridManager;

    private WebViewClientDelegate mWebViewClientDelegate;

    private Context mContext;

    /**
     * Set at construction and reset on h5PageStarted, so a finish event without a prior start
     * measures from plugin creation.
     */
    private long startTime = System.currentTimeMillis();
    private H5Page mH5Page;

    @Override
    public void onInitialize(H5CoreNode node) {
        super.onInitialize(node);
        mContext = BrowserManager.getInstance().getContext();
        // The delegate has to exist before registerHandler is called on it, and the manager is
        // built around it.
        mWebViewClientDelegate = new WebViewClientDelegate(mContext);
        mHybridManager = new HybridManager(mContext, mWebViewClientDelegate);

        mWebViewClientDelegate.registerHandler(sFunction, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // 分发消息任务
                mHybridManager.dispatchTask(mH5Page, data, function);
            }
        });
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // Subscribes to the five actions handled in interceptEvent.
        filter.addAction("h5PageShouldLoadUrl");
        filter.addAction("h5PageStarted");
        filter.addAction("h5PageFinished");
        filter.addAction("h5PageProgress");
        filter.addAction("h5PageReceivedTitle");
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext bridgeContext) {
        String action = event.getAction();
        H5Page h5Page = event.getH5page();
        // Stored for the bridge handler registered in onInitialize, which has no page of its own.
        mH5Page = h5Page;
        String url = H5Utils.getString(event.getParam(), "url");
        if ("h5PageShouldLoadUrl".equals(action)) {
            // Returns true only when the delegate takes over the URL; otherwise the event falls
            // through to the superclass like every other action.
            if (mWebViewClientDelegate.shouldOverrideUrlLoading(h5Page, url)) {
                return true;
            }
        }else if("h5PageStarted".equals(action)){
            startTime = System.currentTimeMillis();
        } else if("h5PageFinished".equals(action)){
            long time = System.currentTimeMillis() - startTime;
            BrowserHelper.trackPerf("NewH5Container", time, url);
            mWebViewClientDelegate.onPageFinished(h5Page, url);
        } else if("h5PageProgress".equals(action)){
            int progress = H5Utils.getInt(event.getParam(), "progress");
            // Posted as BrowserEvent code 12 with the integer progress read from the event params;
            // the title below uses code 13.
            EventBus.getDefault().post(new BrowserEvent(12, progress));
        } else if("h5PageReceivedTitle".equals(action)){
            String js = ZWBridgeUtil.getWoodpeckerJavaScript();
            if(!TextUtils.isEmpty(js)){
                // Loaded as a URL into the page's web view each time a title arrives, and skipped
                // when the script is empty.
                mH5Page.getWebView().loadUrl(ZWBridgeUtil.getWoodpeckerJavaScript());
            }
            String title = H5Utils.getString(event.getParam(), "title");
            EventBus.getDefault().post(new BrowserEvent(13, title));
        }
        return super.interceptEvent(event, bridgeContext);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        return super.handleEvent(event, bridgeContext);
    }
}
