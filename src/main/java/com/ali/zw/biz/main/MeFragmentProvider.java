/*
 * Supplies the user center tab fragment by looking up the IUserCenter service in ServiceManager
 * and asking it to create one. It returns null when that service is not registered.
 */
package com.ali.zw.biz.main;

import android.support.v4.app.Fragment;

import com.alibaba.gov.android.api.tab.IFragmentProviderService;
import com.alibaba.gov.android.api.usercenter.IUserCenter;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class MeFragmentProvider implements IFragmentProviderService {
    @Override
    public Fragment getFragment() {

        IUserCenter  iUserCenter = (IUserCenter)ServiceManager.getInstance().getService(IUserCenter.class.getName());
        if(iUserCenter != null){
            return iUserCenter.getFragmentManager().createFragment();
        }else{
            return null;
        }
    }
}
