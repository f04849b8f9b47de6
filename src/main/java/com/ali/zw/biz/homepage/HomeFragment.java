/*
 * Hosts the home page as a child fragment and decides on each updateView whether to reuse, refresh
 * or rebuild it. The CityTemplate preference and region code are cached in mTemplate and
 * mCityCode; static Constant flags force a full refresh and are cleared once consumed.
 */
package com.ali.zw.biz.homepage;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.ali.zw.biz.main.Constant;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.gov.android.api.tab.IFragmentProviderService;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.eldero.android.zhejiang.activity.R;

public class HomeFragment extends BaseFragment implements IFragmentProviderService {

    private  int mTemplate = 0 ;
    private  String mCityCode = "";
    private BaseFragment mBaseFragment;

    @Override
    public void initView() {

    }

    @Override
    public int initLayout() {
        return R.layout.biz_fragment_home;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void updateView() {

        if (!isAdded()) {
            return;
        }

        // On the first call mBaseFragment is null, so even when mTemplate 0 matches the default
        // preference 0, initTemplate builds the child.
        if (isTemplateSame() && mBaseFragment!=null) {
            String cityCode = getCityCode();
            // A login, a pending template request or a region change triggers refreshAllData;
            // otherwise only the lighter updateView runs.
            if (Constant.sIsLogin || Constant.sIsTemplateReq || isCitySame() == false) {
                mCityCode = cityCode;
                Constant.sIsLogin = false;
                Constant.sIsTemplateReq = false;
                mBaseFragment.refreshAllData();
            } else {
                mBaseFragment.updateView();
            }
        } else {
            initTemplate();
        }
        // Runs in every branch; allowing state loss keeps the commit from throwing after state is
        // saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment, mBaseFragment).commitAllowingStateLoss();
    }

    private void initTemplate() {
        Constant.sIsLogin = false;
        Constant.sIsTemplateReq = false;
        mCityCode = getCityCode();
        mTemplate = getTemplate();
        mBaseFragment = (BaseFragment) new ZWTesseractHomeFragment();
    }

    //判断模板是否变化
    private boolean isTemplateSame() {
        return mTemplate == getTemplate();
    }

    //当前城市是否跟原来的城市一样
    private boolean isCitySame(){
        return mCityCode.equals(getCityCode());
    }


    @NonNull
    private String getCityCode() {
        return RegionUtil.getAppRegionCode();
    }

    private int getTemplate() {
        return SharedPreferencesUtil.getInt("CityTemplate",0);
    }

    @Override
    public Fragment getFragment() {
        return  this;
    }
}
