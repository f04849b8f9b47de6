package com.midanor.dtdataengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.zjzwfw.account.ZWLogoutController;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.midanor.zjzwfw.feature.account.LoginPresenter;
import com.midanor.zjzwfw.feature.account.LogoutPresenter;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The data layer as the start chain sets it up. Its cache as the start chain opens it (the
 * signed-out cache), as the sign-in screen's presenter opens it again for the user who signs in
 * (an answer kept while signed out is not in the user's cache, which keeps the user's own) and as
 * signing out opens the signed-out cache again; its requests reach the server with the app's user
 * agent (NetInterceptor).
 */
@RunWith(RobolectricTestRunner.class)
public class UserCacheTest {

    private static final String ID = "exhibition_330100_TJ";

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    /** A cached request, as the home page's cards make it, until its answer is kept. */
    private static void fetchKept() throws InterruptedException {
        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(true, ID,
                new IRequestCallback<ExhibitionWithTypeInfo>() {
                    @Override
                    public void onFetchSuccess(ExhibitionWithTypeInfo info) {
                    }

                    @Override
                    public void onFetchFail(ErrorMessage errorMessage) {
                    }
                }), "330100", "TJ", AccountHelper.accessToken);
        Await.waitFor(() -> DataRepository.sDaoSession.getCacheDataDao().load(ID) != null);
    }

    @Test
    public void signingInOpensTheUsersOwnCache() throws Exception {
        fetchKept();
        TestObserver<?> in = new LoginPresenter(RuntimeEnvironment.getApplication())
                .personLogin(SignedIn.PHONE, SignedIn.PASSWORD, null).test();
        Await.waitFor(() -> in.valueCount() == 1);
        assertNull(DataRepository.sDaoSession.getCacheDataDao().load(ID));
        fetchKept();
    }

    /** On a connected device, with no "no network" broadcast (NetInterceptor sends it only offline). */
    @Test
    public void requestsCarryTheAppsUserAgent() throws Exception {
        fetchKept();
        assertEquals(RetrofitUtil.USER_AGENT, PortalServer.userAgent("app_api/selectServiceWithExhibition"));
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> (app.getPackageName() + ".action.net").equals(i.getAction())));
    }

    /** Both sign-out copies (the login screens' controller and the older login screen's presenter). */
    @Test
    public void signingOutLeavesTheUsersCacheBehind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.person();
        fetchKept();
        Await.result(new ZWLogoutController(app).logout().test());
        assertNull(DataRepository.sDaoSession.getCacheDataDao().load(ID));
        SignedIn.person();
        assertNotNull(DataRepository.sDaoSession.getCacheDataDao().load(ID));
        Await.result(new LogoutPresenter(app).logout().test());
        assertNull(DataRepository.sDaoSession.getCacheDataDao().load(ID));
    }
}
