/*
 * Process-wide registry of module classes, started in two phases. Each load pass constructs a
 * fresh instance per class with its no-argument constructor, so loadModule and loadModuleLazy run
 * on different objects and none are kept.
 */
package com.ali.zw.launch.manager;

import android.content.Context;

import com.ali.zwinterface.api.moduleservice.IModuleService;

import java.util.HashSet;
import java.util.Set;

public class ModuleManager {

  /**
   * Set semantics drop duplicate registrations; iteration order is unspecified.
   */
  private Set<Class> mModuleSet = new HashSet<>();

  private ModuleManager() {

  }

  private static class ModuleManagerHolder {
    private static ModuleManager sInstance = new ModuleManager();
  }

  public static ModuleManager getInstance() {
    return ModuleManagerHolder.sInstance;
  }

  public void registerModule(Class iModuleService) {
    mModuleSet.add(iModuleService);
  }

  public void loadModule(Context context) {
    // 所有的需要及时加载的module在这里进行加载
    for (Class aClass : mModuleSet) {
      // A class that fails to construct is printed and skipped; classes not implementing
      // IModuleService are built and discarded.
      try {
        Object object = aClass.newInstance();
        if (object instanceof IModuleService) {
          ((IModuleService) object).loadModule();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void loadModuleLazy(Context context) {
    // 所有的可以延迟加载的module在这里进行加载
    for (Class aClass : mModuleSet) {
      try {
        Object object = aClass.newInstance();
        if (object instanceof IModuleService) {
          ((IModuleService) object).loadModuleLazy();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
