package com.alibaba.gov.android.messagecenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.util.concurrent.TimeUnit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.api.ZWLoginApi;
import com.alibaba.gov.android.messagecenter.personalmsg.PersonalMsgRemoteModel;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.user.UserInfoManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * The personal message centre as its presenter drives it (PersonalMsgRemoteModel over the app's
 * HTTP service and the signed-in user's token) against the server stand-in: no list before sign-in,
 * then each person's own messages: paging, reading one, deleting one and reading all, each reflected in the unread count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // as PortalSignInTest: GovLauncher.init on a plain Application
public class PersonalMessageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The SDK's user that the test signed in goes (all test classes share one JVM). */
    @After
    public void signOut() throws Exception {
        UserInfoManager.getInstance().clearUserInfo();
        PortalServer.forgetMessages("13900000000"); // the person's messages, one deleted and all read, as seeded
    }

    @Test
    public void inboxOfTheSignedInUser() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        PersonalMsgRemoteModel model = new PersonalMsgRemoteModel();
        UserInfoManager.getInstance().clearUserInfo();
        try {
            first(model.fetchPersonalMessage(""));
            fail("the list needs a signed-in user");
        } catch (RuntimeException expected) {
            assertEquals("not login", expected.getMessage());
        }

        signIn("13900000401"); // another person: none of the messages are that person's
        assertEquals(0, first(model.fetchPersonalMessage("")).getJSONObject("data").getJSONArray("data").size());
        signIn("13900000000");
        JSONArray first = first(model.fetchPersonalMessage("")).getJSONObject("data").getJSONArray("data");
        assertEquals(3, first.size());
        assertEquals("M003", first.getJSONObject(0).getString("messageId"));
        int unread = first(model.getUnreadNum());
        JSONArray after = first(model.fetchPersonalMessage("M002")).getJSONObject("data").getJSONArray("data");
        assertEquals("M001", after.getJSONObject(0).getString("messageId"));

        assertTrue(first(model.markMessageRead("M003")).getBooleanValue("success"));
        assertEquals(unread - 1, (int) first(model.getUnreadNum()));
        assertTrue(first(model.deleteMessage("M001")).getBooleanValue("success"));
        assertFalse(first(model.deleteMessage("M001")).getBooleanValue("success"));
        assertTrue(first(model.markMessageAllRead()).getBooleanValue("success"));
        assertEquals(0, (int) first(model.getUnreadNum()));
    }

    private static void signIn(String phone) {
        IZWHttpService http = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        JSONObject login = JSONObject.parseObject((String) http.executeSync(new ZWLoginApi(phone, "Portal@2026")).getResult());
        UserInfo user = new UserInfo();
        user.setToken(login.getJSONObject("data").getString("gsid"));
        UserInfoManager.getInstance().injectUserInfo(user);
    }

    /** The first item of a call, idling the main looper that the HTTP callbacks are posted to meanwhile. */
    private static <T> T first(Observable<T> call) {
        TestObserver<T> observer = call.take(1).test();
        for (int i = 0; i < 1000 && !observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the call ends within 10 s", observer.isTerminated());
        if (observer.errorCount() > 0) {
            Throwable e = observer.errors().get(0);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        return observer.values().get(0);
    }
}
