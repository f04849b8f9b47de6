/*
 * Contract for a template source: start downloads for a list of templates with a completion
 * listener, and check one component.
 */
package com.alibaba.android.tesseract.container.vfw.template;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.List;

public interface ITemplateProvider {
    void downloadTemplates(List<DynamicTemplate> componentList, TemplateDownloadListener listener);
    boolean checkTemplate(IDMComponent component);
}
