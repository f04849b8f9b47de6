package com.alibaba.android.tesseract.sdk.datamodel.imp.diff;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

public class DeleteDiffInfo extends ComponentDiffInfo {
    private final IDMComponent component;

    public DeleteDiffInfo(IDMComponent component) {
        this.component = component;
    }

    public IDMComponent getComponent() {
        return component;
    }
}
