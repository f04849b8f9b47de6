package com.alibaba.zjzwfw.messageCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.gov.android.api.messagecenter.IEGMessageCenterService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * The message centre module (manifest module meta-data): registers the IEGMessageCenterService
 * that NotificationCenterActivity asks for its page and the epgov://messageCenter route opens.
 * The page is NotificationCenterFragment on the tab its host activity was opened with.
 */
public class MessageCenterModuleService implements IModuleService, IEGMessageCenterService {

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IEGMessageCenterService.class.getName(), this);
    }

    @Override
    public void loadModuleLazy() {
    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IEGMessageCenterService.class.getName());
    }

    @Override
    public void showMessageCenter(Context context) {
        Intent intent = NotificationCenterActivity.intentFor(context, NotificationCenterActivity.TAB_MESSAGE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getMessageCenterFragment(Context context) {
        int tab = context instanceof Activity
                ? ((Activity) context).getIntent().getIntExtra(NotificationCenterFragment.ARG_POSITION, 0) : 0;
        return NotificationCenterFragment.newInstance(true, tab);
    }
}
