/*
 * Holds one process-wide Application reference set by injectApplication, which also gives it to
 * ActivityManager's shared instance for lifecycle callback registration; getApplication returns
 * null until injection happens.
 */
package com.alibaba.gov.android.foundation;

import android.app.Application;

import com.alibaba.gov.android.foundation.manager.ActivityManager;

public class ApplicationAgent {

  private static Application sApplication;

  /**
   * 请务必先调用此方法将 Application 对象注入，后续才能正确使用 Application Context.
   *
   * @param application 你的工程 Application 实例
   */
  public static void injectApplication(Application application) {
    sApplication = application;
    registerActivityLifecycleCallback(application);
  }

  /**
   * A later injection replaces the stored reference.
   */
  public static Application getApplication() {
    return sApplication;
  }

  private static void registerActivityLifecycleCallback(Application application) {
    ActivityManager.getInstance().registerActivityLifecycleCallbacks(application);
  }
}
