package com.ali.zw.biz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.widget.FirstAlertDialog;
import com.midanor.zjzwfw.feature.other.AppIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first-run page: the app intro's privacy dialog, once agreed, opens FristLayoutActivity,
 * whose "ok" closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FristLayoutTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void agreeingToThePrivacyTipOpensTheFirstRunPage() {
        SharedPreferencesUtil.putString(FirstAlertDialog.class.getName(), "0");
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(id("tv_dialog_agree")).performClick();
        ShadowActivity.IntentForResult first = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(FristLayoutActivity.class.getName(), first.intent.getComponent().getClassName());

        FristLayoutActivity page = Robolectric.buildActivity(FristLayoutActivity.class, first.intent).setup().get();
        page.findViewById(id("ok")).performClick();
        assertTrue(page.isFinishing());
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
