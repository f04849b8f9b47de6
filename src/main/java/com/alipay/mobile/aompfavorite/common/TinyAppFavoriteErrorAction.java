/*
 * Pairs each favourite failure kind with a short action key and a readable message, returned by
 * getAction and getErrorMsg.
 */
package com.alipay.mobile.aompfavorite.common;

/**
 * The two strings are fixed per constant and set only through the constructor.
 */
public enum TinyAppFavoriteErrorAction {
    INIT_DATABASE_ERROR("init_database_error","init favorite database failed"),
    UPDATE_ALL_RPC_ERROR("update_rpc_error","query all favorite rpc failed"),
    UPDATE_ALL_DB_ERROR("update_all_database_error","update all databases error"),
    RPC_CACHE_SWICH_ERROR("rpc switch_error","rpc switch to cache error"),
    UPDATE_INVALID_RPC_ERROR("update_invalid_rpc_error", "update local invalid data rpc error");
    private String action;
    private String errorMsg;
    TinyAppFavoriteErrorAction(String action_, String msg) {
        this.action = action_;
        this.errorMsg = msg;
    }
    public final String getAction() {
        return this.action;
    }
    public final String getErrorMsg() {
        return this.errorMsg;
    }
}
