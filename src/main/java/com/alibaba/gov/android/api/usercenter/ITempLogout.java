package com.alibaba.gov.android.api.usercenter;

import android.content.Context;

/**
 * 需要隔离的逻辑。处理用户登出的时候、实际需要执行的逻辑
 * <p>
 */

public interface ITempLogout {

  /**
   * 登出
   *
   * @param context
   *         context
   */
  void logout(Context context);
}
