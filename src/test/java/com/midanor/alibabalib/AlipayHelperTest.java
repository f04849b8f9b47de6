package com.midanor.alibabalib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.midanor.alibabalib.util.AlipayAuthException;
import com.midanor.zhengwuwang.utils.payfor.AuthResult;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Alipay sign-in authorisation: startAuth signs the request, asks the Alipay SDK and yields the
 * auth code only when Alipay answers 9000 with result_code 200.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlipayHelperTest {

    @Test
    public void startAuthFailsWhenAlipayDoesNotGrant() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TestObserver<String> observer = AlipayHelper.startAuth(activity).test();
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        observer.assertError(AlipayAuthException.class);
    }

    @Test
    public void authResultReadsTheGrantedCodeWithOrWithoutQuotes() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"A1b2\"&alipay_open_id=\"o9\"");
        AuthResult stripped = new AuthResult(raw, true);
        assertEquals("9000", stripped.getResultStatus());
        assertEquals("200", stripped.getResultCode());
        assertEquals("A1b2", stripped.getAuthCode());
        assertEquals("\"200\"", new AuthResult(raw, false).getResultCode());
    }
}
