/*
 * Shows a full-screen loading overlay on top of an activity's content, and removes it again. show
 * inflates the loading layout once into the activity's content container and keeps both views.
 * While they are held, further show calls do nothing. dismiss removes the overlay and clears both
 * fields, so the next show builds a fresh one. The overlay's icon can be replaced from the
 * loadingIcon entry of the globalConfig app setting, loaded through the picture loader service.
 * Failures are logged, not thrown.
 */
package com.alibaba.gov.android.foundation.base.loading;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

class ActivityPageLoading implements IBaseLoading {
    private Activity mActivity;
    private ViewGroup mActivityContentView;
    private View mLoadingView;
    private ImageView mLoadingIv;
    private final String TAG = "PageLoading";

    ActivityPageLoading(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void show() {
        if (mActivity != null) {
            showLoadingInternal();
        }
    }


    @Override
    public void dismiss() {
        try {
            if (mActivityContentView != null && mLoadingView != null) {
                mActivityContentView.removeView(mLoadingView);
                mLoadingView = null;
                mActivityContentView = null;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    private void showLoadingInternal() {
        try {
            // Both fields null means no overlay is attached. A second show while one is shown does
            // nothing instead of stacking overlays.
            if (mActivityContentView == null && mLoadingView == null && mActivity != null) {
                mActivityContentView = getActivityContentView();
                mLoadingView = LayoutInflater.from(mActivity).inflate(R.layout.gov_foundation_loading_layout, mActivityContentView, false);
                mLoadingIv = mLoadingView.findViewById(R.id.gov_foundation_loading_iv);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mLoadingView.setOnClickListener(new View.OnClickListener() {//stop click event pass to another view
                    @Override
                    public void onClick(View v) {

                    }
                });
                mActivityContentView.addView(mLoadingView, layoutParams);
                applyLoadingIcon();
            }
        } catch (Exception e) {
            // Clearing both fields after a failure lets a later show try again instead of being
            // blocked by a half-built state.
            mActivityContentView = null;
            mLoadingView = null;
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    private ViewGroup getActivityContentView() {
        ViewGroup contentView;
        // BaseActivity instances get the overlay in the gov_foundation_fl_content container; any
        // other activity gets it in the platform's android.R.id.content frame.
        if (mActivity instanceof BaseActivity) {
            contentView = mActivity.findViewById(R.id.gov_foundation_fl_content);
        } else {
            contentView = mActivity.findViewById(android.R.id.content);
        }
        return contentView;
    }

    private void applyLoadingIcon() {
        try {
            String globalConfig = AppConfig.getString("globalConfig");
            JSONObject jsonObject = JSONObject.parseObject(globalConfig);
            String loadingIcon = jsonObject.getString("loadingIcon");
            // An empty or missing loadingIcon leaves the icon view as the layout defines it. Any
            // exception while parsing the config or loading the image is caught and logged, so the
            // overlay still shows.
            if (!TextUtils.isEmpty(loadingIcon)) {
                mLoadingIv.setVisibility(View.VISIBLE);
                IPictureLoaderService pictureLoaderService =
                        (IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
                pictureLoaderService
                        .load(ApplicationAgent.getApplication().getApplicationContext(), loadingIcon)
                        .into(mLoadingIv);
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }


}
