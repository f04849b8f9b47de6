package com.midanor.dtdataengine;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ali.zw.biz.certificate.activity.CardDetailActivity;
import com.ali.zw.biz.certificate.activity.ZheliyiBridgeActivity;
import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.framework.tools.RegionUtil;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A held card's page (the medical card link, as MedicalCardTest opens it) lists the services of
 * the card's exhibition (its thirdId) in the user's region, through the data layer's
 * fetchExhibitionWithToken.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPageServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String region;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void keepRegion() {
        region = RegionUtil.getAppRegionCode();
    }

    @After
    public void signOut() {
        RegionUtil.setAppRegionCode(region);
        SignedIn.out();
    }

    @Test
    public void theCardsPageListsItsExhibitionsServicesOfTheRegion() throws Exception {
        SignedIn.account(app, SignedIn.PHONE);
        RegionUtil.setAppRegionCode("330200");
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://card/zlyCard?userOwnStatus=0"))).setup();
        Intent bridge = shadowOf(app).getNextStartedActivity();
        Intent detail = shadowOf(Robolectric.buildActivity(ZheliyiBridgeActivity.class, bridge).setup().get()).getNextStartedActivity();
        CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class, detail).setup().get();

        // Ningbo's and the province's services (the province's legal ones last).
        RecyclerView options = card.findViewById(R.id.rv_option);
        waitFor(() -> options.getAdapter().getItemCount() == 10);
        RecyclerView.ViewHolder ningbos = options.getAdapter().createViewHolder(options, options.getAdapter().getItemViewType(6));
        options.getAdapter().bindViewHolder(ningbos, 6);
        assertEquals("住房公积金缴存证明", ((TextView) ningbos.itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
