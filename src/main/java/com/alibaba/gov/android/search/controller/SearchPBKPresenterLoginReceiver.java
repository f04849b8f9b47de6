package com.alibaba.gov.android.search.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录广播接收器
 */
class SearchPBKPresenterLoginReceiver extends BroadcastReceiver {

    final SearchPBKPresenter presenter;

    /**
     * Holds the presenter it was created for. It is registered from the openApplication event the
     * first time login is requested, and unregistered when the page goes.
     */
    SearchPBKPresenterLoginReceiver(SearchPBKPresenter presenter){
        super();
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 只判断登录广播，不做其他处理
        "com.alibaba.gov.sdk.login.broadcast".equals(action);
    }


}
