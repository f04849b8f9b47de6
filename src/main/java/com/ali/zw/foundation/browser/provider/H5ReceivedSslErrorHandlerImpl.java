/*
 * Answers every SSL certificate error in the H5 container by cancelling the load, so the page does
 * not proceed. A Throwable from cancel is logged with the trace logger rather than thrown.
 */
package com.ali.zw.foundation.browser.provider;

import android.net.http.SslError;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.nebula.provider.H5ReceivedSslErrorHandler;
import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebView;

public class H5ReceivedSslErrorHandlerImpl implements H5ReceivedSslErrorHandler {

    @Override
    public void onReceivedSslError(APWebView webview, APSslErrorHandler sslerrhandler, SslError spe) {
        try{
            // 证书校验失败时不继续加载
            sslerrhandler.cancel();
        }catch (Throwable t){
            LoggerFactory.getTraceLogger().error("H5ReceivedSslErrorHandler", t);
        }
    }
}
