/*
 * Shows the same featured-services title bar, but fills the body with a page that a Tesseract
 * instance renders from a remote URL instead of a native list. initViews sets the title and calls
 * initTesseract, which looks up the ITesseract service through ServiceManager and creates an
 * instance bound to this activity. It then registers the open-url event handler, adds the
 * instance's root view to service_body and requests the remote render. If the service is not
 * registered, the method returns early and the body stays empty.
 */
package com.ali.zw.biz.homepage.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.common.tesseract.event.ZWOpenUrlEventHandler;
import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.BuildConfig;

public class ServiceListTesseractActivity extends BaseActivity {
    private RelativeLayout mRlBack;
    private TextView tvTitle;
    private ITesseractInstance mTesseractInstance;

    /**
     * Remote page that renderRemoteData loads, built from the build-time portal host.
     */
    public static final String url = BuildConfig.PORTAL_HOST + "/portal/athena/show?pageId=10000";

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_special_zone_tesseract;
    }

    @Override
    public void initViews() {
        mRlBack = findViewById(com.ali.zw.router.R.id.rl_back);
        tvTitle = findViewById(com.ali.zw.router.R.id.tv_title);
        tvTitle.setText("特色服务");
        initTesseract();
    }

    @Override
    public void addListeners() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化TESSERACT
     */
    private void initTesseract() {
        ITesseract tesseractService = (ITesseract) ServiceManager.getInstance().getService(ITesseract.class.getName());
        if (tesseractService == null) {
            return;
        }
        mTesseractInstance = tesseractService.createInstance(this);
        // The handler is registered before rendering starts, so events from the rendered page can
        // reach ZWOpenUrlEventHandler under its TAG_ID.
        mTesseractInstance.registDXEventHanlder(ZWOpenUrlEventHandler.TAG_ID, new ZWOpenUrlEventHandler());

        FrameLayout serviceBody = findViewById(com.eldero.android.zhejiang.activity.R.id.service_body);
        serviceBody.addView(mTesseractInstance.getRootView());
        mTesseractInstance.renderRemoteData(url, null);
    }


}
