/*
 * WebChromeClient that logs each load-progress value at debug level through LogUtil and answers
 * file-chooser requests. The two- and three-argument openFileChooser forms ignore acceptType and
 * capture and delegate to the one-argument form.
 */
package com.alnerel.eztcertsdk.webview;

import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alnerel.eztcertsdk.utils.LogUtil;

/**
 * Description:对WebView设置WebChromeClient从而处理进度条、文件选择等事件
 * @function onProgressChanged
 * @function onShowFileChooser
 * @function openFileChooser & openFileChooser
 */

public class EZTWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // newProgress runs from 0 to 100 and is boxed and logged as the whole message.
        LogUtil.log(Log.DEBUG, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the WebView this client owns filePathCallback; under
        // WebChromeClient's contract, that callback must later receive a value or null.
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        openFileChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback);
    }

}
