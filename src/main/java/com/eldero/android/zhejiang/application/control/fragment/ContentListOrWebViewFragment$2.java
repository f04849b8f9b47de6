/*
 * A Handler for ContentListOrWebViewFragment with a native handleMessage. Because its constructor
 * falls through to the no-argument Handler constructor, it must be created on a thread that has a
 * Looper.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class ContentListOrWebViewFragment$2 extends Handler
{
  ContentListOrWebViewFragment this$0;

  static {
    fixHelper.fixfunc(new int[]{8438, 8439});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ContentListOrWebViewFragment$2(ContentListOrWebViewFragment fragment)
  {
    this.this$0 = fragment;
  }
  
  @Override
  public native void handleMessage(Message msg);
  
}
