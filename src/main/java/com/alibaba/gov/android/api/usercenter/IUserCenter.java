package com.alibaba.gov.android.api.usercenter;

/**
 * 用户中心对外提供宿主的API
 * <p>
 */

public interface IUserCenter {

  /**
   * 获取Fragment的管理器
   *
   * @return Fragment的管理器
   */
  IUCFragmentManager getFragmentManager();

}
