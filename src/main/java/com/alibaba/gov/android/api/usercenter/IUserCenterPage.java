package com.alibaba.gov.android.api.usercenter;

import android.content.Context;

/**
 * 用户中心提供的页面API
 * <p>
 */

public interface IUserCenterPage {
  /**
   * 跳转到设置页面
   *
   * @param context
   *         context
   */
  void goToSettingPage(Context context);

  /**
   * 跳转到关于页面
   *
   * @param context
   *         context
   */
  void goToAboutUsPage(Context context);
}
