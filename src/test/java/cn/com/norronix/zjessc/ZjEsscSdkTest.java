package cn.com.norronix.zjessc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static cn.com.norronix.Await.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.zjessc.callback.SdkCallBack;
import cn.com.norronix.zjessc.tools.ZjBiap;
import cn.com.norronix.zjessc.tools.ZjEsscException;
import cn.com.norronix.zjessc.ui.FunctionActivity;
import cn.com.norronix.zjessc.widget.RadioAreaView;

import cn.com.norronix.zjessc.model.VersionCheck;
import cn.com.norronix.zjessc.tools.AsyncNetUtils;

import hc.mhis.paic.com.essclibrary.EsscWebActivity;

import server.PortalServer;

import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGUserPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.newjsapi.EGEsscsdkCheckPasswordPlugin;
import com.ali.zw.jupiter.page.OpenedPages;
import com.midanor.dzsbk.DzsbkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The card SDK as the host starts it (DzsbkHelper.init, then startSdk), against the server
 * stand-in, where the seeded person holds two social-security cards, 330106199505051235 one and
 * anyone else none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZjEsscSdkTest {
    private final StringBuilder log = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        DzsbkHelper.init(RuntimeEnvironment.getApplication(), "3300000101", false);
        waitFor(() -> ZjEsscSDK.getConfig() != null);
    }

    private SdkCallBack callBack() {
        return new SdkCallBack() {
            @Override
            public void onResult(String s) {
                log.append("result:").append(s);
            }

            @Override
            public void onLoading(boolean b) {
                log.append("loading:").append(b).append(';');
            }

            @Override
            public void onError(String code, ZjEsscException e) {
                log.append("error:").append(code);
            }
        };
    }

    @Test
    public void severalAreasAreOfferedAndTheChosenSignOpensThePage() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        String main = ZjBiap.getInstance().getMainUrl();
        ZjEsscSDK.startSdk(host, "330106199001011234", "张三", main, "s0", callBack());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("loading:true;loading:false;", log.toString());
        assertNotNull(ZjEsscSDK.getConfig().token);

        Intent picker = shadowOf(host).getNextStartedActivity();
        FunctionActivity screen = Robolectric.buildActivity(FunctionActivity.class, picker).setup().get();
        TextView prompt = screen.findViewById(R.id.promptTv);
        assertEquals("您有2社保卡，请选择1张", prompt.getText().toString());
        ViewGroup areas = screen.findViewById(R.id.areaLl);
        RadioAreaView ningbo = (RadioAreaView) areas.getChildAt(1);
        ningbo.performClick();
        screen.findViewById(R.id.submitBtn).performClick();

        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(EsscWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(main + "?sign-B01234568", page.getStringExtra("url")); // his Ningbo card
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closingTheAreaPickerEndsTheStartAsClosedByTheUserAndClosingTheSdkItsScreens() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        ZjEsscSDK.startSdk(host, "330106199001011234", "张三", ZjBiap.getInstance().getMainUrl(), "s0", callBack());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        FunctionActivity screen = Robolectric.buildActivity(FunctionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.backIv).performClick();
        assertEquals("loading:true;loading:false;result:{\"actionType\":\"111\"}", log.toString());
        assertTrue(screen.isFinishing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // The host's card bridge closes the SDK when it goes: the SDK's open screens finish with it.
        ZjEsscSDK.startSdk(host, "330106199001011234", "张三", ZjBiap.getInstance().getMainUrl(), "s0", callBack());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        FunctionActivity again = Robolectric.buildActivity(FunctionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        DzsbkHelper.closeDzsbkSdk();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aStoredRefusalBlocksEveryStartForSixHours() throws Exception {
        // What checkVersion keeps after the server answered -100 (update required).
        new VersionCheck(true, "请升级").save();
        AsyncNetUtils.checkVersion();
        ZjEsscSDK.startSdk(Robolectric.setupActivity(Activity.class), "1", "a", "p", "s", callBack());
        assertEquals("error:505", log.toString());
        ZjEsscSDK.clearVersion();
        ZjEsscSDK.getConfig().needVersionUpdate = false;
        ZjEsscSDK.getConfig().versionUpdateMsg = null;
    }

    @Test
    public void thePagesPasswordCheckOpensThePasswordPage() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        EGEsscsdkCheckPasswordPlugin plugin = new EGEsscsdkCheckPasswordPlugin();
        plugin.updateContext(host, null);
        IJSCallback callback = new IJSCallback() {
            public void onSuccess() {
                log.append("ok;");
            }

            public void onSuccess(com.alibaba.fastjson.JSONObject result) {
                log.append("ok:").append(result).append(';');
            }

            public void onFailure(String errorMsg) {
                log.append("fail:").append(errorMsg).append(';');
            }

            public void onFailure(int errorCode, String errorMsg) {
                log.append("fail:").append(errorCode).append(';');
            }

            public void onFailure(int errorCode, String errorMsg, com.alibaba.fastjson.JSONObject result) {
                log.append("fail:").append(errorCode).append(';');
            }
        };
        plugin.execute(null, callback);
        assertEquals("fail:params is null;", log.toString());

        plugin.execute(new com.alibaba.fastjson.JSONObject().fluentPut("idCard", "330102198001010011")
                .fluentPut("name", "李四").fluentPut("sign", "pw-sign"), callback);
        Intent page = OpenedPages.nextStarted(host);
        assertEquals(EsscWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ZjBiap.getInstance().getPwdValidate() + "?pw-sign", page.getStringExtra("url"));

        // The app's user API starts the same check.
        EGUserPlugin user = new EGUserPlugin();
        user.updateContext(host, null);
        user.execute("esscsdkCheckPassword", new com.alibaba.fastjson.JSONObject().fluentPut("idCard", "330102198001010011")
                .fluentPut("name", "李四").fluentPut("sign", "pw-user"), callback);
        assertEquals(ZjBiap.getInstance().getPwdValidate() + "?pw-user", OpenedPages.nextStarted(host).getStringExtra("url"));

        // A person of no card signs as the page gave (above); one of a single card signs with that card's sign.
        user.execute("esscsdkCheckPassword", new com.alibaba.fastjson.JSONObject().fluentPut("idCard", "330106199505051235")
                .fluentPut("name", "孙十四").fluentPut("sign", "pw-user"), callback);
        assertEquals(ZjBiap.getInstance().getPwdValidate() + "?sign-A09113000", OpenedPages.nextStarted(host).getStringExtra("url"));
    }
}
