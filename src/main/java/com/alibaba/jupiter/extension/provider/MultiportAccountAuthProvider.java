/*
 * Intercepts web page URL loads that the SSO service claims, trades the current account's id card
 * and user name for a token, logs in with that token, and loads the URL the login returns. It
 * returns false, so the page loads the URL normally, when the SSO service or account provider is
 * missing or the URL is not claimed. Otherwise it starts an asynchronous chain of two callbacks.
 * On success that chain posts a load event, and on either failure it loads the original URL
 * straight into the web view.
 */
package com.alibaba.jupiter.extension.provider;

import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.IAuthCallback;
import com.alibaba.jupiter.extension.sso.ISSOAccountProvider;
import com.alibaba.jupiter.extension.sso.ISSOCallback;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.uc.webview.export.WebView;

import org.greenrobot.eventbus.EventBus;

public class MultiportAccountAuthProvider implements IJupiterOverrideUrlProvider {
    private static final String TAG = MultiportAccountAuthProvider.class.getSimpleName();

    @Override
    public boolean shouldOverrideUrlLoading(String url, Page page) {
        ISSOService ssoService = (ISSOService) ServiceManager.getInstance().
                getService(ISSOService.class.getName());
        if (ssoService == null) {
            GLog.e(TAG, "ssoService is null");
            return false;
        }
        if (!ssoService.shouldIntercept(url)) {
            return false;
        }
        GLog.w(TAG, "ssoService intercept: " + url);
        ISSOAccountProvider ssoAccountProvider = SSOServiceManager.getInstance().getSsoAccountProvider();
        if (ssoAccountProvider == null) {
            GLog.e(TAG, "ssoAccountProvider is null");
            return false;
        }
        String userName = SSOServiceManager.getInstance().getSsoAccountProvider().getUserName();
        String idCard = SSOServiceManager.getInstance().getSsoAccountProvider().getIdCard();
        // Both callbacks capture page and url, and the token for ssoLogin is read from the gsid
        // key of the data that accountAuth returns.
        ssoService.accountAuth(idCard, userName, new IAuthCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                String token = data.getString("gsid");
                ssoService.ssoLogin(url, token, new ISSOCallback() {
                    @Override
                    public void onSuccess(String url) {
                        GLog.i(TAG, "ssoLogin onSuccess, url = " + url);
                        // The page reloads through this event; on either failure the original
                        // URL is loaded straight into the page's web view.
                        EventBus.getDefault().post(new LoadUrlEvent(page, url));
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        GLog.e(TAG, "ssoLogin onFail, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                        loadWithoutAuth(page, url);
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                GLog.e(TAG, "accountAuth onFail, errorCode " + errorCode + ", errorMsg = " + errorMsg);
                loadWithoutAuth(page, url);
            }
        });
        // True is returned as soon as the auth chain starts, before either callback has run, so
        // the page's next load arrives later through the posted event or the direct web view load.
        return true;
    }

    /**
     * A load event would pass this provider again and ask for the auth once more, so the URL goes
     * to the web view itself.
     */
    private static void loadWithoutAuth(final Page page, final String url) {
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The cast expects the page's render view to be a UC WebView, and loading is
                // skipped when that view is null or destroyed, because the page may have closed
                // while the auth requests were running.
                WebView view = (WebView) page.getRender().getView();
                if (view != null && !view.isDestroied()) {
                    view.loadUrl(url);
                }
            }
        });
    }
}
