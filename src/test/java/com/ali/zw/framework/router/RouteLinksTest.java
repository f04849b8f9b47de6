package com.ali.zw.framework.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.common.site.event.GlobalSiteChangeEvent;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * zwfw:// links as another app or a page hands them to RouteActivity: each host (and path) opens
 * its one screen; a signed-out user is sent to sign in first where the screen needs an account;
 * a link's siteCode switches the app to that district.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteLinksTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        AccountHelper.accessToken = "";
        SignedIn.out(); // the app's user manager goes with the app
    }

    /** The screens the link opened, in order (short class names). */
    private static List<String> open(String link) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        List<String> screens = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                String name = next.getComponent().getClassName();
                screens.add(name.substring(name.lastIndexOf('.') + 1));
            }
            if (!screens.isEmpty()) {
                break;
            }
            Thread.sleep(5);
        }
        return screens;
    }

    private static void check(String[][] table) throws InterruptedException {
        for (String[] row : table) {
            List<String> expected = new ArrayList<>();
            for (int i = 1; i < row.length; i++) {
                expected.add(row[i]);
            }
            assertEquals(row[0], expected, open(row[0]));
        }
    }

    @Test
    public void eachHostOpensItsScreen() throws Exception {
        check(new String[][]{
                {"zwfw://login/legal_auth?authCode=a1", "ZWLoginAuthActivity"},
                {"zwfw://userCenter", "LoginActivity"},
                {"zwfw://personalMessage", "LoginActivity"},
                {"zwfw://userCenterCerClamps", "LoginActivity"},
                {"zwfw://app?appId=1001", "ZwfwAppIdActivity"},
                {"zwfw://exhibition?id=7", "ZwfwExhibitionIdActivity"},
                {"zwfw://pageexhibition?id=7", "SpecialDetailsActivity"},
                {"zwfw://bridge", "BridgeActivity"},
                {"zwfw://messageList", "ExpressRecordActivity"},
                {"zwfw://mainTab?tab=2", "MainActivity"},
                {"zwfw://workGuidePage?id=1", "WorkGuideActivity"},
                {"zwfw://voiceSearch", "SearchVoiceActivity"},
                {"zwfw://faceAuth", "ZWAuthLevelUpgradeActivity"},
                {"zwfw://user/authway", "ZWAuthLevelUpgradeActivity"},
                {"zwfw://card/socialCard", "SocialCardBridgeActivity"},
                {"zwfw://card/zlyCard", "ZheliyiBridgeActivity"},
                {"zwfw://card/openMedicalcard", "CardDetailActivity"},
                {"zwfw://card/unknown"},
                {"zwfw://credentials?type=1", "LicenseCenterActivity"},
                {"zwfw://servant", "ServantBridgeActivity"},
                {"zwfw://nearHallList", "PermissionActivity"},
                {"zwfw://search?keyword=social", "SearchPBKActivity"},
                {"zwfw://serviceList/local", "ServiceListActivity"},
                {"zwfw://serviceList/ultron", "ServiceListTesseractActivity"},
                {"zwfw://user/info", "UserPersonalSettingActivity"},
                {"zwfw://user/workguide", "RecordOfficeActivity"},
                {"zwfw://user/consult", "ConsultRecordActivity"},
                {"zwfw://user/complaint", "ComplaintRecordActivity"},
                {"zwfw://user/collection", "CollectionRecordActivity"},
                {"zwfw://user/express", "ExpressRecordActivity"},
                {"zwfw://user/payment", "JupiterBaseActivity$Main"},
                {"zwfw://user/subscribed", "ManageSubscribeActivity"},
                {"zwfw://tesseract?biz=guideService&siteId=330100", "SearchBootServiceActivity"},
                {"zwfw://netid/idCard", "NetIdActivity"},
                {"zwfw://universalRouter?androidPage=com.ali.zw.common.site.SiteInfoActivity&params=%7B%22from%22%3A1%7D",
                        "SiteInfoActivity"},
                {"zwfw://scanCode", "CaptureActivity"},
                {"zwfw://nosuchhost", "MainActivity"},
                {"zwfw://zwjupiter", "MainActivity"},
        });
    }

    @Test
    public void siteCodeOfALinkSwitchesTheAppsRegion() throws Exception {
        open("zwfw://mainTab?siteCode=330106");
        for (int i = 0; i < 300 && !"330106".equals(RegionUtil.getAppRegionCode()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("330106", RegionUtil.getAppRegionCode());
        assertEquals("西湖区", SharedPreferencesUtil.getString("city_location_name", ""));
        assertEquals("杭州市", SharedPreferencesUtil.getString("city_name", ""));
        GlobalSiteChangeEvent changed = EventBus.getDefault().getStickyEvent(GlobalSiteChangeEvent.class);
        assertEquals("330106", changed.siteCode);
        assertEquals("西湖区", changed.siteName);
        // taken off the bus, as the home tab that handles it does (else the next home tab shows it)
        EventBus.getDefault().removeStickyEvent(changed);
    }

    @Test
    public void signedInUserReachesTheAccountScreens() throws Exception {
        AccountHelper.accessToken = "t-1";
        check(new String[][]{
                {"zwfw://userCenter", "UserPersonalActivity"},
                {"zwfw://personalMessage", "SystemMessageActivity"},
                {"zwfw://userCenterCerClamps", "LicenseCenterActivity"},
        });
    }
}
