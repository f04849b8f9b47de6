/*
 * Hosts one child home fragment, chosen from the stored "CityTemplate" number and from
 * gray-release configs, and places it in R.id.fragment. updateView keeps the current child while
 * the template is unchanged. It either updates the child or fully refreshes it, depending on the
 * login and template-request flags and on whether the region code changed. When the template
 * changes, initTemplate builds a new child. For templates 5, 6 and any other value, a gray config
 * of "new" selects ZWHomeFragment with a template argument instead of the older fragment class.
 */
package com.midanor.hzzwfw.home;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ali.zw.foundation.gray.GrayScaleReleaseManager;
import com.alibaba.zjzwfw.homepage.HomeTemplate;
import com.ali.zw.biz.homepage.ZWHomeFragment;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.eldero.android.zhejiang.activity.R;

public class HomeFragment extends BaseFragment {

    private static final String CONFIG_HOME_TEMPLATE_A = "gray_home_config_a";
    private static final String CONFIG_HOME_TEMPLATE_B = "gray_home_config_b";
    private static final String CONFIG_HOME_TEMPLATE_C = "gray_home_config_c";
    private BaseFragment mBaseFragment;
    /**
     * Starts at -2; because mBaseFragment also starts null, the first updateView always goes
     * through initTemplate.
     */
    private int mTemplate = -2;
    private String mCityCode = "";

    @Override
    public int initLayout() {
        return R.layout.hz_fragment_home;
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initView() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void updateView() {
        // getChildFragmentManager needs the fragment to be attached, so nothing is done before
        // that.
        if (!isAdded()) {
            return;
        }
        if (isTemplateSame() && mBaseFragment != null) {
            String cityCode = getCityCode();
            // With no pending login or template request and the same city, the child only updates
            // its view (ZWHomeFragment also reloads its data); otherwise the new city is recorded,
            // both flags are cleared and the child reloads everything.
            if (!Constant.sIsLogin && !Constant.sIsTemplateReq && isCitySame()) {
                mBaseFragment.updateView();
                if(mBaseFragment instanceof ZWHomeFragment){
                    mBaseFragment.refreshAllData();
                }
            } else {
                mCityCode = cityCode;
                Constant.sIsLogin = false;
                Constant.sIsTemplateReq = false;
                mBaseFragment.refreshAllData();
            }
        } else {
            initTemplate();
        }
        // The replace runs on every call, including when the same child instance is kept.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, mBaseFragment)
                .commitAllowingStateLoss();
    }

    private void initTemplate() {
        // Both flags are cleared here too, since a newly built child gets no refreshAllData call
        // in this path.
        Constant.sIsLogin = false;
        Constant.sIsTemplateReq = false;
        mCityCode = getCityCode();
        mTemplate = getTemplate();
        // Example: an unset preference reads as 0 and falls to the default branch, giving template
        // C.
        switch (mTemplate) {
            case 1:
                mBaseFragment = new HomeFragment1();
                break;
            case 2:
                mBaseFragment = new HomeFragment2();
                break;
            case 3:
                mBaseFragment = new HomeFragment3();
                break;
            case 4:
                mBaseFragment = new HomeFragment4();
                break;
            case 5:
                if(isNewArch(CONFIG_HOME_TEMPLATE_A)){
                    mBaseFragment = createNewArchFragment(mTemplate);
                } else {
                    mBaseFragment = new HomeFragmentA();
                }
                break;
            case 6:
                if(isNewArch(CONFIG_HOME_TEMPLATE_B)){
                    mBaseFragment = createNewArchFragment(mTemplate);
                } else {
                    mBaseFragment = new HomeFragmentB();
                }
                break;
            default:
                if(isNewArch(CONFIG_HOME_TEMPLATE_C)){
                    mBaseFragment = createNewArchFragment(mTemplate);
                } else {
                    mBaseFragment = new HomeFragmentC();
                }
                break;
        }
    }

    // 灰度配置值为 "new" 时使用新架构
    private boolean isNewArch(String key){
        String value = GrayScaleReleaseManager.getInstance().getGrayConfig(key);
        // The match ignores case, so "New" also counts; a missing config gives null and means the
        // older fragment.
        if(value == null || !value.equalsIgnoreCase("new")){
            return false;
        }
        return true;
    }

    // 构建新架构的HomeFragment
    private BaseFragment createNewArchFragment(int index){
        ZWHomeFragment fragment = new ZWHomeFragment();
        Bundle args = new Bundle();
        // Uses the same mapping as initTemplate (5 gives A, 6 gives B, anything else gives C) and
        // passes the enum name under "key_template".
        switch (index){
            case 5:
                args.putString("key_template", HomeTemplate.TEMPLATE_A.name());
                break;
            case 6:
                args.putString("key_template", HomeTemplate.TEMPLATE_B.name());
                break;
            default:
                args.putString("key_template", HomeTemplate.TEMPLATE_C.name());
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the preference on each call, so a template saved elsewhere is noticed on the next
     * updateView.
     */
    private boolean isTemplateSame() {
        return mTemplate == getTemplate();
    }

    /**
     * mCityCode starts as "", so a region code that is itself empty compares as the same city.
     */
    private boolean isCitySame() {
        return mCityCode.equals(getCityCode());
    }

    @NonNull
    private String getCityCode() {
        return RegionUtil.getAppRegionCode();
    }

    /**
     * Returns 0 when the key has never been stored.
     */
    private int getTemplate() {
        return SharedPreferencesUtil.getInt("CityTemplate", 0);
    }
}
