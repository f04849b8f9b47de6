/*
 * Callback that receives the result of a template download notification.
 */
package com.alibaba.android.tesseract.container.vfw.template;

public interface TemplateDownloadListener {
    void onFinished(TemplateDownloadResult result);
}
