/*
 * Carries the converted lists of finished and failed templates that are passed to a
 * TemplateDownloadListener.
 */
package com.alibaba.android.tesseract.container.vfw.template;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;

import java.util.ArrayList;

public class TemplateDownloadResult {
    public boolean isFinished;
    public ArrayList<DynamicTemplate> finishedTemplates;
    public ArrayList<DynamicTemplate> failedTemplates;
}
