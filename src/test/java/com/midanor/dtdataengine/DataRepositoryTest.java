package com.midanor.dtdataengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.CreditInfo;
import com.midanor.dtdataengine.bean.CreditScoreInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.LoginInfo;
import com.midanor.dtdataengine.bean.LoseCreditCountInfo;
import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtdataengine.bean.ServiceOutletInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtdataengine.bean.NewsCollectionInfo;
import com.midanor.dtdataengine.body.AllMessage;
import com.midanor.dtdataengine.body.CollectionItem;
import com.midanor.dtdataengine.body.CollectionList;
import com.midanor.dtdataengine.body.ServiceOutlet;
import com.midanor.dtdataengine.body.UserLogin;
import com.midanor.dtdataengine.body.ZJCardBanner;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.utils.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The data layer as the start chain sets it up (router URLs into RetrofitUtil, the per-user cache
 * database, then the repositories), called the way the home page's service cards call it,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataRepositoryTest {
    private Application app;

    /** What one request's callback received. */
    private static final class Result<T> implements IRequestCallback<T> {
        final List<T> infos = new ArrayList<>();
        ErrorMessage error;

        @Override
        public void onFetchSuccess(T info) {
            infos.add(info);
        }

        @Override
        public void onFetchFail(ErrorMessage errorMessage) {
            error = errorMessage;
        }

        String detail() {
            return error == null ? null : error.getErrorDetail();
        }

        boolean done() {
            return !infos.isEmpty() || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        // ZWLauncherApplication.onCreate injects the Application first; RetrofitUtil's user agent
        // reads the version through it.
        ApplicationAgent.injectApplication(app);
        // ZhengwuwangApplication.preInit: setDefaultIP (NetworkUtil's router URLs with no cached
        // table: the env host and each service's path), setDatabase, setDataRepository.
        RetrofitUtil.setIsDebug(false);
        RetrofitUtil.setUserUrl(BuildConfig.BASE_USER_URL.toString());
        RetrofitUtil.setBaseUrl(BuildConfig.BASE_URL.toString());
        RetrofitUtil.setSearchUrl(BuildConfig.BASE_SEARCH_URL.toString());
        RetrofitUtil.setUpdateUrl(BuildConfig.BASE_CITY_LOCATION_URL.toString());
        RetrofitUtil.setBusinessUrl(BuildConfig.BASE_SYSTEM_MESSAGE_URL.toString());
        RetrofitUtil.setCardUrl(BuildConfig.MINA_URL.toString());
        DataRepository.setDatabase(app, "203.0.113.10", "not_login_in", "common.db");
        DataRepository.initDataRepository(app);
    }

    private static void await(Result<?> r) throws InterruptedException {
        for (int i = 0; i < 200 && !r.done(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("no answer", r.done());
    }

    private static List<String> names(ExhibitionWithTypeInfo info) {
        List<String> names = new ArrayList<>();
        for (ExhibitionServiceBean s : info.getData().getServiceInfo()) {
            names.add(s.getServiceName());
        }
        return names;
    }

    @Test
    public void exhibitionOfTheRegionIsFetchedAndReplayedFromTheUserCache() throws Exception {
        Result<ExhibitionWithTypeInfo> net = new Result<>();
        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                new ParamInfo<>(true, "exhibition_330106_HOT", net), "330106", "HOT", "");
        await(net);
        assertEquals(null, net.detail());
        ExhibitionWithTypeInfo fromServer = net.infos.get(net.infos.size() - 1);
        assertEquals("HOT", fromServer.getData().getCode());
        // The district sees its own services and those of its city and province, not another city's.
        assertTrue(names(fromServer).contains("失业保险金申领"));
        assertTrue(names(fromServer).contains("户口迁移登记"));
        assertFalse(names(fromServer).contains("住房公积金缴存证明"));

        // The answer was written to the cache under the request id; a cache read replays it.
        assertEquals(names(fromServer), replayed("exhibition_330106_HOT", names(fromServer)));
    }

    /** The cache's copy of a request id, read again (the write is asynchronous) until it is the expected one. */
    private static List<String> replayed(String id, List<String> expected) throws InterruptedException {
        List<String> last = null;
        for (int i = 0; i < 40 && !expected.equals(last); i++) {
            Result<ExhibitionWithTypeInfo> cached = new Result<>();
            DataRepository.sLocalDataRepository.fetchExhibitionData(new ParamInfo<>(true, id, cached));
            for (int j = 0; j < 10 && !cached.done(); j++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            last = cached.done() ? names(cached.infos.get(0)) : last;
        }
        return last;
    }

    /**
     * A cached request hands over the cache's copy as well as the server's answer; a refusal
     * leaves the last good answer in the cache.
     */
    @Test
    public void aRefusedCachedRequestStillGetsTheLastGoodAnswerAndKeepsIt() throws Exception {
        Result<ExhibitionWithTypeInfo> good = new Result<>();
        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                new ParamInfo<>(true, "exhibition_kept", good), "330100", "HOT", "");
        await(good);
        List<String> kept = names(good.infos.get(good.infos.size() - 1));
        assertEquals(kept, replayed("exhibition_kept", kept));

        Result<ExhibitionWithTypeInfo> refused = new Result<>();
        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                new ParamInfo<>(true, "exhibition_kept", refused), "330106", "HOT", "no-such-session");
        Await.waitFor(() -> refused.error != null && !refused.infos.isEmpty());
        assertEquals(kept, names(refused.infos.get(0)));
        assertEquals(kept, replayed("exhibition_kept", kept));
    }

    /** The start chain opens the cache of the user signed in then: one user's answers are not another's. */
    @Test
    public void eachUsersCacheKeepsItsOwnAnswers() throws Exception {
        List<String> district = fetchCachedAs("user_a", "330106");
        List<String> city = fetchCachedAs("user_b", "330100");
        assertFalse(district.equals(city));
        DataRepository.setDatabase(app, "203.0.113.10", "user_a", "common.db");
        assertEquals(district, replayed("exhibition_HOT", district));
        DataRepository.setDatabase(app, "203.0.113.10", "user_b", "common.db");
        assertEquals(city, replayed("exhibition_HOT", city));
    }

    private List<String> fetchCachedAs(String userId, String region) throws InterruptedException {
        DataRepository.setDatabase(app, "203.0.113.10", userId, "common.db");
        Result<ExhibitionWithTypeInfo> net = new Result<>();
        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                new ParamInfo<>(true, "exhibition_HOT", net), region, "HOT", "");
        await(net);
        List<String> names = names(net.infos.get(net.infos.size() - 1));
        assertEquals(names, replayed("exhibition_HOT", names));
        return names;
    }

    /**
     * A dead session fails the request with the server's word and is broadcast as token expiry,
     * both for a token that is no session (code 3) and for a session that ran out (code 20).
     */
    @Test
    public void deadSessionsFailTheRequestAndBroadcastTokenExpiry() throws Exception {
        String ranOut = SignedIn.token();
        PortalServer.expireSession(ranOut);
        String[][] cases = {{"no-such-session", "登录已过期，请重新登录"}, {ranOut, "用户登录失效，请重新登录"}};
        int broadcasts = 0;
        for (String[] c : cases) {
            Result<ExhibitionWithTypeInfo> r = new Result<>();
            DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                    new ParamInfo<>(false, "", r), "330100", "HOT", c[0]);
            await(r);
            assertEquals(c[1], r.detail());
            int sent = 0;
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                if ((app.getPackageName() + ".action.token").equals(i.getAction())) {
                    assertEquals(app.getPackageName(), i.getPackage());
                    sent++;
                }
            }
            assertEquals(++broadcasts, sent);
        }
    }

    @Test
    public void loginSucceedsWithTheAccountsPasswordAndForwardsTheServersRefusalOtherwise() throws Exception {
        UserLogin login = new UserLogin();
        login.setLoginname("13900000000");
        login.setPassword("Portal@2026");
        Result<LoginInfo> ok = new Result<>();
        DataRepository.sRemoteUserDataRepository.login(login, ok);
        await(ok);
        assertEquals(null, ok.detail());
        assertTrue(ok.infos.get(0).isSuccess());

        login.setPassword("wrong");
        Result<LoginInfo> refused = new Result<>();
        DataRepository.sRemoteUserDataRepository.login(login, refused);
        await(refused);
        assertEquals("用户名或密码错误", refused.error.getErrorDetail());
        // A refusal of another code is no token expiry (TokenInterceptor answers 3 and 20 alone).
        assertEquals(0, tokenBroadcasts());
    }

    private int tokenBroadcasts() {
        int sent = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            sent += (app.getPackageName() + ".action.token").equals(i.getAction()) ? 1 : 0;
        }
        return sent;
    }

    /** The subscription calls of a dead session hand on the server's word (notify-me-later alone does not). */
    @Test
    public void subscriptionCallsOfADeadSessionCarryTheServersWord() throws Exception {
        Result<CommonInfo> added = new Result<>();
        DataRepository.sRemoteSubscribeDataRepository.addSubscribeService("no-such-session", "9", "home", added);
        await(added);
        assertEquals("登录已过期，请重新登录", added.detail());
        Result<SubscribeExhibitionInfo> mine = new Result<>();
        DataRepository.sRemoteSubscribeDataRepository.getSubscribeService("no-such-session", "330100", mine);
        await(mine);
        assertEquals("登录已过期，请重新登录", mine.detail());
        assertEquals(2, tokenBroadcasts());
    }

    @Test
    public void subscribedServicesFollowAddAndDelete() throws Exception {
        String token = SignedIn.token();
        Result<CommonInfo> added = new Result<>();
        DataRepository.sRemoteSubscribeDataRepository.addSubscribeService(token, "9", "home", added);
        await(added);
        assertEquals(null, added.detail());

        Result<SubscribeExhibitionInfo> mine = new Result<>();
        DataRepository.sRemoteSubscribeDataRepository.getSubscribeService(token, "330100", mine);
        await(mine);
        assertEquals(1, mine.infos.get(0).getData().size());
        assertEquals("住房公积金提取", mine.infos.get(0).getData().get(0).getServiceName());

        Result<CommonInfo> deleted = new Result<>();
        DataRepository.sRemoteSubscribeDataRepository.deleteSubscribeService(token, "9", deleted);
        await(deleted);
        Result<SubscribeExhibitionInfo> none = new Result<>();
        DataRepository.sRemoteSubscribeDataRepository.getSubscribeService(token, "330100", none);
        await(none);
        assertTrue(none.infos.get(0).getData().isEmpty());
    }

    @Test
    public void withoutANetworkTheRequestStillGoesOutAndNoNetworkIsAnnounced() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Result<ExhibitionWithTypeInfo> r = new Result<>();
        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                new ParamInfo<>(false, "", r), "330000", "HOT", "");
        await(r);
        assertEquals(null, r.detail());
        boolean announced = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            announced |= (app.getPackageName() + ".action.net").equals(i.getAction());
        }
        assertTrue(announced);
    }

    @Test
    public void creditRecordIsReadOnlyAfterTheUsersConsent() throws Exception {
        String token = SignedIn.token();
        Result<CreditInfo> asked = new Result<>();
        DataRepository.sRemoteCreditDataRepository.isGovAuthorized("zlb-app", token, "1", asked);
        await(asked);
        assertEquals(false, ((java.util.Map<?, ?>) asked.infos.get(0).getData()).get("authorized"));
        Result<CreditScoreInfo> refused = new Result<>();
        DataRepository.sRemoteCreditDataRepository.getGovAuthorScore("zlb-app", token, "1", refused);
        await(refused);
        assertFalse(refused.infos.get(0).isSuccess());

        Result<CreditInfo> agreed = new Result<>();
        DataRepository.sRemoteCreditDataRepository.agreeGovAuthor("zlb-app", token, "1", agreed);
        await(agreed);
        Result<CreditScoreInfo> score = new Result<>();
        DataRepository.sRemoteCreditDataRepository.getGovAuthorScore("zlb-app", token, "1", score);
        await(score);
        assertEquals(780.0, ((java.util.Map<?, ?>) score.infos.get(0).getData()).get("score"));
        Result<LoseCreditCountInfo> broken = new Result<>();
        DataRepository.sRemoteCreditDataRepository.getLoseCreditCount("zlb-app", token, "1", broken);
        await(broken);
        assertEquals(1.0, ((java.util.Map<?, ?>) broken.infos.get(0).getData()).get("count"));
        // The payment platform's credit is not reachable: never authorised.
        Result<CreditInfo> sesame = new Result<>();
        DataRepository.sRemoteCreditDataRepository.isSesameAuthorized("zlb-app", token, "1", sesame);
        await(sesame);
        assertEquals(2.0, ((java.util.Map<?, ?>) sesame.infos.get(0).getData()).get("tag"));
    }

    @Test
    public void cardBagListsTheRegionsCardsAndOnlyTheUsersOwnAmongCredentials() throws Exception {
        String token = SignedIn.token();
        ZJCardBanner page = new ZJCardBanner();
        page.setCityCode("330100");
        page.setPageNo(1);
        page.setPageSize(20);
        Result<ZJCardBannerInfo> all = new Result<>();
        DataRepository.sRemoteCardDataRepository.fetchZJCardBannerList("/app_api/card/index/v1", token, page, all);
        await(all);
        List<String> held = new ArrayList<>();
        int cards = 0;
        for (ZJCardBannerInfo.DataBean.CardBagVOListBean bag : all.infos.get(0).getData().getCardBagVOList()) {
            for (java.util.Map<String, String> card : bag.getCardComList()) {
                cards++;
                if ("0".equals(card.get("userOwn"))) {
                    held.add(card.get("cardName"));
                }
            }
        }
        Result<ZJCardBannerInfo> mine = new Result<>();
        DataRepository.sRemoteCardDataRepository.fetchZJCardBannerList("/app_api/user/myCredentials", token, page, mine);
        await(mine);
        List<String> own = new ArrayList<>();
        for (ZJCardBannerInfo.DataBean.CardBagVOListBean bag : mine.infos.get(0).getData().getCardBagVOList()) {
            for (java.util.Map<String, String> card : bag.getCardComList()) {
                own.add(card.get("cardName"));
            }
        }
        assertEquals(held, own);
        assertTrue(own.contains("居民身份证"));
        assertTrue(cards > own.size());
    }

    @Test
    public void serviceOutletsAreTheRegionsHallsNearestFirstWhenTheUserIsLocated() throws Exception {
        // As the older home page asks from its location fix: the whole province.
        ServiceOutlet near = new ServiceOutlet();
        near.setCityCode("339900");
        near.setPageNo(1);
        near.setPageSize(2);
        near.setPointX("120.13");
        near.setPointY("30.26");
        Result<ServiceOutletInfo> located = new Result<>();
        DataRepository.sRemoteBusinessDataRepository.fetchServiceOutlet(near, located);
        await(located);
        List<ServiceOutletInfo.DataBean.ListBean> halls = located.infos.get(0).getData().getList();
        assertEquals(2, halls.size());
        assertEquals("西湖区行政服务中心", halls.get(0).getName());
        assertEquals("杭州市民中心办事大厅", halls.get(1).getName());
        assertTrue(Double.parseDouble(halls.get(0).getDistance()) < Double.parseDouble(halls.get(1).getDistance()));

        // Without a fix: the region's halls, with no distance.
        ServiceOutlet city = new ServiceOutlet();
        city.setCityCode("330200");
        city.setPageNo(1);
        city.setPageSize(3);
        Result<ServiceOutletInfo> unlocated = new Result<>();
        DataRepository.sRemoteBusinessDataRepository.fetchServiceOutlet(city, unlocated);
        await(unlocated);
        halls = unlocated.infos.get(0).getData().getList();
        assertEquals(1, halls.size());
        assertEquals("宁波市行政服务中心", halls.get(0).getName());
        assertEquals("", halls.get(0).getDistance());
    }

    @Test
    public void systemMessagesAreTheSignedInUsersInboxAPageAtATime() throws Exception {
        String token = SignedIn.token();
        Result<MessageInfo> second = new Result<>();
        DataRepository.sRemoteBusinessDataRepository.fetchAllMessage(new ParamInfo<>(false, "", second), token, new AllMessage("2", "1"));
        await(second);
        assertEquals(null, second.detail());
        assertEquals(1, second.infos.get(0).getData().getData().size());
        assertEquals("社保卡换发进度提醒", second.infos.get(0).getData().getData().get(0).getTitle());

        Result<MessageInfo> signedOut = new Result<>();
        DataRepository.sRemoteBusinessDataRepository.fetchAllMessage(new ParamInfo<>(false, "", signedOut), "", new AllMessage("1", "10"));
        await(signedOut);
        assertNotNull(signedOut.error);
    }

    private static List<String> favourites(String token) throws Exception {
        Result<NewsCollectionInfo> r = new Result<>();
        DataRepository.sRemoteUserDataRepository.fetchCollection(new CollectionList("10", "1"), token, new ParamInfo<>(false, "", r));
        await(r);
        List<String> titles = new ArrayList<>();
        for (Object f : (List<?>) r.infos.get(0).getData()) {
            titles.add(((java.util.Map<?, ?>) f).get("title") + "#" + ((java.util.Map<?, ?>) f).get("id"));
        }
        return titles;
    }

    @Test
    public void aFavouriteIsListedOnceAddedAndGoneOnceDeletedById() throws Exception {
        String token = SignedIn.token();
        Result<CommonInfo> added = new Result<>();
        DataRepository.sRemoteUserDataRepository.addCollection(
                new CollectionItem(BuildConfig.BASE_URL + "h5/news/1", "1", "社保卡换发通知", "浙江省"), token, added);
        await(added);
        assertEquals(null, added.detail());
        String mine = favourites(token).get(0);
        assertTrue(mine.startsWith("社保卡换发通知#"));

        Result<CommonInfo> deleted = new Result<>();
        String id = mine.substring(mine.indexOf('#') + 1).replace(".0", "");
        DataRepository.sRemoteUserDataRepository.deleteCollection(okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json"), "{\"id\":\"" + id + "\"}"), token, deleted);
        await(deleted);
        assertEquals(null, deleted.detail());
        assertFalse(favourites(token).contains(mine));
    }
}
