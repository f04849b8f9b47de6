package com.midanor.zhengwuwang.activityuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.alibaba.gov.android.launch.GovLauncher;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.feature.account.personal.FoundAccountActivity;
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Real-name authentication with an ID number another account already holds (ZmCertPresenter's
 * IdCardConflictException): the common alert names that account, cancel only closes it, and
 * "retrieve account" hands the ID, name, phone and serial number to account recovery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdCardConflictTest {

    @Test
    public void conflictOffersToRetrieveTheOldAccount() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        new ZhengwuwangApplication().setDatabase();
        IdentityAuthenticationActivity page = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        FoundAccountOldAccountBean old = new FoundAccountOldAccountBean("张三", "zhangsan01", "330106199001011234",
                "13900000001", "S-77", null);

        page.onIdCardConflict(old);
        Dialog alert = ShadowDialog.getLatestDialog();
        String tip = ((TextView) alert.findViewById(R.id.tv_tip)).getText().toString();
        assertTrue(tip, tip.contains("zhangsan01") && tip.contains("13900000001"));
        alert.findViewById(R.id.tv_cancel).performClick();
        assertFalse(alert.isShowing());
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        page.onIdCardConflict(old);
        alert = ShadowDialog.getLatestDialog();
        assertEquals("取回账号", ((TextView) alert.findViewById(R.id.tv_confirm)).getText().toString());
        alert.findViewById(R.id.tv_confirm).performClick();
        Intent recovery = shadowOf(page).getNextStartedActivity();
        assertEquals(FoundAccountActivity.class.getName(), recovery.getComponent().getClassName());
        assertEquals("330106199001011234", recovery.getStringExtra("id_card"));
        assertFalse(alert.isShowing());
    }
}
