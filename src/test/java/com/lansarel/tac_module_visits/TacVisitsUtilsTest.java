package com.lansarel.tac_module_visits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The login token kept for token sign-in: saveToken encrypts it with the device key and broadcasts
 * it to this app's TokenRecevier (registered in the manifest), getToken reads and decrypts it,
 * clearToken drops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TacVisitsUtilsTest {
    private final StringBuilder log = new StringBuilder();
    private FragmentActivity activity;

    private final TacVisitsUtils.OnResultListener listener = new TacVisitsUtils.OnResultListener() {
        @Override
        public void onSuccess(String message) {
            log.append("ok:").append(message).append(';');
        }

        @Override
        public void onError(String message) {
            log.append("error:").append(message).append(';');
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000011112222");
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSavedTokenComesBackAndClearRemovesIt() throws Exception {
        TacVisitsUtils.saveToken(activity, "token-长-1234567890", listener);
        settle();
        String stored = TacVisitsUtils.getTokenData(activity);
        assertNotEquals("", stored);
        assertNotEquals("token-长-1234567890", stored);

        TacVisitsUtils.getToken(activity, listener);
        settle();
        assertEquals("ok:;ok:token-长-1234567890;", log.toString());

        TacVisitsUtils.clearToken(activity);
        settle();
        TacVisitsUtils.getToken(activity, listener);
        settle();
        assertEquals("ok:;ok:token-长-1234567890;error:token 获取失败;", log.toString());
    }

    @Test
    public void theSavedTokenIsBroadcastToThisAppAlone() throws Exception {
        TacVisitsUtils.saveToken(activity, "token-1234567890", listener);
        settle();
        List<Intent> sent = shadowOf(activity).getBroadcastIntents();
        assertEquals(activity.getPackageName(), sent.get(sent.size() - 1).getPackage());
    }

    @Test
    public void tokenCipherIsSm4WithPadding() {
        // SM4 test vector of the standard (key = plaintext = 0123456789abcdeffedcba9876543210):
        // first block 681edf34d206965e86b3e94f536e4246.
        byte[] key = {0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xab, (byte) 0xcd, (byte) 0xef,
                (byte) 0xfe, (byte) 0xdc, (byte) 0xba, (byte) 0x98, 0x76, 0x54, 0x32, 0x10};
        CipherState state = new CipherState();
        BlockCipher cipher = new BlockCipher();
        cipher.expandKey(state.subkeys, key);
        state.enabled = false;
        byte[] out;
        try {
            out = cipher.process(state, key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(String.format("%02x", b));
        }
        assertEquals("681edf34d206965e86b3e94f536e4246", hex.toString());
        String enc = TokenCipher.encrypt("abc", "0123456789abcdef");
        assertEquals("abc", TokenCipher.decrypt(enc, "0123456789abcdef"));
    }
}
