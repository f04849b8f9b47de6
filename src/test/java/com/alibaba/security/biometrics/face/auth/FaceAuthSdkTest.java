package com.alibaba.security.biometrics.face.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The face check SDK's helpers behind its screens: the check's parameters, the caller's bundle read
 * over their defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAuthSdkTest {

    @Test
    public void aRequestWithSomeKeysKeepsTheOtherDefaults() {
        Bundle request = new Bundle();
        request.putString("KEY_UID", "u1");
        FaceParamsHelper params = FaceParamsHelper.explain(request);
        assertEquals("u1", params.getUserID());
        assertTrue(params.isDravelin());
        assertTrue(params.getNavEnable());
        assertEquals(Setting.DEFAULT_TIMEOUT, params.getParams().getInt("K_TIMEOUT"));
    }
}
