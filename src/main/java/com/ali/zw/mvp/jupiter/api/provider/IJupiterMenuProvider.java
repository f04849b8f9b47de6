/*
 * Menu items arrive asynchronously: onNavMenuStart receives a callback, and the provider hands
 * back its menu views through onMenuPrepared.
 */
package com.ali.zw.mvp.jupiter.api.provider;

import android.view.View;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

import java.util.List;

public interface IJupiterMenuProvider extends IJupiterProvider {

    void onNavMenuStart(MenuPreparedCallback callback);

    interface MenuPreparedCallback {
        void onMenuPrepared(List<View> menuItemBeanList);
    }

}
