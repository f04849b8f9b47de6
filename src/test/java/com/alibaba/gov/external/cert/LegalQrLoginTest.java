package com.alibaba.gov.external.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.zjzwfw.scan.ScanCodeResultHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * An organisation's sign-in by a scanned code (a scan result marked "qrCodeFlag":"icinfo", as
 * ScanCodeResultHelper reads it): signed out, as a person, or as an organisation below level 3 it is
 * refused with its reason; for a level-3 organisation (LegalCertHelper.setInfo, as the
 * organisation's sign-in sets it) the certificate SDK is started (LegalCertHelper.qrLogin,
 * CertIdServiceImpl), whose init its authorisation service refuses: no page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegalQrLoginTest {

    private static final String CODE = "{\"qrCodeFlag\":\"icinfo\",\"qrId\":\"Q20261215001\"}";

    private Activity host;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void signOut() {
        AccountHelper.accessToken = "";
        AccountHelper.accountType = AccountHelper.TYPE_VISITOR;
        AccountHelper.accountAuthLevel = AccountHelper.AUTH_LEVEL_NONE;
        LegalCertHelper.setInfo(null);
    }

    @Test
    public void onlyALevelThreeOrganisationUsesItsCertificateForTheScannedCode() throws Exception {
        ScanCodeResultHelper scanned = new ScanCodeResultHelper(host);
        scanned.handleResult(CODE);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        AccountHelper.accessToken = "token-of-the-organisation";
        AccountHelper.accountType = AccountHelper.TYPE_PERSON;
        scanned.handleResult(CODE);
        assertEquals("当前功能仅支持法人，请切换帐号重试", ShadowToast.getTextOfLatestToast());

        AccountHelper.accountType = AccountHelper.TYPE_LEGAL;
        AccountHelper.accountAuthLevel = AccountHelper.AUTH_LEVEL_PRIMARY;
        scanned.handleResult(CODE);
        assertEquals("当前帐号等级不足，请提升帐号等级", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        AccountHelper.accountAuthLevel = AccountHelper.AUTH_LEVEL_SENIOR;
        LegalCertHelper.setInfo(new LegalCertHelper.LegalInfo("u1001", "13900000000", "330106199001011234", "张三", "1"));
        scanned.handleResult(CODE);
        // The certificate SDK's init is refused by its authorisation service: no page opens.
        Await.waitFor(() -> "系统错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
