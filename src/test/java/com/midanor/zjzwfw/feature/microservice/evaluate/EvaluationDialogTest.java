package com.midanor.zjzwfw.feature.microservice.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ali.zw.biz.rxdatasource.module.evaluate.EvaluateRepo;
import com.eldero.android.zhejiang.activity.R;
import com.google.gson.Gson;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;
import cn.com.norronix.SignedIn;

/**
 * Rating a service when leaving its page: a signed-in user who stayed over ten seconds on a
 * service opened from a tile is offered the rating dialog (the tags from the server stand-in);
 * a rating needs a star, and once sent the server takes no second one.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** As PersonalProfileTest: the user signs out and the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void ratingOfferedOnLeavingAServiceAfterTenSeconds() throws Exception {
        // signed in on the live sign-in, whose token the service page reads
        SignedIn.person();

        ExhibitionServiceBean tile = new Gson().fromJson("{\"serviceId\":7001,\"serviceName\":\"居民身份证换领\","
                + "\"serviceImg\":\"" + PortalServer.baseUrl() + "/h5/img/S001.png\",\"url\":\""
                + PortalServer.baseUrl() + "/h5/guide/S001\",\"status\":1,\"type\":1,\"level\":1}", ExhibitionServiceBean.class);
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, tile);
        Intent opened = shadowOf(card).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), opened.getComponent().getClassName());
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class, opened).setup().get();
        for (int i = 0; i < 100; i++) { // the page asks whether this user may rate it, then for the tags
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);

        page.findViewById(com.ali.zw.router.R.id.rl_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rating = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("evaluate");
        assertNotNull("the rating dialog instead of closing", rating);
        assertFalse(page.isFinishing());
        Dialog dialog = rating.getDialog();
        RecyclerView tags = dialog.findViewById(R.id.rv_tag);
        assertEquals(5, tags.getAdapter().getItemCount());

        dialog.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((RadioButton) dialog.findViewById(R.id.rbtn4)).setChecked(true);
        ((CheckBox) tags.getChildAt(1).findViewById(R.id.cb_tag)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("指引很清楚");
        dialog.findViewById(R.id.btn_commit).performClick();
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(page.isFinishing());

        // the server now answers that this user has rated the service
        assertFalse(EvaluateRepo.getInstance().checkEvaluateState(com.ali.zw.biz.account.helper.AccountHelper.accessToken, 7001).timeout(10, java.util.concurrent.TimeUnit.SECONDS).blockingGet().canEvaluate());
    }

    /** A service tile without a picture: leaving after ten seconds still offers the rating. */
    @Test
    public void ratingOfferedOnLeavingAServiceWithoutAPicture() throws Exception {
        SignedIn.person();

        ExhibitionServiceBean tile = new Gson().fromJson("{\"serviceId\":7002,\"serviceName\":\"不动产登记查询\",\"url\":\""
                + PortalServer.baseUrl() + "/h5/notes.html\",\"status\":1,\"type\":1,\"level\":1}", ExhibitionServiceBean.class);
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, tile);
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100; i++) { // the page asks whether this user may rate it, then for the tags
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);

        page.findViewById(com.ali.zw.router.R.id.rl_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the rating dialog", page.getSupportFragmentManager().findFragmentByTag("evaluate"));
        assertFalse(page.isFinishing());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("in time", done.getAsBoolean());
    }
}
