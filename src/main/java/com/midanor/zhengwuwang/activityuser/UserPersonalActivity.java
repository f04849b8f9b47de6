package com.midanor.zhengwuwang.activityuser;

import android.support.v4.app.Fragment;

import com.alibaba.zjzwfw.me.meFragment.MeFragment;
import com.midanor.zhengwuwang.bean.LegalPersonSettingInfo;
import com.midanor.zhengwuwang.bean.PersonalMsgInfo;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;

/**
 * The older app's personal centre under its old name: the live personal centre
 * (com.alibaba.zjzwfw.me.UserPersonalActivity, which shows the "me" page). When the older
 * controllers report new user data, messages or a new head picture for this screen, the page
 * it shows loads them afresh.
 */
public class UserPersonalActivity extends com.alibaba.zjzwfw.me.UserPersonalActivity {

    public void initUserData(PersonalSettingInfo personalSettingInfo) {
        refreshMePage();
    }

    public void initUserData(LegalPersonSettingInfo legalPersonSettingInfo) {
        refreshMePage();
    }

    public void getMsgList(PersonalMsgInfo personalMsgInfo) {
        refreshMePage();
    }

    public void updateIcon() {
        refreshMePage();
    }

    private void refreshMePage() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                ((MeFragment) fragment).updateView();
            }
        }
    }
}
