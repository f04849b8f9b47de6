/*
 * Module lifecycle hooks for the cashier desk: loading registers the single ZWCashierDesk instance
 * with the service bus under the ICashierService class name, while lazy loading and unloading do
 * nothing.
 */
package com.alibaba.gov.android.cashierdesk.module;

import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.cashierdesk.common.ZWCashierDesk;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Module 加载入口
 */
public class CashierDeskModule implements IModuleService {

    @Override
    public void loadModule() {
        // 模块初始化，注册收银台服务
        ServiceManager.getInstance().registerService(ICashierService.class.getName(), ZWCashierDesk.getInstance());
    }

    @Override
    public void loadModuleLazy() {
        // 模块懒加载
    }

    @Override
    public void unloadModule() {
        // 模块卸载
    }
}
