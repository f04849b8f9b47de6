package com.midanor.zjzwfw.feature.card.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.hzzwfw.utils.MiniAppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The network ID card from the certificate strip for a person who holds none (MiniAppUtil, card
 * sign "net"): the person's own Alipay face check (the test's setting on the stand-in) and the
 * bind check open NetIdCardActivity's bind; a card not opened at a terminal, the authorisation
 * granted, the police face check ends without the liveness licence (the licence server refuses
 * it): the page tells so and the card stays unbound. (The seeded 13900000407 is this test's own.)
 */
@RunWith(RobolectricTestRunner.class)
public class NetIdCardBindTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void undo() {
        ServiceImpl.setPassedForTest(false);
        SignedIn.out();
    }

    @Test
    public void aPersonWithoutTheCardIsStoppedAtThePoliceFaceCheck() throws Exception {
        SignedIn.account(app, "13900000407");
        ServiceImpl.setPassedForTest(true);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> card = new HashMap<>();
        card.put("cardName", "网络身份证");
        card.put("sign", "net");
        card.put("relation", "1");
        card.put("userOwn", "1");
        MiniAppUtil.openCardMiniApp(home, card);

        NetIdCardActivity page = Robolectric.buildActivity(NetIdCardActivity.class,
                OpenedPages.nextStarted(home, NetIdCardActivity.class)).setup().get();
        page.findViewById(R.id.rbtn_no).performClick();
        page.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("身份证  3301**********1237", ((TextView) page.findViewById(R.id.tv_id_card)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        page.findViewById(R.id.btn_grant).performClick();
        Intent face = OpenedPages.nextStarted(page, SilentLivenessActivity.class);
        Activity check = Robolectric.buildActivity(SilentLivenessActivity.class, face).create().get();
        shadowOf(page).receiveResult(face, shadowOf(check).getResultCode(), null);

        Await.waitFor(() -> "授权文件不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NetIdCardInfoFragment);
    }
}
