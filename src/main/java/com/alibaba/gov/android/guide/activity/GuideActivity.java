/*
 * Shows the guide pages in a ViewPager with a page indicator, and starts the next task and closes
 * itself when the open button is pressed. The hooks depend on order: findViews must run before
 * initViews, and initViews before setListeners and requestData, because each uses fields the
 * earlier one sets. requestData fills the adapter and indicator from GuideConfigParser.
 */
package com.alibaba.gov.android.guide.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.gov.android.R;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.guide.adapter.GuideAdapter;
import com.alibaba.gov.android.guide.data.GuideConfigParser;
import com.alibaba.gov.android.guide.data.GuidePageData;
import com.alibaba.gov.android.guide.listener.PagerChangeListener;
import com.alibaba.gov.android.guide.view.IndicatorView;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.List;

public class GuideActivity extends BaseActivity {
    private static final String TAG = "GuideActivity";

    private ViewPager mViewpager;
    private IndicatorView mIndicatorView;

    private GuideAdapter mGuideAdapter;
    private PagerChangeListener mPagerChangeListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.skeleton_activity_guide_layout;
    }

    @Override
    protected void findViews() {
        mViewpager = (ViewPager) findViewById(R.id.viewpager_guide);
        mIndicatorView = (IndicatorView) findViewById(R.id.view_indicator);
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        mGuideAdapter = new GuideAdapter();
        // The indicator view is handed to the page-change listener, which is attached to the pager
        // below.
        mPagerChangeListener = new PagerChangeListener(mIndicatorView);

        mViewpager.setAdapter(mGuideAdapter);
        mViewpager.addOnPageChangeListener(mPagerChangeListener);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mGuideAdapter.setOnOpenBtnClickListener(new GuideAdapter.OnOpenBtnClickListener() {
            @Override
            public void onClicked(View v) {
                try {
                    // The next task is started before finish. If goToNext throws, finish is
                    // skipped, the error is logged and the guide stays open.
                    goToNext();
                    finish();
                } catch (Exception e) {
                    GLog.e(TAG, e.getLocalizedMessage(), e);
                }
            }
        });
    }

    @Override
    protected void requestData() {
        List<GuidePageData.GuideItemData> guideItemData = GuideConfigParser.getGuideItemData();
        // With no config, setData is never called and the indicator count and visibility are left
        // unchanged.
        if (guideItemData == null || guideItemData.isEmpty()) {
            GLog.e(TAG, "config for guidePage not found");
            return;
        }
        mGuideAdapter.setData(guideItemData);
        mIndicatorView.setIndicatorCount(guideItemData.size());
        // The indicator is shown only when the parser returns an indicator setting. A null result
        // hides it and frees its layout space (GONE).
        mIndicatorView.setVisibility(GuideConfigParser.getIndicator() != null ? View.VISIBLE : View.GONE);
    }

    // 跳转到下个页面
    private void goToNext() {
        // The service is looked up by the interface's class name. If none is registered, pressing
        // the button only finishes the activity.
        ITaskDispatchService launchService = (ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
        if (launchService != null) {
            launchService.startNextTask();
        }
    }
}
