/*
 * Module entry that publishes the HTTP service singleton in ServiceManager under the
 * IZWHttpService interface name on load and removes it by the same key on unload; lazy loading
 * does nothing.
 */
package com.ali.zw.network.module;

import com.ali.zw.network.network.ZWHttpService;
import com.ali.zw.servicebus.manager.ServiceManager;
import com.ali.zwinterface.api.moduleservice.IModuleService;
import com.ali.zwinterface.api.network.IZWHttpService;

public class ZWHttpServiceModule implements IModuleService {

  @Override
  public void loadModule() {
    ServiceManager.getInstance().registerService(IZWHttpService.class.getName(), ZWHttpService.getInstance());
  }

  @Override
  public void loadModuleLazy() {

  }

  @Override
  public void unloadModule() {
    ServiceManager.getInstance().unRegisterService(IZWHttpService.class.getName());
  }
}
