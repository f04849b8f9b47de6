package com.midanor.zhengwuwang.ddhybridengine.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.gov.android.launch.GovLauncher;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * biz.user.getUserInfo as a page in the DD container asks for it: signed out, the page hears
 * "尚未登录" and the login screen opens; signed in on a host the white list doesn't hold, it hears
 * "无法获取" while the container fetches the white list again; once the server's list holds the
 * page's host, the page gets the user's details. login and getUserType follow the account.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Test
    public void userInfoNeedsASignedInUserAndAWhiteListedPage() throws Exception {
        PortalServer.ensureStarted();
        String url = PortalServer.baseUrl() + "/h5/notes.html";
        BridgeActivity page = DdPage.start(url, "个人信息").get();
        BridgeWebView web = DdPage.web(page);
        try {
            AccountHelper.accessToken = "";
            String answer = DdPage.callFrom(web, url, "cb_1", "biz.user.getUserInfo", "{}");
            assertTrue(answer, answer.contains("cb_1") && answer.contains("尚未登录"));
            assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

            AccountHelper.accessToken = "token-7";
            AccountHelper.accountType = AccountHelper.TYPE_PERSON;
            SharedPreferencesUtil.putString("orginal_login_name", "zhangsan01");
            WhiteListData.remoteWhiteList.clear();
            answer = DdPage.callFrom(web, url, "cb_2", "biz.user.getUserInfo", "{}");
            assertTrue(answer, answer.contains("cb_2") && answer.contains("无法获取"));

            Await.waitFor(() -> WhiteListData.remoteWhiteList.contains("127.0.0.1"));
            answer = DdPage.callFrom(web, url, "cb_3", "biz.user.getUserInfo", "{}");
            assertTrue(answer, answer.contains("cb_3") && answer.contains("zhangsan01"));
        } finally {
            AccountHelper.accessToken = "";
            AccountHelper.accountType = AccountHelper.TYPE_VISITOR;
        }
    }

    /**
     * login and getUserType: a signed-out page is told so and sent to the sign-in screen; once a
     * person is signed in, the page hears the user type and a second sign-in is refused.
     */
    @Test
    public void loginAndUserTypeFollowTheSignedInAccount() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        try {
            SignedIn.out();
            String type = DdPage.call(web, "biz.user.getUserType", "{}");
            assertTrue(type, type.contains("尚未登录"));
            DdPage.call(web, "biz.user.login", "{}");
            ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(111, login.requestCode);

            SignedIn.account(RuntimeEnvironment.getApplication(), "13900000002");
            type = DdPage.call(web, "biz.user.getUserType", "{}");
            assertTrue(type, type.matches("(?s).*userType\\W+1\\W.*"));
            String again = DdPage.call(web, "biz.user.login", "{}");
            assertTrue(again, again.contains("已经登录了"));
        } finally {
            SignedIn.out();
        }
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}

