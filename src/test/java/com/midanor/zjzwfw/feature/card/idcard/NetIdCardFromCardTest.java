package com.midanor.zjzwfw.feature.card.idcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.hzzwfw.utils.MiniAppUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The network ID card from the certificate strip (MiniAppUtil.openCardMiniApp with the card's sign
 * "net", which the app shows on its own page): the holder's NetIdCardActivity shows the card's
 * masked name and ID number from app_api/card/cardDetail. (The seeded 13900000402 holds the card
 * and is this test's own.)
 */
@RunWith(RobolectricTestRunner.class)
public class NetIdCardFromCardTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void theHoldersCardShowsItsMaskedHolder() throws Exception {
        SignedIn.account(RuntimeEnvironment.getApplication(), "13900000402");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> card = new HashMap<>();
        card.put("cardName", "网络身份证");
        card.put("sign", "net");
        card.put("relation", "1");
        card.put("userOwn", "0");
        MiniAppUtil.openCardMiniApp(home, card);

        Intent show = shadowOf(home).getNextStartedActivity();
        assertEquals(NetIdCardActivity.class.getName(), show.getComponent().getClassName());
        NetIdCardActivity page = Robolectric.buildActivity(NetIdCardActivity.class, show).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        Await.waitFor(() -> name != null && name.getText().length() > 0);
        assertEquals("姓    名  *八", name.getText().toString());
        assertEquals("身份证  3301**********1252", ((TextView) page.findViewById(R.id.tv_id_card)).getText().toString());
    }
}
