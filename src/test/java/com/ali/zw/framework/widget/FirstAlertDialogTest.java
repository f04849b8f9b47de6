package com.ali.zw.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.ali.zw.biz.main.FristLayoutActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.feature.other.AppIntroActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The privacy agreement of a first run: the intro screen (which the web page of a first start opens)
 * asks for it until it is agreed; agreeing is kept and leads on, refusing closes the intro.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstAlertDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    private static Dialog introAsks(Activity[] intro) {
        intro[0] = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FirstAlertDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeingIsKeptAndLeadsOn() {
        Activity[] intro = new Activity[1];
        Dialog dialog = introAsks(intro);
        dialog.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", SharedPreferencesUtil.getString(FirstAlertDialog.TAG, "0"));
        assertEquals(FristLayoutActivity.class.getName(),
                shadowOf(intro[0]).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Robolectric.buildActivity(AppIntroActivity.class).setup();
        assertSame("asked no more", dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingClosesTheIntro() {
        Activity[] intro = new Activity[1];
        introAsks(intro).findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(intro[0].isFinishing());
        assertEquals("0", SharedPreferencesUtil.getString(FirstAlertDialog.TAG, "0"));
    }
}
