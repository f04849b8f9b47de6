package com.alibaba.android.tesseract.sdk.datamodel.imp.diff;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.List;

/** The components are inserted after the component "position". */
public class InsertDiffInfo extends ComponentDiffInfo {
    private final List<IDMComponent> components;
    private final IDMComponent position;

    public InsertDiffInfo(List<IDMComponent> components, IDMComponent position) {
        this.components = components;
        this.position = position;
    }

    public List<IDMComponent> getComponents() {
        return components;
    }

    public IDMComponent getPosition() {
        return position;
    }
}
