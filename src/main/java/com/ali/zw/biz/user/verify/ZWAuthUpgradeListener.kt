/*
 * Callback a host implements to learn that the authentication upgrade finished.
 */
package com.ali.zw.biz.user.verify

interface ZWAuthUpgradeListener {

  /**
   * 用户完成账号认证升级的回调
   */
  fun onUpgradeSuccess()

}
