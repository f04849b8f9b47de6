/*
 * Click listener bound to one row of a BanShiCailiaoAdapter. It holds the adapter and the row
 * position it was built with, and its onClick body is native, registered through fixHelper in the
 * static block.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class BanShiCailiaoAdapter$1
  implements View.OnClickListener
{
  BanShiCailiaoAdapter this$0;
  int val$position;

  static
  {
    // 由 fixHelper 注册本地方法的实现
    fixHelper.fixfunc(new int[] { 5512, 5513 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  BanShiCailiaoAdapter$1(BanShiCailiaoAdapter adapter, int position)
  {
    this.this$0 = adapter;
    this.val$position = position;
  }
  
  @Override
  public native void onClick(View view);
}
