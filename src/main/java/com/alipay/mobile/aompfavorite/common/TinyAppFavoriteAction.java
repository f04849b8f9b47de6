/*
 * Names the favourite operations. Each constant other than NONE carries its own name as the string
 * returned by getAction.
 */
package com.alipay.mobile.aompfavorite.common;

/**
 * the enum for tiny app favorite actions
 ***/
public enum TinyAppFavoriteAction {

    ADD_KEEP("ADD_KEEP"),
    CANCEL_KEEP("CANCEL_KEEP"),
    ADD_TOP("ADD_TOP"),
    CANCEL_TOP("CANCEL_TOP"),
    IS_KEEP("IS_KEEP"),
    ALL_KEEP("ALL_KEEP"),
    NONE("");

    private String mAction;

    TinyAppFavoriteAction(String action_) {
        this.mAction = action_;
    }
    public final String getAction() {
        return this.mAction;
    }
}
