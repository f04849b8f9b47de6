package com.midanor.zhengwuwang.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ali.zw.biz.common.UpdateAppController;
import com.ali.zw.biz.common.activity.UserAgreementActivity;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.dao.gen.DaoMaster;
import com.ali.zw.framework.tools.db.UpdateOpenHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The older app's base classes as the live screens use them: a BaseActivity screen (the user
 * agreement) sets its layout, binds its views, reads its intent and fills them in onCreate and
 * joins the app's activity stack; a BaseController listens on the EventBus, knows its screen is not
 * in front before onResume, and keeps cached answers in the app database, one per key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {
    private UpdateAppController controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.unregisterEventBus();
        }
        BaseApplication.sActivityList.clear();
    }

    @Test
    public void screenIsBoundFilledAndStackedOnCreate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class);
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, intent).create().start().get();
        TextView title = activity.findViewById(com.ali.zw.router.R.id.tv_title);
        assertEquals("用户协议", title.getText().toString());
        assertTrue(BaseApplication.sActivityList.contains(activity));
    }

    @Test
    public void controllerFollowsItsScreenAndCachesByKey() {
        ActivityController<UserAgreementActivity> screen = Robolectric.buildActivity(UserAgreementActivity.class).create().start();
        controller = new UpdateAppController(screen.get());
        assertTrue(EventBus.getDefault().isRegistered(controller));
        assertFalse(controller.isCurrentResumed());

        BaseApplication.sDaoSession = new DaoMaster(new UpdateOpenHelper(RuntimeEnvironment.getApplication(),
                "zhengwuwang.db", null).getWritableDatabase()).newSession();
        assertNull(controller.getCacheData("selectCategory"));
        controller.setCacheData("selectCategory", "{\"v\":1}");
        controller.setCacheData("selectCategory", "{\"v\":2}");
        assertEquals("{\"v\":2}", controller.getCacheData("selectCategory").getData());
    }
}
