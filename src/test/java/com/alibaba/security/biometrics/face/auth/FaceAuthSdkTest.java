package com.alibaba.security.biometrics.face.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.service.media.MediaService;
import com.alibaba.security.biometrics.facelivenesssdk.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The face check SDK's helpers behind its screens: the check's parameters, the caller's bundle read
 * over their defaults, and the voice prompts, whose callback comes when the clip ends.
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

    @Test
    public void aPromptsCallbackComesWhenItEnds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        MediaService voice = new MediaService(RuntimeEnvironment.getApplication());
        boolean[] ended = {false};
        assertEquals(300, voice.play(R.raw.face_ding, () -> ended[0] = true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ended[0]);
        voice.destroy();
    }
}
