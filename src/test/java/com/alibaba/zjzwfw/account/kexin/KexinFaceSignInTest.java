package com.alibaba.zjzwfw.account.kexin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The trusted-face ("kexin") sign-in as the login screen and FaceLoginTmpActivity run it, against
 * the server stand-in's seeded account: the prepare step finds the face-login key of a registered
 * ID number (and none for a phone or an unknown number), the face check is started with that key,
 * and only that check's bizNo signs the ID number in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KexinFaceSignInTest {

    private static final String ID_NUMBER = "330106199001011234";

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void registeredIdNumberSignsInWithItsOwnFaceCheck() throws Exception {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        String[] prepared = prepare(ID_NUMBER);
        assertEquals("true", prepared[1]);
        assertFalse(prepared[0].isEmpty());

        Map<String, Object> body = new HashMap<>();
        body.put("bizKey", prepared[0]);
        String bizNo = call(new FaceInitApi(body)).getJSONObject("data").getString("bizNo");

        JSONObject wrongCheck = call(new KexinLoginApi("FACE-not-issued", "picture", "faceLogin", ID_NUMBER));
        assertFalse(wrongCheck.getBooleanValue("success"));

        JSONObject login = call(new KexinLoginApi(bizNo, "picture", "faceLogin", ID_NUMBER));
        assertTrue(login.getBooleanValue("success"));
        assertFalse(login.getJSONObject("data").getString("accessToken").isEmpty());
        assertFalse(login.getJSONObject("data").getBooleanValue("infoIncomplete"));
    }

    @Test
    public void phoneAndUnknownNumbersGetNoFaceKey() throws Exception {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        String[] phone = prepare("13900000000");
        assertEquals("", phone[0]);
        assertEquals("true", phone[1]);
        String[] unknown = prepare("330106199912319999");
        assertEquals("", unknown[0]);
        assertEquals("false", unknown[1]);
    }

    private static String[] prepare(String identifier) throws Exception {
        String[] answer = new String[2];
        KexinLoginPrepare.loginPrepare(identifier, new KexinLoginPrepare.ILoginPrepareCallback() {
            @Override
            public void onSuccess(String bizKey, boolean isRegistered) {
                answer[0] = bizKey;
                answer[1] = String.valueOf(isRegistered);
            }

            @Override
            public void onFail(String message) {
                answer[1] = "fail: " + message;
            }
        });
        Await.waitFor(() -> answer[1] != null);
        return answer;
    }

    private static JSONObject call(ZWBaseApi<?> api) {
        IZWHttpService http = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        return JSONObject.parseObject(http.executeSync(api).getResult());
    }
}
