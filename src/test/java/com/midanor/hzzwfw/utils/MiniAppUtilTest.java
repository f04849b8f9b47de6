package com.midanor.hzzwfw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthLevelActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import cn.com.norronix.SignedIn;

/**
 * A certificate card's tap (MiniAppUtil.openCardMiniApp, from the old home's card strip and the
 * certificate lists): a card that needs linking asks a signed-out user to sign in and an
 * unverified one to raise the level, a card under maintenance says so, and the holder's card
 * opens its own link with the holder's status and the card's colour.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniAppUtilTest {

    @After
    public void signOut() {
        AccountHelper.accessToken = "";
        AccountHelper.accountAuthLevel = AccountHelper.AUTH_LEVEL_NONE;
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void cardOpensPastSignInLevelAndMaintenance() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> card = new HashMap<>();
        card.put("cardName", "社会保障卡");
        card.put("relation", "1");
        card.put("userOwn", "0");
        card.put("detailType", "3");
        card.put("cardUrl", "zwfw://card/socialCard");
        card.put("bgColor", "#E8743B");

        MiniAppUtil.openCardMiniApp(home, card);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AccountHelper.accessToken = "token";
        MiniAppUtil.openCardMiniApp(home, card);
        Dialog level = ShadowDialog.getLatestDialog();
        assertEquals("您的用户认证等级较低，暂无法使用该服务", ((TextView) level.findViewById(R.id.tv_dialog_title)).getText().toString());
        level.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(AuthLevelActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AccountHelper.accountAuthLevel = AccountHelper.AUTH_LEVEL_SENIOR;
        card.put("status", "1");
        MiniAppUtil.openCardMiniApp(home, card);
        TextView maintenance = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("社会保障卡系统维护中，请稍后查看", maintenance.getText().toString());
        assertNull(shadowOf(home).getNextStartedActivity());

        card.remove("status");
        MiniAppUtil.openCardMiniApp(home, card);
        assertEquals("zwfw://card/socialCard?userOwnStatus=1&bgColor=%23E8743B",
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
