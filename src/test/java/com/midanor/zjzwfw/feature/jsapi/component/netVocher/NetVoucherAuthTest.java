package com.midanor.zjzwfw.feature.jsapi.component.netVocher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A page asks for the network-ID voucher check (biz.user.netVoucherAuth): the police face check
 * comes first, and it ends without the liveness licence (the licence server refuses it), so the
 * voucher password is not asked for and the page hears that the check failed.
 */
@RunWith(RobolectricTestRunner.class)
public class NetVoucherAuthTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void undo() {
        SignedIn.out();
    }

    @Test
    public void theFaceCheckEndsWithoutTheLicenceAndThePageHearsIt() throws Exception {
        SignedIn.account(app, "13900000406");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        OpenedPages.H5Page h5 = new OpenedPages.H5Page(app, PortalServer.baseUrl() + "/h5/guide/1");
        String call = h5.send("biz.user.netVoucherAuth", new JSONObject().fluentPut("bizNo", "NV-0406"));
        Intent face = OpenedPages.nextStarted(h5.page, SilentLivenessActivity.class);
        Activity check = Robolectric.buildActivity(SilentLivenessActivity.class, face).create().get();
        shadowOf(h5.page).receiveResult(face, shadowOf(check).getResultCode(), null);

        JSONObject failed = h5.awaitAnswer(call);
        assertFalse(failed.toJSONString(), failed.getBooleanValue("success"));
        assertNull(shadowOf(h5.page).getNextStartedActivity());
    }
}
