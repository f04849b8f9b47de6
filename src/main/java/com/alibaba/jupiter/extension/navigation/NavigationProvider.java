/*
 * Supplies the navigation-bar menu for one service page: a single subscribe toggle image.
 * onNavMenuStart stores the host's callback and queries the service status. Each status reply
 * updates the cached status, id and image, then pushes a freshly built menu through that callback.
 * Tapping the image subscribes when the cached status is 0 and unsubscribes when it is 1. A
 * successful change queries the status again, so the icon follows. mServiceStatus is the shared
 * state that drives both the menu and the click action.
 */
package com.alibaba.jupiter.extension.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterMenuProvider;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.jupiter.extension.R;
import com.alibaba.jupiter.extension.navigation.bean.ServiceStatusBean;
import com.alibaba.jupiter.extension.tool.UserTools;
import com.alibaba.jupiter.plugin.tools.NavMenuTools;

import java.util.ArrayList;
import java.util.List;

public class NavigationProvider implements IJupiterMenuProvider {

    private Context mContext;
    private String mUrl = "";
    private int mServiceId = -1;
    private String mServiceImg;
    /**
     * Stays -1 until the first accepted status reply. Any value other than 0 or 1 yields an empty
     * menu.
     */
    private int mServiceStatus = -1;
    private SubscribeController mSubscribeController = new SubscribeController();
    private MenuPreparedCallback mMenuPreparedCallback;

    /**
     * One listener instance is shared by every image that getOptionMenu builds.
     */
    private View.OnClickListener SUBSCRIBE_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSubscribeBtnClick();
        }
    };

    public NavigationProvider(Context context, String url, int serviceId) {
        mContext = context;
        mUrl = url;
        mServiceId = serviceId;
    }

    private void onSubscribeBtnClick() {
        if (UserTools.isLogin()) {
            // Subscribing needs the service image that a status reply supplies. With status 0 but
            // no image yet, a tap does nothing.
            if (mServiceStatus == 0 && mServiceImg != null) {
                mSubscribeController.subscribeApplication(mServiceId, mServiceImg, new SubscribeController.SubscribeCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        queryServiceStatus();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }
                });
            } else if (1 == mServiceStatus) {
                mSubscribeController.unsubscribeApplication(mServiceId, new SubscribeController.SubscribeCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        queryServiceStatus();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }
                });
            }
        } else {
            ToastUtil.showToast("未登录，请登录后再尝试！");
        }
    }

    private void queryServiceStatus() {
        mSubscribeController.queryServiceStatus(mUrl, mServiceId, new SubscribeController.SubscribeCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                ServiceStatusBean statusBean = JSON.parseObject(data.toJSONString(), ServiceStatusBean.class);
                // A count of 2, or a null bean, leaves the cached status, id and image unchanged.
                // The menu is still rebuilt below.
                if (statusBean != null && 2 != statusBean.getCount()) {
                    mServiceStatus = statusBean.getCount();
                    mServiceId = Integer.parseInt(statusBean.getServiceId());
                    mServiceImg = statusBean.getServiceImg();
                }
                updateSubscribeMenu();
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    private void updateSubscribeMenu() {
        // Before onNavMenuStart supplies a callback, menu updates are dropped.
        if (mMenuPreparedCallback != null) {
            mMenuPreparedCallback.onMenuPrepared(getOptionMenu());
        }
    }

    public List<View> getOptionMenu() {
        // Status 1 shows the subscribed icon, and status 0 the unsubscribed one. Every other
        // status shows no button.
        boolean showSubscribe = mServiceStatus == 0 || mServiceStatus == 1;
        boolean subscribe = mServiceStatus == 1;

        // Each call returns a new list with new views.
        List<View> mOptionMenu = new ArrayList<>();
        if (showSubscribe) {
            int subscribeResId = subscribe ? R.drawable.ic_yidingyue : R.drawable.ic_weidingyue;
            ImageView mSubscribe = NavMenuTools.getResizedImageView(mContext, subscribeResId, 44, 24);
            mSubscribe.setOnClickListener(SUBSCRIBE_CLICK);
            mOptionMenu.add(mSubscribe);
        }

        return mOptionMenu;
    }

    @Override
    public void onNavMenuStart(MenuPreparedCallback callback) {
        // The callback is stored before the query so that the reply can deliver the menu.
        mMenuPreparedCallback = callback;
        queryServiceStatus();
    }
}
