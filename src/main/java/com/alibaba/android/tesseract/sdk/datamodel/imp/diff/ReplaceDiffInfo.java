package com.alibaba.android.tesseract.sdk.datamodel.imp.diff;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

/** The component "replaced" gives its place to "component". */
public class ReplaceDiffInfo extends ComponentDiffInfo {
    private final IDMComponent component;
    private final IDMComponent replaced;

    public ReplaceDiffInfo(IDMComponent component, IDMComponent replaced) {
        this.component = component;
        this.replaced = replaced;
    }

    public IDMComponent getComponent() {
        return component;
    }

    public IDMComponent getReplaced() {
        return replaced;
    }
}
