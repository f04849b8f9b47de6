/*
 * Scans the app's manifest meta-data and registers with ModuleManager each key whose value is the
 * module-service marker; init must run first to store the application.
 */
package com.ali.zw.launch.config;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ali.zw.launch.manager.ModuleManager;

import java.util.Set;

public class MetaDataParse implements IModuleConfigParse {

  /**
   * Meta-data value that marks its key as a module class name.
   */
  private static final String KEY_MODULE_SERVICE = "zw_module_service";

  private Application mApplication;

  @Override
  public void init(Application context) {
    mApplication = context;

  }

  @Override
  public void parseModuleConfig() {
    try {
      ApplicationInfo applicationInfo = mApplication.getPackageManager()
          .getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);

      Bundle metaData = applicationInfo.metaData;
      if (null != metaData) {
        Set<String> keySets = metaData.keySet();
        // 获取所有module信息
        for (String key : keySets) {
          Object value = metaData.get(key);
          // 对应的metaData是服务
          if (KEY_MODULE_SERVICE.equals(value)) {
            // 注册服务
            ModuleManager.getInstance().registerModule(Class.forName(key));
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
