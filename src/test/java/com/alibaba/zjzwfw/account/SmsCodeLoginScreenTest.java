package com.alibaba.zjzwfw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ali.zw.framework.base.BaseApplication;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.zwmonitor.ATMHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SMS-code sign-in screen as the password screen opens it for a registered phone (the
 * "phoneNumber" and "isRegister" extras): its phone fragment tells the number the code was sent to, and resuming the
 * screen reports its page to the monitor the launcher registers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsCodeLoginScreenTest {

    @After
    public void tearDown() {
        BaseApplication.sActivityList.clear();
    }

    @Test
    public void registeredPhoneScreenShowsTheNumberAndIsTheMonitoredPage() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZWMobileAuthCodeLoginActivityV3.class)
                .putExtra("phoneNumber", "13900000000")
                .putExtra("isRegister", true);
        ZWMobileAuthCodeLoginActivityV3 screen = Robolectric.buildActivity(ZWMobileAuthCodeLoginActivityV3.class, intent).setup().get();

        TextView phone = screen.getSupportFragmentManager().findFragmentById(com.eldero.android.zhejiang.activity.R.id.container)
                .getView().findViewById(com.eldero.android.zhejiang.activity.R.id.et_input_phone);
        assertTrue(phone.getText().toString().contains("13900000000"));
        assertEquals("Page_MobileAuthCodeLogin", ATMHelper.getInstance().getCurrentPage());
    }
}
