/*
 * Acts as a deep-link entry point that reads an appid or url query parameter from an ACTION_VIEW
 * intent and opens the matching web content. getIntentData fills mAppId and mUrl, and initViews
 * then chooses a path with appid taking precedence over url. An appid is handed to
 * ZwfwAppIdController for lookup, while enterAppWebview opens the first returned entry and closes
 * the screen. A url is opened only when its host passes a domain pattern.
 */
package com.midanor.zhengwuwang.activity;

import android.content.Intent;
import android.net.Uri;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.controller.ZwfwAppIdController;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;

public class ZwfwAppIdActivity extends BaseActivity {

    /**
     * Both fields stay null unless the launching intent is ACTION_VIEW with a data URI containing
     * the matching parameter.
     */
    private String mAppId;
    private String mUrl;

    private ZwfwAppIdController mZwfwAppIdController;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.loading_dialog_layout;
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initViews() {

        mZwfwAppIdController = new ZwfwAppIdController(this);

        // If neither parameter is present, no branch runs and the activity stays open on the
        // loading layout.
        if (mAppId != null) {

            mZwfwAppIdController.zwfwAppId(mAppId, 2, RegionUtil.getAppRegionCode());

        } else if (mUrl != null) {

            Uri url = Uri.parse(mUrl);

            // only open pages on the zjzwfw.gov.cn domain
            if (url.getHost() != null && url.getHost().matches("[a-z.]*\\.zjzwfw\\.gov\\.cn$")) {
                OpenH5Util.openH5(this, mUrl);
            }

            // The screen closes whether or not the url was opened.
            finish();
        }
    }

    @Override
    public void addListeners() {
    }

    public void enterAppWebview(ApplicationInfo applicationInfo) {

        // Only the first data entry is used. With null or empty data, nothing opens and the
        // activity stays on the loading layout.
        if (applicationInfo.getData() != null && !applicationInfo.getData().isEmpty()) {
            String url = applicationInfo.getData().get(0).getUrl();
            String serviceName = applicationInfo.getData().get(0).getServiceName();
            // mAppId must be a decimal integer string here, otherwise Integer.valueOf throws
            // NumberFormatException.
            OpenH5Util.openServiceLink(this,Integer.valueOf(mAppId), serviceName, url);
            finish();
        }
    }

    @Override
    public void getIntentData() {

        Intent intent = getIntent();
        String action = intent.getAction();

        if (action != null) {
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri url = intent.getData();
                if (url != null) {
                    mAppId = url.getQueryParameter("appid");
                    mUrl = url.getQueryParameter("url");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is created in initViews, so it is non-null here only if initViews ran.
        mZwfwAppIdController.unregisterEventBus();
    }

}
