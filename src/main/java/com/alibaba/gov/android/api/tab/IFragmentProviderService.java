package com.alibaba.gov.android.api.tab;

import android.support.v4.app.Fragment;

/**
 * 对外暴露统一的 Fragment 获取接口
 */
public interface IFragmentProviderService {

    /**
     * 获取首页 Fragment
     */
    Fragment getFragment();
}
