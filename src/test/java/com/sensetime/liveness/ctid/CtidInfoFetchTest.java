package com.sensetime.liveness.ctid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.ali.zw.biz.certificate.idcard.fragment.NetIdCardModifyValidTermFragment;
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
 * uses it: the ID card's term asks the CTID service for the person's CTID info, which refuses the
 * app's placeholder key with its message, and nothing is fetched.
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
    public void theCardsTermIsRefusedWithTheServicesMessage() throws Exception {
        PortalServer.ensureStarted();
        CtidHelper.initWithApplication(RuntimeEnvironment.getApplication());
        Host host = Robolectric.setupActivity(Host.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                NetIdCardModifyValidTermFragment.newInstance("张*", "张三", ID, "20160301", "20360301", true, false))
                .commitNow();

        host.findViewById(R.id.tv_next).performClick();
        CtidHelper.fetchCtidInfo(host, ID, "张三", "20160301", "20360301")
                .test().awaitDone(10, TimeUnit.SECONDS).assertErrorMessage("应用未授权");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.infos.isEmpty());
    }
}
