/*
 * Handles a VIEW deep link that carries either an appid or a url query parameter. getIntentData
 * stores both values. initViews then asks ZwfwAppIdController to look up the app by id (with 2 and
 * the app region code), or opens the url directly and closes. enterAppWebview opens the first
 * service in an ApplicationInfo result and closes the screen. The controller is created in
 * initViews and unregistered from the event bus in onDestroy.
 */
package com.ali.zw.biz.common.activity;

import android.content.Intent;
import android.net.Uri;

import com.ali.zw.biz.common.ZwfwAppIdController;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ApplicationInfo;

public class ZwfwAppIdActivity extends BaseActivity {

    /**
     * Stays null unless the launching VIEW intent's URI carries appid.
     */
    private String mAppId = null;
    private ZwfwAppIdController mZwfwAppIdController;
    private String mUrl;

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        mZwfwAppIdController = new ZwfwAppIdController(this);
        // When both parameters are present, appid wins and the url is ignored.
        if (mAppId != null) {
            mZwfwAppIdController.zwfwAppId(mAppId, 2, RegionUtil.getAppRegionCode());
        } else if (mUrl != null) {
            Uri parse = Uri.parse(mUrl);
            // only open pages hosted under zjzwfw.gov.cn
            String host = parse.getHost();
            if (host != null && host.matches("[a-z.]*\\.zjzwfw\\.gov\\.cn$")) {
                OpenH5Util.openH5(this, mUrl);
            }
            // The screen closes whether or not the page was opened.
            finish();
        }
    }

    public void enterAppWebview(ApplicationInfo applicationInfo) {
        if (applicationInfo.getData() != null && !applicationInfo.getData().isEmpty()) {
            // Only the first entry of the returned list is opened. Nothing happens when the data
            // is null or empty.
            String appLink = applicationInfo.getData().get(0).getUrl();
            String appName = applicationInfo.getData().get(0).getServiceName();
            OpenH5Util.openServiceLink(this, mAppId, appName, appLink);
            finish();
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // For any other launch, both fields stay null and initViews takes neither branch, so the
        // loading layout stays shown.
        if (action == null || !Intent.ACTION_VIEW.equals(action)) {
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            mAppId = uri.getQueryParameter("appid");
            mUrl = uri.getQueryParameter("url");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This relies on initViews having created the controller.
        mZwfwAppIdController.unregisterEventBus();
    }

    @Override
    public int initLayout() {
        // The screen only shows a loading layout while the lookup runs or the page opens.
        return com.eldero.android.zhejiang.activity.R.layout.loading_dialog_layout;
    }
}
