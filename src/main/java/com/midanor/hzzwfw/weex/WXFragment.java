/*
 * Hosts a Weex page in a FrameLayout and drives it through WXController. Each updateView starts a
 * fresh resource fetch and fires a 'refresh' global event on any existing instance. When the
 * controller reports a bundle, the fragment renders it, reusing the WXSDKInstance for an unchanged
 * url and replacing it otherwise. The new root view arrives in onViewCreated. A template result or
 * a degradeToH5 exception leads to saving the template and moving to the index screen. Fragment
 * lifecycle events are forwarded to the current instance.
 */
package com.midanor.hzzwfw.weex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.ali.zw.foundation.weex.util.ZipFileUtil;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.utils.MultiCityUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.eldero.android.zhejiang.activity.R;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXLogUtils;

import java.util.HashMap;
import java.util.Map;

public class WXFragment extends BaseFragment implements IWXRenderListener, WXController.OnWeexLoadListener {

    public static final String TAG = "WXFragment";
    private FrameLayout mFrameLayout;
    private WXSDKInstance mWXSDKInstance;
    private WXController mWeexController;

    /**
     * Url of the bundle currently rendered; it starts empty so the first load always builds a new
     * instance.
     */
    private String mUrl = "";
    /**
     * Cleared in onDestroy, so controller callbacks that arrive later neither render nor navigate.
     */
    private boolean isActive;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
    }

    @Override
    public int initLayout() {
        return R.layout.wx_fragment_weex;
    }

    @Override
    public void findViews() {
        mFrameLayout = (FrameLayout) rootView.findViewById(R.id.content);
    }

    @Override
    public void initView() {
        mWeexController = new WXController(this);
    }

    @Override
    public void updateView() {
        // Every refresh repeats the whole fetch; the global event only reaches an instance left
        // from an earlier load.
        if (isAdded() && mWeexController !=null) {
            mWeexController.fetchWeexResource();
            fireRefreshGlobalEvent();
        }
    }

    /**
     * 发送刷新全局事件，携带登录状态
     */
    private void fireRefreshGlobalEvent() {
        if (mWXSDKInstance!=null){
            Map<String, Object> params = new HashMap<>(1);
            // Weex listeners of the 'refresh' event receive the current login state under the key
            // LoginStatus.
            params.put("LoginStatus", AccountHelper.isLoggedIn());
            mWXSDKInstance.fireGlobalEventCallback("refresh", params);
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Only the newest root view is shown; the previous one is removed before adding.
        mFrameLayout.removeAllViews();
        mFrameLayout.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        WXLogUtils.e(msg);
        // A message containing degradeToH5 switches to the template path, which can end in
        // onWeexLoadFail and navigation.
        if (!TextUtils.isEmpty(msg) && msg.contains("degradeToH5")) {
            mWeexController.checkTemplate();
        }
    }

    @Override
    public void onWeexLoadSuccess(String url, String mainFile){
        if (isActive){
            // Same url: re-render the cached main file into the existing instance. New url:
            // destroy the old instance, then create and register a fresh one so that its
            // onViewCreated replaces the content.
            if (mUrl.equals(url)){
                mWXSDKInstance.render(TAG,
                        ZipFileUtil.readCache(activity,url,mainFile),
                        null, null, WXRenderStrategy.APPEND_ASYNC);
            } else {
                if (mWXSDKInstance != null) {
                    mWXSDKInstance.onActivityDestroy();
                }
                mWXSDKInstance = new WXSDKInstance(activity);
                mWXSDKInstance.registerRenderListener(this);
                mWXSDKInstance.render(TAG,
                        ZipFileUtil.readCache(activity,url,mainFile),
                        null, null, WXRenderStrategy.APPEND_ASYNC);
            }
            // Stored after rendering, so the next call with this url reuses the instance.
            mUrl = url;
        }
    }

    @Override
    public void onWeexLoadFail(CityTemplateInfo data) {
        // Both a template payload and a live fragment are required before the template is saved
        // and the index screen opened.
        if (data.getData()!=null && isActive){
            MultiCityUtil.saveTemplateInfo(data);
            MultiCityUtil.turnToIndex(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle events are forwarded only once an instance exists; the same guard applies in
        // onPause, onStop and onDestroy.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityPause();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }

    }
}
