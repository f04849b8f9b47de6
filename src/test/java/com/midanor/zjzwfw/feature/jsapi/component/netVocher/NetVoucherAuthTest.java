package com.midanor.zjzwfw.feature.jsapi.component.netVocher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;
import com.eldero.android.zhejiang.activity.R;
import com.sensetime.liveness.auth.PoliceAuthPresenter;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A page asks for the network-ID voucher check (biz.user.netVoucherAuth): after the police face
 * check (the liveness licence as the app fetches it; the engine passes only by this test's face)
 * NetVoucherPwdInputActivity takes the holder's eight-character voucher password; a wrong one is
 * refused and the screen stays, the right one answers the page. (The seeded 13900000406 holds
 * the network ID card, voucher password 20260406.)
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
        SilentLivenessEngine.setFaceForTest(null);
        new File(app.getExternalFilesDir(null), "/sensetime/SenseID_Liveness.lic").delete();
        SignedIn.out();
    }

    @Test
    public void theHoldersVoucherPasswordAfterTheFaceCheckAnswersThePage() throws Exception {
        SignedIn.account(app, "13900000406");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PoliceAuthPresenter presenter = new PoliceAuthPresenter(app); // the licence, as the app fetches and installs it
        io.reactivex.observers.TestObserver<Void> licence = presenter.handleLicenseOutOfDate().test();
        Await.waitFor(licence::isTerminated);
        presenter.licenseUpdated();
        SilentLivenessEngine.setFaceForTest(Bitmap.createBitmap(40, 40, Bitmap.Config.RGB_565));

        OpenedPages.H5Page h5 = new OpenedPages.H5Page(app, PortalServer.baseUrl() + "/h5/guide/1");
        String call = h5.send("biz.user.netVoucherAuth", new JSONObject().fluentPut("bizNo", "NV-0406"));
        Intent face = OpenedPages.nextStarted(h5.page, SilentLivenessActivity.class);
        Activity check = Robolectric.buildActivity(SilentLivenessActivity.class, face).create().get();
        shadowOf(h5.page).receiveResult(face, shadowOf(check).getResultCode(), null);

        Intent ask = OpenedPages.nextStarted(h5.page, NetVoucherPwdInputActivity.class);
        NetVoucherPwdInputActivity input = Robolectric.buildActivity(NetVoucherPwdInputActivity.class, ask).setup().get();
        EditText pwd = input.findViewById(R.id.pwd);
        pwd.setText("2026040");
        assertFalse(input.findViewById(cn.fenvilin.kx.R.id.confirm).isEnabled());
        pwd.setText("20260407");
        input.findViewById(cn.fenvilin.kx.R.id.confirm).performClick();
        Await.waitFor(() -> "网证口令错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());

        pwd.setText("20260406");
        input.findViewById(cn.fenvilin.kx.R.id.confirm).performClick();
        Await.waitFor(input::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        shadowOf(h5.page).receiveResult(ask, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        assertTrue(h5.awaitAnswer(call).toJSONString(), h5.awaitAnswer(call).getBooleanValue("success"));
    }
}
