/*
 * Runs two remote lookups for the main screen and acts on their results.
 * fetchFixedExhibitionWithType shows a loading dialog and queries an exhibition by code using the
 * user's access token. It then opens the first service it finds, or falls back to a portal H5 page
 * for the complaint or consult codes. fetchFixedExhibition queries hot services for the app region
 * and shows them in a NavDialog tagged nav. The loading dialog is created lazily and kept in a
 * field for reuse.
 */
package com.ali.zw.biz.main;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.hzzwfw.dialog.NavDialog;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.framework.utils.GotoUtil;
import com.ali.zw.framework.widget.LoadingDialog;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

/**
 * 名  称： MainController
 * 简  述： 处理虚拟办事事项、热点服务的默认处理
 */
public class MainController {

    private BaseActivity mBaseActivity;


    private Dialog loadingDialog;

    public MainController(BaseActivity activity) {
        this.mBaseActivity = activity;
    }

    /**
     * 查询虚拟办事事项
     */
    protected void fetchFixedExhibitionWithType(String exhibitionCode) {

        // The dialog is dismissed in both callbacks, so it is hidden whatever the outcome.
        showDialog();

        String majorCode;

        // Only DANGEBANSHI is looked up under the app's own region; any other code, such as
        // TOUSHU, uses the fixed 339900.
        if ("DANGEBANSHI".equals(exhibitionCode)) {
            majorCode = RegionUtil.getAppRegionCode();

        } else {
            majorCode = "339900";
        }

        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(false, "", new IRequestCallback<ExhibitionWithTypeInfo>() {
            @Override
            public void onFetchSuccess(ExhibitionWithTypeInfo info) {
                dismissDialog();
                turnToService(info, exhibitionCode);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                dismissDialog();
                Tools.showToast(R.string.ask_fail);

            }
        }), majorCode, exhibitionCode, AccountHelper.accessToken);


    }

    private void turnToService(ExhibitionWithTypeInfo info, String exhibitionCode) {
        // Only the first service is used. Null data, a null list or an empty list all go to the
        // fallback branch.
        if (info.getData() != null && info.getData().getServiceInfo() != null && info.getData().getServiceInfo().size() > 0) {
            ExhibitionServiceBean bean = info.getData().getServiceInfo().get(0);
            GotoUtil.applicationTurnTo(mBaseActivity, bean, info.getData().getExhibitionInfo().getName());
        } else {
            // Codes other than TOUSHU and ZIXUN have no fallback, so an empty result does nothing
            // once the dialog has closed.
            if ("TOUSHU".equals(exhibitionCode)) {
                OpenH5Util.openH5(mBaseActivity, BuildConfig.PORTAL_HOST + "zhejiang/m/loginComplain.json", "我要投诉");
            } else if ("ZIXUN".equals(exhibitionCode)) {
                OpenH5Util.openH5(mBaseActivity, BuildConfig.PORTAL_HOST + "jfaqfront/xiaomi/index.do", "我要咨询");
            }
        }
    }

    /**
     * 查询热点服务
     */
    protected void fetchFixedExhibition() {

        // No loading dialog is shown here, and a failure only shows the ask_fail toast.
        String majorCode = RegionUtil.getAppRegionCode();


        DataRepository.sRemoteBusinessDataRepository.fetchHotServiceDataWithToken(new ParamInfo<>(false, "", new IRequestCallback<ExhibitionInfo>() {
            @Override
            public void onFetchSuccess(ExhibitionInfo exhibitionInfo) {
                showNavDialog(exhibitionInfo);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                Tools.showToast(R.string.ask_fail);
            }
        }), majorCode, "XFZT", AccountHelper.accessToken);

    }

    private void showNavDialog(ExhibitionInfo exhibitionInfo) {

        // Any earlier nav dialog is removed and that removal committed first, so the old one is
        // not left behind when the new one is shown under the same tag.
        FragmentTransaction ft = mBaseActivity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = mBaseActivity.getSupportFragmentManager().findFragmentByTag("nav");
        if (fragment != null) {
            ft.remove(fragment);
        }
        ft.addToBackStack(null).commitAllowingStateLoss();
        NavDialog
                .getInstance(exhibitionInfo)
                .show(mBaseActivity.getSupportFragmentManager(), "nav");

    }

    private void showDialog() {
        // The dialog is created once per controller and reused by later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mBaseActivity);
        }
        loadingDialog.show();
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


}
