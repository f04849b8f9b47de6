package com.alibaba.android.tesseract.sdk.datamodel.imp;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

/** Reads the protocol fields of a parsed component. */
public class ParseModule {

    /** "position" of the component (header, footer, stickyTop, stickyBottom), or null. */
    public static String getComponentPosition(IDMComponent component) {
        if (component == null || component.getData() == null) {
            return null;
        }
        return component.getData().getString(ProtocolConst.KEY_POSITION);
    }
}
