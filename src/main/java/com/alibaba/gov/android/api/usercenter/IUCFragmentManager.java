package com.alibaba.gov.android.api.usercenter;

import android.support.v4.app.Fragment;

/**
 * 个人中心Fragment的构建接口
 * <p>
 */
public interface IUCFragmentManager {

  /**
   * 构造Fragment
   * @return 个人中心Fragment
   */
  Fragment createFragment();
}
