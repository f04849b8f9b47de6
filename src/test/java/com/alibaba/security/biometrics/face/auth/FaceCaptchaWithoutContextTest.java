package com.alibaba.security.biometrics.face.auth;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The face captcha screen opened with no auth context stored for it, which its onCreate allows: it
 * resumes, checks the device (no camera here) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCaptchaWithoutContextTest {

    @Test
    public void captchaScreenResumesAndCloses() {
        FaceCaptchaActivity captcha = Robolectric.buildActivity(FaceCaptchaActivity.class).setup().get();
        assertTrue(captcha.isFinishing());
    }
}
