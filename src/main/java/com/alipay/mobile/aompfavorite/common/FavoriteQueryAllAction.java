/*
 * Names the sources that trigger a full favourites query. Each constant carries a label string
 * returned by getAction. CheckFavouriteLocalStorageUsageScene pairs the constant with a cache time
 * to pick a scene code.
 */
package com.alipay.mobile.aompfavorite.common;

/**
 * queryAll 的触发来源
 ***/
public enum FavoriteQueryAllAction {
    ADD_TO_FAVOURITE("{chanel:add_to_favourite}"),
    REMOVE_FROM_FAVOURITE("{chanel:remove_from_favourite}"),
    TOP_TO_FAVOURITE("{chanel:top_to_favourite}"),
    REMOVE_TOP_FROM_FAVOURITE("{chanel:remove_top_from_favourite}"),
    QUERY_ALL("{chanel: queryAll}"),
    IS_KEEP("{chanel\':isKeep}"),
    SYNC("{chanel: sync}"),
    INIT("{chanel: init}"),
    NONE("");
    private String action;
    FavoriteQueryAllAction(String action_) {
        this.action = action_;
    }
    public final String getAction() {
        return this.action;
    }
}
