/*
 * Implements the module's IUserCenter with one lazily created instance, returned by getInstance,
 * that hands out user-center fragment managers on request.
 */
package com.alibaba.gov.me.service;

import android.support.v4.app.Fragment;

import com.alibaba.gov.android.api.usercenter.IUCFragmentManager;
import com.alibaba.gov.android.api.usercenter.IUserCenter;
import com.alibaba.gov.me.UserCenterFragmentManager;

import java.util.ArrayList;
import java.util.List;

public class UserCenterManager implements IUserCenter {

    private static UserCenterManager manager = null;

    public List<Fragment> mFragmentList = new ArrayList<>();

    private UserCenterManager() {

    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static UserCenterManager getInstance() {
        if (manager == null) {
            manager = new UserCenterManager();
        }
        return manager;
    }

    @Override
    public IUCFragmentManager getFragmentManager() {
        // Builds a new fragment manager on each call and caches nothing.
        return new UserCenterFragmentManager();
    }

}
