package com.alibaba.gov.android.licensecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.licensecenter.activity.LicenseAddActivity;
import com.alibaba.gov.android.licensecenter.activity.LicenseCenterActivity;
import com.alibaba.gov.android.licensecenter.activity.LicenseMyActivity;
import com.alibaba.gov.android.login.ScriptWebViewShadow;
import com.alibaba.gov.android.login.api.ZWLoginApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.user.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.com.norronix.Cards;
import server.PortalServer;

/**
 * "My licences" (IEPLicenseCenterService.start("epgov://license/my") -> LicenseMyActivity) draws one card a licence that the
 * server stand-in's relationList gives the signed-in user, through the page's template and the
 * asset parser; a card's tap shows the page's notice. Signed out, the server refuses and the
 * empty template is drawn, as for a person who holds none. The add page lists the kinds of licence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ScriptWebViewShadow.class)
public class LicenceListTest {

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void signOut() {
        UserInfoManager.getInstance().clearUserInfo();
    }

    private static List<String> cards(Activity page, int expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && texts.size() < expected; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            texts = Cards.texts(page);
        }
        return texts;
    }

    /** As the wallet opens its pages: IEPLicenseCenterService.start(page id), from the page in front. */
    private static <T extends Activity> T open(String pageId, Class<T> page) {
        Robolectric.buildActivity(Activity.class).setup();
        ((IEPLicenseCenterService) ServiceManager.getInstance().getService(IEPLicenseCenterService.class.getName())).start(pageId);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(page, open).setup().get();
    }

    private static Activity openMyLicences() {
        return open("epgov://license/my", LicenseMyActivity.class);
    }

    @Test
    public void theAddPageListsTheKindsOfLicence() throws Exception {
        Activity page = open("epgov://license/add", LicenseAddActivity.class);
        assertEquals("[居民身份证 浙江省公安厅, 机动车驾驶证 杭州市公安局交通警察支队, 杭州示例科技有限公司 营业执照]", cards(page, 3).toString());
    }

    /** The seeded person (the holder of two licences, and the grantee of an organisation's) signs in to the SDK. */
    private static void signIn() {
        signIn("13900000000");
    }

    private static void signIn(String phone) {
        IZWHttpService http = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        JSONObject login = JSONObject.parseObject((String) http.executeSync(new ZWLoginApi(phone, "Portal@2026")).getResult());
        UserInfo user = new UserInfo();
        user.setToken(login.getJSONObject("data").getString("gsid"));
        UserInfoManager.getInstance().injectUserInfo(user);
    }

    @Test
    public void theSignedInUsersLicencesAreDrawnAsCards() throws Exception {
        signIn();
        Activity page = openMyLicences();
        List<String> titles = cards(page, 2);
        assertEquals("[居民身份证 浙江省公安厅, 机动车驾驶证 杭州市公安局交通警察支队]", titles.toString());

        Cards.of(page).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView notice = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("系统维护中，请稍后查看", notice.getText().toString());
    }

    /** The wallet's second tab lists what others authorised to the user, after the first tab's own licences. */
    @Test
    public void theWalletsSecondTabDrawsTheLicencesAuthorisedToTheUser() throws Exception {
        signIn();
        Activity wallet = open("epgov://license/tab", LicenseCenterActivity.class);
        assertEquals("[居民身份证 浙江省公安厅, 机动车驾驶证 杭州市公安局交通警察支队, 杭州示例科技有限公司 营业执照]",
                cards(wallet, 3).toString());
    }

    /** A person who holds no licence gets the empty page too. */
    @Test
    public void withoutLicencesTheEmptyPageIsDrawn() throws Exception {
        signIn("13900000401");
        assertEquals("[暂无证照]", cards(openMyLicences(), 1).toString());
    }

    @Test
    public void signedOutTheEmptyPageIsDrawn() throws Exception {
        Activity page = openMyLicences();
        assertEquals("[暂无证照]", cards(page, 1).toString());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
