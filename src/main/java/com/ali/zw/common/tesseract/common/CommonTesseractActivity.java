/*
 * Hosts a single tesseract fragment and builds the URL it loads. getIntentData takes
 * "_tesseract_url_" from the intent's data URI and keeps it only if its scheme, host and port
 * match the portal host; otherwise it uses the default show URL. It then copies the URI's other
 * query parameters onto that URL and appends the stored longitude and latitude. instanceFragment
 * passes that URL and the title header type to the fragment, so the URL must be built before the
 * fragment is created.
 */
package com.ali.zw.common.tesseract.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.common.tesseract.Utils.RequestUtils;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CommonTesseractActivity extends BaseActivity {
    private static final String TAG = "CommonTesseractActivity";

    /**
     * The default target, which is replaced by the built URL; the fragment receives whatever value
     * this holds when it is created.
     */
    private String mRequestUrl = BuildConfig.PORTAL_HOST + "/portal/athena/show?";
    private Fragment mFragment;

    @Override
    public void initViews() {
        instanceFragment();
    }

    @Override
    public void getIntentData() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            String tesseractUrl = uri.getQueryParameter("_tesseract_url_");
            // A URL from another origin is discarded, so the default show URL is used instead.
            if (!TextUtils.isEmpty(tesseractUrl) && !isPortalUrl(tesseractUrl)) {
                tesseractUrl = null;
            }
            // Both marker keys are left out, so they do not reach the loaded page.
            tesseractUrl = copyParameterToTargetUrl(uri.toString(), TextUtils.isEmpty(tesseractUrl) ? mRequestUrl : tesseractUrl);
            mRequestUrl = tesseractUrl;

            String longitude = SharedPreferencesUtil.getString("longitude_from_gaode", "120.040458");
            String latitude = SharedPreferencesUtil.getString("latitude_from_gaode", "21.95");
            // The coordinates are appended as raw text after a leading "&", following whatever
            // query the copy step produced.
            mRequestUrl += "&longitude=" + longitude + "&latitude=" + latitude;

        } catch (Exception e) {
            // On an exception, mRequestUrl keeps the value it had reached, which may lack the
            // copied parameters or the coordinates.
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void addListeners() {
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.common_tesseract_activity_layout;
    }

    protected void instanceFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Arguments are set only when the fragment is first created. The add runs on every call
        // unless the fragment manager has already restored a fragment into the container.
        if (mFragment == null && fm.findFragmentById(com.ali.zw.router.R.id.common_tesseract_body) != null) {
            mFragment = fm.findFragmentById(com.ali.zw.router.R.id.common_tesseract_body);
            return;
        }
        // Arguments are attached only when the activity has an intent.
        if (mFragment == null) { //首次加载
            mFragment = new TesseractFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.REQUEST_URL, mRequestUrl);
                bundle.putInt(Constants.HEADER_TYPE, Constants.HEADER_TYPE_TITLE); //header type
                mFragment.setArguments(bundle);
            }
        }
        transaction.add(com.ali.zw.router.R.id.common_tesseract_body, mFragment);
        transaction.commitAllowingStateLoss();
    }

    private boolean isPortalUrl(String url) {
        Uri portal = Uri.parse(BuildConfig.PORTAL_HOST.toString());
        Uri target = Uri.parse(url);
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(portal.getHost())
                && target.getScheme() != null
                && target.getScheme().equalsIgnoreCase(portal.getScheme())
                && target.getPort() == portal.getPort();
    }

    /***
     * sourcePath 和 targetPath 可以相同
     */
    private String copyParameterToTargetUrl(String sourcePath, String targetPath) {
        List<String> exceptKeys = new ArrayList<>();
        exceptKeys.add("_tesseract_");
        exceptKeys.add("_tesseract_url_");
        String result = RequestUtils.copyParameters(sourcePath, targetPath, exceptKeys);
        // A source URI without a query makes copyParameters return null, and then the target is
        // used unchanged.
        return result == null ? targetPath : result;
    }
}
