package com.ali.zw.biz.account.ui.legal.authlevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.LegalAccountRepo;
import com.ali.zw.biz.account.model.LoginBody;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PortalServer;

/**
 * A page in the DD container asking for the real-name ways (biz.navigation.open, pageId
 * "authentication") of a signed-in legal person: AuthWaysLegalPersonActivity shows the
 * organisation's name and codes from the account.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalAuthWaysTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void legalPersonSeesTheOrganisationsRealNameWays() throws Exception {
        AccountManager.getInstance(app).updateAccountInfo(Await.result(LegalAccountRepo.Companion.getInstance().legalLogin(
                new LoginBody("91330100MA2B000001", "Legal@2026", "", "device-1", "", "330106", "1", null, "")).test()));
        BridgeActivity page = DdPage.open();
        DdPage.call(DdPage.web(page), "biz.navigation.open", "{\"pageId\":\"authentication\"}");
        Intent ways = shadowOf(page).getNextStartedActivity();
        assertEquals(AuthWaysLegalPersonActivity.class.getName(), ways.getComponent().getClassName());

        AuthWaysLegalPersonActivity screen = Robolectric.buildActivity(AuthWaysLegalPersonActivity.class, ways).setup().get();
        assertEquals("杭州示例科技有限公司", ((TextView) screen.findViewById(id("tv_fr_name"))).getText().toString());
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
