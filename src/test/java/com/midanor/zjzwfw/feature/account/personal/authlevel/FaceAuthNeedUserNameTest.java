package com.midanor.zjzwfw.feature.account.personal.authlevel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A level-1 person's police face way on the auth-level page (AuthLevelActivity, as the service
 * tiles open it): with no identity kept, FaceAuthNeedUserNameActivity asks for the name and ID
 * number; the liveness check then ends without the liveness licence (the licence server refuses
 * it), so the check fails and the page stays. (The seeded 13900000408, level 1, is this test's own.)
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAuthNeedUserNameTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The CTID service's liveness listener (static, holding this test's page) goes too. */
    @After
    public void undo() {
        SilentLivenessActivity.setOnDetectOverListener(null);
        SignedIn.out();
    }

    @Test
    public void aLevelOnePersonsFaceCheckFailsWithoutTheLicence() throws Exception {
        SignedIn.account(app, "13900000408");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AuthLevelActivity page = Robolectric.buildActivity(AuthLevelActivity.class, AuthLevelActivity.intentFor(app, "1")).setup().get();
        page.findViewById(R.id.cl_police_face).performClick();
        Intent ask = OpenedPages.nextStarted(page, FaceAuthNeedUserNameActivity.class);
        FaceAuthNeedUserNameActivity form = Robolectric.buildActivity(FaceAuthNeedUserNameActivity.class, ask).setup().get();
        ((EditText) form.findViewById(R.id.et_user_name)).setText("蒋八");
        ((EditText) form.findViewById(R.id.et_user_identity)).setText("330106199610101230");
        form.findViewById(com.midanor.dtbase.R.id.btn_next).performClick();
        assertTrue(form.isFinishing());
        shadowOf(page).receiveResult(ask, Activity.RESULT_OK, shadowOf(form).getResultIntent());

        Robolectric.buildActivity(SilentLivenessActivity.class, OpenedPages.nextStarted(page, SilentLivenessActivity.class)).create();
        Await.waitFor(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }
}
