/*
 * Receives the outcome of the Sina Weibo authorization that
 * SocialAccountBindActivity.changeBindStatu starts: ShareSDK reports success, failure or
 * cancellation through onComplete, onError or onCancel. Each handler is declared native, and the
 * owning activity is kept so they can reach its state.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ali.fixHelper;

import java.util.HashMap;

class SocialAccountBindActivity$2
  implements PlatformActionListener
{
  SocialAccountBindActivity this$0;
  
  // Method bodies are supplied at runtime by the hot-fix loader
  static {
    fixHelper.fixfunc(new int[]{1071, 1072, 1073, 1074});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists2.class.toString();
    }
  }
  
  /**
   * The activity attaches this listener to the same Platform instance it stores in its platform
   * field, right after calling authorize().
   */
  SocialAccountBindActivity$2(SocialAccountBindActivity activity) {
    this$0 = activity;
  }
  
  @Override
  public native void onCancel(Platform platform, int action);
  
  @Override
  public native void onComplete(Platform platform, int action, HashMap<String, Object> result);
  
  @Override
  public native void onError(Platform platform, int action, Throwable error);
}
