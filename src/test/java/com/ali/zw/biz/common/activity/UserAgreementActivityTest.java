package com.ali.zw.biz.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.gov.android.launch.GovLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The login and registration screens open the user agreement with an explicit Intent; it shows the
 * title and the agreement text, and its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserAgreementActivityTest {

    @Test
    public void showsAgreementAndBackCloses() {
        butterknife.internal.ClickDebounce.reset(); // its back button is ButterKnife's
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        Intent intent = new Intent(app, UserAgreementActivity.class);
        ActivityController<UserAgreementActivity> controller = Robolectric.buildActivity(UserAgreementActivity.class, intent).create().start();
        UserAgreementActivity activity = controller.get();

        TextView title = activity.findViewById(com.ali.zw.router.R.id.tv_title);
        TextView content = activity.findViewById(com.alibaba.gov.android.usercenter.R.id.tv_content);
        assertEquals("用户协议", title.getText().toString());
        assertTrue(content.getText().toString().startsWith("欢迎您在“浙江政务服务网”注册"));

        activity.findViewById(com.ali.zw.router.R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
