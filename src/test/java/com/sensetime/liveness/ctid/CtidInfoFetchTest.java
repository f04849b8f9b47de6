package com.sensetime.liveness.ctid;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;

import com.ali.zw.biz.certificate.idcard.fragment.NetIdCardModifyValidTermFragment;
import com.alibaba.fastjson.JSON;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * CtidHelper as the app sets it up at start (initWithApplication) and the validity-term screen
 * uses it: the ID card's term fetches the person's CTID info from the server stand-in; a term that
 * is not the card's, or a name that is not the ID number's, is refused with the service's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CtidInfoFetchTest {
    private static final String ID = "330106199001011234";

    public static class Host extends FragmentActivity implements NetIdCardModifyValidTermFragment.Callback {
        final List<String> infos = new ArrayList<>();

        @Override
        public void onCtidInfoFetched(String info, boolean doUpgrade, boolean doBind) {
            infos.add(info);
        }
    }

    @Test
    public void theCardsTermFetchesTheCtidInfo() throws Exception {
        PortalServer.ensureStarted();
        CtidHelper.initWithApplication(RuntimeEnvironment.getApplication());
        Host host = Robolectric.setupActivity(Host.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                NetIdCardModifyValidTermFragment.newInstance("张*", "张三", ID, "20160301", "20360301", true, false))
                .commitNow();

        host.findViewById(R.id.tv_next).performClick();
        waitFor(() -> !host.infos.isEmpty());
        String info = new String(Base64.decode(host.infos.get(0), Base64.DEFAULT), "UTF-8");
        assertEquals(ID, JSON.parseObject(info).getString("idnum"));
    }

    @Test
    public void aWrongTermOrNameIsRefusedWithTheServicesMessage() throws Exception {
        PortalServer.ensureStarted();
        CtidHelper.initWithApplication(RuntimeEnvironment.getApplication());
        CtidHelper.fetchCtidInfo(RuntimeEnvironment.getApplication(), ID, "张三", "20160301", "00000000")
                .test().awaitDone(10, TimeUnit.SECONDS).assertErrorMessage("身份证有效期不一致");
        CtidHelper.fetchCtidInfo(RuntimeEnvironment.getApplication(), ID, "李四", "20160301", "20360301")
                .test().awaitDone(10, TimeUnit.SECONDS).assertErrorMessage("姓名与身份证号不一致");
    }
}
