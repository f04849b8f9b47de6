/*
 * Loads exhibition data for a BaseActivity and acts on the result. fetchFixedExhibitionWithType
 * requests an exhibition by code using the account token, then turnToService either opens the
 * first service or, when the response has no services, opens a portal web page for two specific
 * codes. fetchFixedExhibition requests hot-service data under the code XFZT for the app region and
 * shows it in a NavDialog. Both fetch paths share one lazily created loading dialog, but only the
 * typed fetch shows it. A failed request in either path shows the ask_fail toast.
 */
package com.midanor.hzzwfw.main;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.hzzwfw.dialog.NavDialog;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.ali.zw.framework.widget.LoadingDialog;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.eldero.android.zhejiang.activity.R;

public class MainController {
    private BaseActivity mBaseActivity;
    /**
     * Created on the first showDialog call and reused after that, so repeated fetches show the
     * same dialog instance.
     */
    private Dialog loadingDialog;

    public MainController(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    protected void fetchFixedExhibitionWithType(final String exhibitionCode) {
        showDialog();
        String cityId;
        // Only the DANGEBANSHI code is queried for the user's current app region; every other code
        // uses the fixed region code below.
        if ("DANGEBANSHI".equals(exhibitionCode)) {
            cityId = RegionUtil.getAppRegionCode();
        } else {
            cityId = "339900";
        }
        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<ExhibitionWithTypeInfo>(false, "", new IRequestCallback<ExhibitionWithTypeInfo>() {
            @Override
            public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                // Dismissed first in both callbacks, so the loading dialog does not stay up after
                // the request ends, whatever the outcome.
                dismissDialog();
                turnToService(data, exhibitionCode);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
            }
        }), cityId, exhibitionCode, AccountHelper.accessToken);
    }

    private void turnToService(ExhibitionWithTypeInfo data, String exhibitionCode) {
        // Null data, a null service list and an empty list all count as having no services. The
        // checks are ordered so each getter is called only on a non-null parent.
        if (data.getData() == null || data.getData().getServiceInfo() == null || data.getData().getServiceInfo().size() <= 0) {
            // Only TOUSHU and ZIXUN have a web fallback, built from BuildConfig.PORTAL_HOST. Any
            // other code with no services does nothing.
            if ("TOUSHU".equals(exhibitionCode)) {
                OpenH5Util.openH5(mBaseActivity, BuildConfig.PORTAL_HOST + "zhejiang/m/loginComplain.json", "我要投诉");
            } else if ("ZIXUN".equals(exhibitionCode)) {
                OpenH5Util.openH5(mBaseActivity, BuildConfig.PORTAL_HOST + "zhejiang/m/loginAdvisory.json", "我要咨询");
            }
            return;
        }
        // Only the first service is opened, and it is labelled with the exhibition's name.
        ExhibitionServiceBean serviceInfoBean = data.getData().getServiceInfo().get(0);
        GotoUtil.applicationTurnTo(mBaseActivity, serviceInfoBean, data.getData().getExhibitionInfo().getName());
    }

    /**
     * Unlike the typed fetch, this path shows no loading dialog, so neither callback needs to
     * dismiss one.
     */
    protected void fetchFixedExhibition() {
        String cityId = RegionUtil.getAppRegionCode();
        DataRepository.sRemoteBusinessDataRepository.fetchHotServiceDataWithToken(new ParamInfo<ExhibitionInfo>(false, "", new IRequestCallback<ExhibitionInfo>() {
            @Override
            public void onFetchSuccess(ExhibitionInfo data) {
                showNavDialog(data);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                Tools.showToast(R.string.ask_fail);
            }
        }), cityId, "XFZT", AccountHelper.accessToken);
    }

    private void showNavDialog(final ExhibitionInfo data) {
        // Any dialog fragment already tagged nav is removed before a new one is shown, so repeated
        // calls do not stack two dialogs. commitAllowingStateLoss lets the transaction run even
        // after the activity has saved its state, where a plain commit would throw.
        FragmentTransaction ft = mBaseActivity.getSupportFragmentManager().beginTransaction();
        Fragment prev = mBaseActivity.getSupportFragmentManager().findFragmentByTag("nav");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null).commitAllowingStateLoss();
        NavDialog.getInstance(data).show(mBaseActivity.getSupportFragmentManager(), "nav");
    }

    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mBaseActivity);
        }
        loadingDialog.show();
    }

    private void dismissDialog() {
        // The guard lets dismissDialog run before any showDialog without a null dereference.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
