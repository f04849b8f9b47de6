/*
 * Loads the home screen's sections from remote repositories and keeps each result in a field for a
 * subclass to render. The subclass picks which section fetches to start in fetchHomeData and
 * rebuilds the page in initData. Each fetch stores its response, sets that section's load flag and
 * usually calls initData, so initData runs once per finished section and may see other sections
 * still null. Load flags turn repeat calls into no-ops until refreshData clears them through
 * resetDataStatus and calls fetchHomeData again. Notices, news, breaking news, messages and the
 * user profile are also merged into one shared HomeMsgInfo. Subscription changes are mirrored into
 * the local DAO table under keys built from a fixed prefix, the user id and the service id.
 */
package com.midanor.hzzwfw.home;

import android.content.Context;
import android.content.Intent;

import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.midanor.dtdataengine.bean.BreakingNewsInfo;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtdataengine.bean.ServiceOutletInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtdataengine.body.AllMessage;
import com.midanor.dtdataengine.body.BreakingNewsId;
import com.midanor.dtdataengine.body.Notice;
import com.midanor.dtdataengine.body.ServiceOutlet;
import com.midanor.dtdataengine.body.ZJCardBanner;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.remote.RemoteBusinessDataRepository;
import com.midanor.dtdataengine.remote.RemoteSubscribeDataRepository;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.utils.MultiCityUtil;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.midanor.zjzwfw.account.AccountManager;
import com.ali.zw.biz.account.LegalAccountRepo;
import com.midanor.zjzwfw.account.PersonalAccountRepo;
import com.ali.zw.biz.account.helper.AccountHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Abstract base holding every section result in package-visible fields so subclasses can read
 * them. Each instance is tied to one BaseFragment, whose activity is used to start activities and
 * switch templates.
 */
public abstract class HomeController {

    //刷新标记
    public boolean isMsgLoad = false;
    /**
     * Set when fetchMsg finishes, on success or failure. Unlike the flags below, it is neither
     * checked before fetching nor cleared by resetDataStatus.
     */
    private boolean isMsgLoad2 = false;
    /**
     * Each flag below guards one fetch method. While false, the next call sends a request; the
     * callback sets it true on both success and failure, so later calls do nothing until
     * resetDataStatus clears it.
     */
    boolean isNewsLoad = false;
    boolean isNoticeLoad = false;
    boolean isBreakingNewsLoad = false;
    boolean isBannerLoad = false;
    boolean isExhibitionLoad = false;
    boolean isServiceLoad = false;
    public boolean isSubscribeLoad = false;
    boolean isExhibitionWithTypeLoad = false;
    boolean isExhibitionWithTypeLoad2 = false;
    boolean isExhibitionWithTypeLoad3 = false;
    boolean isExhibitionWithTypeLoad4 = false;
    boolean isExhibitionWithTypeLoad5 = false;
    boolean isExhibitionWithTypeLoad6 = false;
    boolean isExhibitionWithTypeLoad7 = false;
    /**
     * 地图
     */
    boolean isExhibitionWithTypeLoad8 = false;

    /**
     * Guards fetchFixedExhibitionWithType20, whose request passes false instead of isCache().
     */
    boolean isExhibitionWithTypeLoad20 = false;

    boolean isExhibitionWithTypeLoadCSJ = false;
    boolean isCardBannerLoad = false;

    //View 数据填充
    Items mItemData = new Items();
    /**
     * Section results. A typed exhibition field is set to null when its response lacks data or an
     * exhibition range, but keeps its previous value when the request fails.
     */
    BreakingNewsInfo mBreakingNewsInfo;
    private NoticeInfo mNoticeInfo;
    MessageInfo mMessageInfo;
    NewsBannerInfo mNewsBannerInfo;
    ExhibitionInfo mExhibitionInfo1;
    ExhibitionInfo mExhibitionInfo2;
    /**
     * Holds the BSDT booth from fetchFixedExhibitionMap, stored as received.
     */
    ExhibitionInfo mExhibitionInfo8;
    /**
     * Written by fetchSubscribeService, with items whose socked value is 1 made non-draggable. The
     * second field is written by fetchSubscribeService2 with its list reversed.
     */
    SubscribeExhibitionInfo mSubscribeExhibitionInfo;
    SubscribeExhibitionInfo mSubscribeExhibitionInfo2;
    BannerInfo2 mBannerInfo;
    /**
     * Taken directly from the data list of the HOME_SERVICE response.
     */
    List<ServiceInfo.DataBean> mServiceInfoList;
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo;
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo2;
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo3;
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo4;
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo5;
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo6;
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo7;
    ExhibitionWithTypeInfo mExhibitionWithTypeInfo20;
    ExhibitionWithTypeInfo mExhibitionWithTypeInfoCSJ;

    ZJCardBannerInfo mZJCardBannerInfo;
    /**
     * Written only by fetchServiceOutlet, which has no load flag.
     */
    ServiceOutletInfo mServiceOutletInfo;
    /**
     * Created once and reused across refreshes. A section that fails without writing here keeps
     * the previous refresh's values; only a notice failure clears its list.
     */
    HomeMsgInfo mHomeMsgInfo = new HomeMsgInfo();

    public BaseFragment mBaseFragment;
    /**
     * Overwritten with the current app region code at the start of most fetches and passed to that
     * request. The field is shared, so it holds the region used by whichever fetch ran last.
     */
    private String mCityId;

    /**
     * Copied from DataRepository's static repositories in the constructor.
     */
    private RemoteBusinessDataRepository mRemoteBusinessDataRepository;
    private RemoteSubscribeDataRepository mRemoteSubscribeDataRepository;
    /**
     * Subscription of the latest user-info request. fetchUserInfo disposes it before starting
     * another, so a slower earlier response cannot overwrite the newer profile.
     */
    private Disposable mDisposable;

    /**
     * Passed as the second ParamInfo argument. The typed exhibition fetches pass their booth code
     * in that position instead.
     */
    private static final String HOME_BANNER = "HomeBanner";
    private static final String MSG_INFO = "MsgInfo";
    private static final String HOME_FIX_BOOTH = "HomeFixBooth";
    private static final String HOME_FIX_BOOTH2 = "HomeFixBooth2";
    private static final String HOME_FIX_BOOTH3 = "HomeFixBooth3";

    private static final String HOME_NEWS = "HomeNews";
    private static final String HOME_SERVICE = "HomeService";

    /**
     * Request body reused across calls. fetchZJNews rewrites its web id on each call.
     */
    private BreakingNewsId mBreakingNewsId = new BreakingNewsId();

    /**
     * Reads the shared repositories only once. A repository assigned to DataRepository later is
     * not picked up, except through fetchSubscribeService2's null check.
     */
    public HomeController(BaseFragment baseFragment) {
        mBaseFragment = baseFragment;
        mRemoteBusinessDataRepository = DataRepository.sRemoteBusinessDataRepository;
        mRemoteSubscribeDataRepository = DataRepository.sRemoteSubscribeDataRepository;
    }

    /**
     * Fetch home data.
     */
    public abstract void fetchHomeData();

    /////////////////////////////////////////// 以下是一些数据处理 /////////////////////////////////

    private boolean isCache = true;

    /**
     * Defaults to true and is passed as the first ParamInfo argument by most section fetches.
     * setCache must therefore be called before fetchHomeData to change what the next requests
     * pass.
     */
    private boolean isCache() {
        return isCache;
    }

    void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    /**
     * Sends the saved "city_location" code (empty when none is stored) together with the app
     * version name. A response with non-null data marks the template as requested, saves it and
     * switches the main template. A response with null data does nothing, and a failed request
     * starts MainActivity from the fragment's activity.
     */
    public void fetchCityTemplate() {
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        DataRepository.sRemoteBusinessDataRepository.fetchCityTemplate(cityCode, Tools.getVersionName(), new IRequestCallback<CityTemplateInfo>() {
            @Override
            public void onFetchSuccess(CityTemplateInfo data) {
                if (data.getData() != null) {
                    Constant.sIsTemplateReq = true;
                    MultiCityUtil.saveTemplateInfo(data);
                    //更新主模板
                    MultiCityUtil.turnToIndex(mBaseFragment.activity);
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                Intent intent = new Intent(mBaseFragment.activity, MainActivity.class);
                mBaseFragment.activity.startActivity(intent);
            }
        });
    }

    /**
     * Unlike most sections, a failed banner request sets the flag but skips initData. The page is
     * then redrawn only when the banner succeeds or another section finishes.
     */
    void fetchBannerData() {
        if (!isBannerLoad) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchBannerData2(new ParamInfo<>(isCache(), HOME_BANNER, new IRequestCallback<BannerInfo2>() {
                @Override
                public void onFetchSuccess(BannerInfo2 data) {
                    mBannerInfo = data;
                    isBannerLoad = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isBannerLoad = true;
                }
            }), mCityId, AccountHelper.accessToken);
        }
    }

    /**
     * Requests the first page, holding up to 5 card banners. Failure still calls initData() so the
     * page can redraw without it.
     */
    void fetchCardBannerList() {
        if (!isCardBannerLoad) {
            String cityCode = RegionUtil.getAppRegionCode();
            ZJCardBanner zjCardBanner = new ZJCardBanner();
            zjCardBanner.setCityCode(cityCode);
            zjCardBanner.setPageNo(1);
            zjCardBanner.setPageSize(5);
            DataRepository.sRemoteCardDataRepository.fetchZJCardBannerPromotionList(AccountHelper.accessToken, zjCardBanner, new IRequestCallback<ZJCardBannerInfo>() {
                @Override
                public void onFetchSuccess(ZJCardBannerInfo data) {
                    mZJCardBannerInfo = data;
                    isCardBannerLoad = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isCardBannerLoad = true;
                    initData();
                }
            });
        }
    }

    /**
     * Requests the QUANJV booth under the HOME_FIX_BOOTH key. A successful response is tagged with
     * exhibition id 1 before it is stored; fetchFixedExhibition2 tags its booth with 6.
     */
    void fetchFixedExhibition1() {
        if (!isExhibitionLoad) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchHotServiceDataWithToken(new ParamInfo<>(isCache(), HOME_FIX_BOOTH, new IRequestCallback<ExhibitionInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionInfo data) {
                    data.setExhibitionId(1);
                    mExhibitionInfo1 = data;
                    isExhibitionLoad = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionLoad = true;
                    initData();
                }
            }), mCityId, "QUANJV", AccountHelper.accessToken);
        }
    }

    /**
     * Fetch fixed exhibition with type.
     */
    void fetchFixedExhibitionWithType() {
        if (!isExhibitionWithTypeLoad) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(isCache(), HOME_FIX_BOOTH2, new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    // A null response, null data or a missing exhibition range all clear the
                    // field, so initData sees null rather than a partial booth. Every typed booth
                    // fetch below repeats this check on its own field.
                    if (data == null || data.getData() == null || data.getData().getExhibitionRangeDo() == null) {
                        mExhibitionWithTypeInfo = null;
                    } else {
                        mExhibitionWithTypeInfo = data;
                    }
                    isExhibitionWithTypeLoad = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    // A failed section keeps whatever value an earlier refresh left in the field.
                    isExhibitionWithTypeLoad = true;
                    initData();
                }
            }), mCityId, "BANSHI", AccountHelper.accessToken);
        }
    }

    /**
     * Fetch fixed exhibition with type.我的一证通
     */
    void fetchFixedExhibitionWithType2() {
        if (!isExhibitionWithTypeLoad2) {
            mCityId = RegionUtil.getAppRegionCode();
            // From here on, the booth code serves as both the ParamInfo key and the request's type
            // argument.
            mRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(isCache(), "YIZHENG", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if (data == null || data.getData() == null || data.getData().getExhibitionRangeDo() == null) {
                        mExhibitionWithTypeInfo2 = null;
                    } else {
                        mExhibitionWithTypeInfo2 = data;
                    }
                    isExhibitionWithTypeLoad2 = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoad2 = true;
                    initData();
                }
            }), mCityId, "YIZHENG", AccountHelper.accessToken);
        }
    }

    /**
     * Fetch fixed exhibition with type.热点办事
     */
    void fetchFixedExhibitionWithType3() {
        if (!isExhibitionWithTypeLoad3) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(isCache(), "REDIANBANSHI", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if (data == null || data.getData() == null || data.getData().getExhibitionRangeDo() == null) {
                        mExhibitionWithTypeInfo3 = null;
                    } else {
                        mExhibitionWithTypeInfo3 = data;
                    }
                    isExhibitionWithTypeLoad3 = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoad3 = true;
                    initData();
                }
            }), mCityId, "REDIANBANSHI", AccountHelper.accessToken);
        }
    }

    void fetchFixedExhibitionWithType4() {
        if (!isExhibitionWithTypeLoad4) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(isCache(), "RDYY", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if (data == null || data.getData() == null || data.getData().getExhibitionRangeDo() == null) {
                        mExhibitionWithTypeInfo4 = null;
                    } else {
                        mExhibitionWithTypeInfo4 = data;
                    }
                    isExhibitionWithTypeLoad4 = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoad4 = true;
                    initData();
                }
            }), mCityId, "RDYY", AccountHelper.accessToken);
        }
    }

    void fetchFixedExhibitionWithType20() {
        if (!isExhibitionWithTypeLoad20) {
            mCityId = RegionUtil.getAppRegionCode();
            // Passes false in place of isCache(), so this booth is unaffected by setCache.
            mRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(false, "TJ", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if (data == null || data.getData() == null || data.getData().getExhibitionRangeDo() == null) {
                        mExhibitionWithTypeInfo20 = null;
                    } else {
                        mExhibitionWithTypeInfo20 = data;
                    }
                    isExhibitionWithTypeLoad20 = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoad20 = true;
                    initData();
                }
            }), mCityId, "TJ", AccountHelper.accessToken);
        }
    }

    /**
     * 以 CSJ_ENTER 参数获取展位数据
     */
    void fetchFixedExhibitionWithTypeCSJ() {
        if (!isExhibitionWithTypeLoadCSJ) {
            // Reads the region code directly into the call and leaves mCityId untouched, unlike
            // the other booth fetches.
            mRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(isCache(), "CSJ_ENTER", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if (data == null || data.getData() == null || data.getData().getExhibitionRangeDo() == null) {
                        mExhibitionWithTypeInfoCSJ = null;
                    } else {
                        mExhibitionWithTypeInfoCSJ = data;
                    }
                    isExhibitionWithTypeLoadCSJ = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoadCSJ = true;
                    initData();
                }
            }), RegionUtil.getAppRegionCode(), "CSJ_ENTER", AccountHelper.accessToken);
        }
    }

    void fetchFixedExhibitionWithType5() {
        if (!isExhibitionWithTypeLoad5) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(isCache(), "ZSBS", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if (data == null || data.getData() == null || data.getData().getExhibitionRangeDo() == null) {
                        mExhibitionWithTypeInfo5 = null;
                    } else {
                        mExhibitionWithTypeInfo5 = data;
                    }
                    isExhibitionWithTypeLoad5 = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoad5 = true;
                    initData();
                }
            }), mCityId, "ZSBS", AccountHelper.accessToken);
        }
    }

    void fetchFixedExhibitionWithType6() {
        if (!isExhibitionWithTypeLoad6) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(isCache(), "ZSTS", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if (data == null || data.getData() == null || data.getData().getExhibitionRangeDo() == null) {
                        mExhibitionWithTypeInfo6 = null;
                    } else {
                        mExhibitionWithTypeInfo6 = data;
                    }
                    isExhibitionWithTypeLoad6 = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoad6 = true;
                    initData();
                }
            }), mCityId, "ZSTS", AccountHelper.accessToken);
        }
    }

    void fetchFixedExhibitionWithType7() {
        if (!isExhibitionWithTypeLoad7) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(isCache(), "ZSZX", new IRequestCallback<ExhibitionWithTypeInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                    if (data == null || data.getData() == null || data.getData().getExhibitionRangeDo() == null) {
                        mExhibitionWithTypeInfo7 = null;
                    } else {
                        mExhibitionWithTypeInfo7 = data;
                    }
                    isExhibitionWithTypeLoad7 = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoad7 = true;
                    initData();
                }
            }), mCityId, "ZSZX", AccountHelper.accessToken);
        }
    }

    /**
     * Uses the same hot-service endpoint as fetchFixedExhibition1 but with code BSDT. The response
     * is stored without an exhibition id and without a null check. isExhibitionWithTypeLoad8 is
     * its guard.
     */
    void fetchFixedExhibitionMap() {
        if (!isExhibitionWithTypeLoad8) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchHotServiceDataWithToken(new ParamInfo<>(isCache(), "BSDT", new IRequestCallback<ExhibitionInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionInfo data) {
                    mExhibitionInfo8 = data;
                    isExhibitionWithTypeLoad8 = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isExhibitionWithTypeLoad8 = true;
                    initData();
                }
            }), mCityId, "BSDT", AccountHelper.accessToken);
        }
    }

    /**
     * Has no load flag, so every call sends a request and resetDataStatus does not affect it.
     * initData runs on success and on failure; a failure leaves the earlier outlet result in
     * place.
     */
    void fetchServiceOutlet(ServiceOutlet serviceOutlet) {
        mRemoteBusinessDataRepository.fetchServiceOutlet(serviceOutlet, new IRequestCallback<ServiceOutletInfo>() {
            @Override
            public void onFetchSuccess(ServiceOutletInfo data) {
                mServiceOutletInfo = data;
                initData();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                initData();
            }
        });
    }

    void fetchNoticeInfo() {
        if (!isNoticeLoad) {
            String cityCode = RegionUtil.getAppRegionCode();
            // The web id comes from the "isvwebis" preference and falls back to "1" when unset.
            // fetchZJNews reads the same preference.
            String webId = SharedPreferencesUtil.getString("isvwebis", "1");
            Notice notice = new Notice(cityCode, webId);
            mRemoteBusinessDataRepository.fetchNoticeInfo(AccountHelper.accessToken, notice, new IRequestCallback<NoticeInfo>() {
                @Override
                public void onFetchSuccess(NoticeInfo data) {
                    mNoticeInfo = data;
                    // The response's data list goes straight into the shared HomeMsgInfo; a null
                    // list is passed through unchanged.
                    mHomeMsgInfo.setNoticeInfoList(data.getData());
                    isNoticeLoad = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isNoticeLoad = true;
                    // Clearing the list on failure keeps an earlier refresh's notices from being
                    // shown again.
                    mHomeMsgInfo.setNoticeInfoList(null);
                    initData();
                }
            });
        }
    }

    /**
     * Not guarded by a flag, so each call requests the SHOUYE booth under the HOME_FIX_BOOTH3 key.
     * A failure is ignored entirely, leaving mExhibitionInfo2 and the page as they were.
     */
    void fetchFixedExhibition2() {
        mCityId = RegionUtil.getAppRegionCode();
        mRemoteBusinessDataRepository.fetchHotServiceDataWithToken(new ParamInfo<>(isCache(), HOME_FIX_BOOTH3, new IRequestCallback<ExhibitionInfo>() {
            @Override
            public void onFetchSuccess(ExhibitionInfo data) {
                //更新首页热点服务
                MicroServiceUtil.updateHotHeadService(data);
                // MicroServiceUtil receives the response before its id and drag settings are
                // changed below.
                data.setExhibitionId(6);
                // Makes every item non-draggable. A null or empty list skips the loop, and the
                // response is still stored.
                if (data.getData() != null && data.getData().size() > 0) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        data.getData().get(i).setCanDrag(false);
                    }
                }
                mExhibitionInfo2 = data;
                initData();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
            }
        }), mCityId, "SHOUYE", AccountHelper.accessToken);
    }

    void fetchZJNews() {
        if (!isBreakingNewsLoad) {
            // Set on every call so that a changed "isvwebis" preference reaches the request.
            mBreakingNewsId.setWebid(SharedPreferencesUtil.getString("isvwebis", "1"));
            DataRepository.sRemoteUserDataRepository.fetchZJNews(mBreakingNewsId, new IRequestCallback<BreakingNewsInfo>() {
                @Override
                public void onFetchSuccess(BreakingNewsInfo data) {
                    mBreakingNewsInfo = data;
                    isBreakingNewsLoad = true;
                    mHomeMsgInfo.setBreakingNewsList(mBreakingNewsInfo.getData());
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    // Failure marks the section done without calling initData, so the
                    // breaking-news list in HomeMsgInfo keeps its previous value.
                    isBreakingNewsLoad = true;
                }
            });
        }
    }

    /**
     * Fetch news data.新闻
     */
    void fetchNewData() {
        if (!isNewsLoad) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchNewsBannerData(new ParamInfo<>(isCache(), HOME_NEWS, new IRequestCallback<NewsBannerInfo>() {
                @Override
                public void onFetchSuccess(NewsBannerInfo data) {
                    mNewsBannerInfo = data;
                    mHomeMsgInfo.setNewsBannerInfoList(data.getData());
                    isNewsLoad = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    // As with breaking news, failure skips initData and leaves the old news banner
                    // list in HomeMsgInfo.
                    isNewsLoad = true;
                }
            }), mCityId);
        }
    }

    void fetchSubscribeService() {
        if (!isSubscribeLoad) {
            mCityId = RegionUtil.getAppRegionCode();
            // The region code, the access token and the literal "6" are passed to the subscription
            // request.
            mRemoteSubscribeDataRepository.getSubscribeService(AccountHelper.accessToken, mCityId, "6", new IRequestCallback<SubscribeExhibitionInfo>() {
                @Override
                public void onFetchSuccess(SubscribeExhibitionInfo data) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        for (int i = 0; i < data.getData().size(); i++) {
                            // Only items whose socked value is 1 lose drag. For example, values 1,
                            // 0, 1 leave just the middle item draggable.
                            if (data.getData().get(i).getSocked() == 1) {
                                data.getData().get(i).setCanDrag(false);
                            }
                        }
                    }
                    mSubscribeExhibitionInfo = data;
                    isSubscribeLoad = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isSubscribeLoad = true;
                    initData();
                }
            });
        }
    }

    /**
     * Shares isSubscribeLoad with fetchSubscribeService. Once either has finished, the other
     * returns at once until resetDataStatus runs.
     */
    void fetchSubscribeService2() {
        if (!isSubscribeLoad) {
            // Replaces the repository when the shared one was null at construction.
            if (mRemoteSubscribeDataRepository == null) {
                mRemoteSubscribeDataRepository = new RemoteSubscribeDataRepository();
            }
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteSubscribeDataRepository.getSubscribeService(AccountHelper.accessToken, mCityId, new IRequestCallback<SubscribeExhibitionInfo>() {
                @Override
                public void onFetchSuccess(SubscribeExhibitionInfo data) {
                    if (data.getData() != null) {
                        // Reverses the list in place, so items A, B, C are stored as C, B, A.
                        Collections.reverse(data.getData());
                    }
                    mSubscribeExhibitionInfo2 = data;
                    isSubscribeLoad = true;
                    initData();

                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isSubscribeLoad = true;
                    initData();
                }
            });
        }
    }

    void fetchGroupExhibitionData() {
        if (!isServiceLoad) {
            mCityId = RegionUtil.getAppRegionCode();
            mRemoteBusinessDataRepository.fetchAllServiceDataWithToken(new ParamInfo<>(isCache(), HOME_SERVICE, new IRequestCallback<ServiceInfo>() {
                @Override
                public void onFetchSuccess(ServiceInfo data) {
                    // A failure below sets the flag without calling initData, so the previous
                    // service list is kept.
                    mServiceInfoList = data.getData();
                    isServiceLoad = true;
                    initData();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    isServiceLoad = true;
                }
            }), mCityId, "SHOUYE", AccountHelper.accessToken);
        }
    }

    void fetchUserInfo(Context appContext) {
        if (!isMsgLoad) {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            // Legal-user accounts and personal accounts are read from different repositories. Each
            // call gets the token (empty when absent) and true, and delivers results on the main
            // thread with errors delayed.
            if (AccountUtil.isLegalUser()) {
                mDisposable = LegalAccountRepo.getInstance().getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                        .observeOn(AndroidSchedulers.mainThread(), true)
                        .subscribe(item -> {
                            //缓存数据
                            AccountManager.getInstance(appContext).updateAccountInfo(item);
                            //处理UI数据
                            mHomeMsgInfo.setAvatarUrl("");
                            // The legal profile fills no picture fields, so the avatar, audit
                            // picture and head status are set to empty strings. The level becomes
                            // a string, so a real level of 2 is stored as "2".
                            mHomeMsgInfo.setAuditHeadpic("");
                            mHomeMsgInfo.setHeadStatus("");
                            mHomeMsgInfo.setAuthLevel("" + item.getRealLevel());
                            mHomeMsgInfo.setNickName(item.getUsername());
                            // The error handler also sets isMsgLoad but skips initData, so a
                            // failed profile load leaves the shown profile unchanged.
                            isMsgLoad = true;
                            initData();
                        }, ignore -> isMsgLoad = true);
            } else {
                // The personal profile fills the picture, status, nickname and auth level fields
                // directly from the response.
                mDisposable = PersonalAccountRepo.getInstance().getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                        .observeOn(AndroidSchedulers.mainThread(), true)
                        .subscribe(item -> {
                            //缓存数据
                            AccountManager.getInstance(appContext).updateAccountInfo(item);
                            //UI赋值
                            mHomeMsgInfo.setAuditHeadpic(item.getAuditHeadpic());
                            mHomeMsgInfo.setHeadStatus(item.getHeadStatus());
                            mHomeMsgInfo.setAvatarUrl(item.getHeadpicture());
                            mHomeMsgInfo.setNickName(item.getNickName());
                            mHomeMsgInfo.setAuthLevel(item.getAuthlevel());

                            isMsgLoad = true;
                            initData();
                        }, ignore -> isMsgLoad = true);

            }
        }
    }

    void fetchMsg(AllMessage allMessage) {
        // Has no load guard and always passes false instead of isCache(). Only a non-null outer
        // data object updates the message info. A failure sets isMsgLoad2 but does not call
        // initData.
        DataRepository.sRemoteBusinessDataRepository.fetchLatestMessage(new ParamInfo<>(false, MSG_INFO, new IRequestCallback<MessageInfo>() {
            @Override
            public void onFetchSuccess(MessageInfo messageInfo) {
                mMessageInfo = messageInfo;
                if (messageInfo.getData() != null)
                    mHomeMsgInfo.setMsgInfo(messageInfo.getData().getData());
                isMsgLoad2 = true;
                initData();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                isMsgLoad2 = true;
            }
        }), AccountHelper.accessToken, allMessage);
    }

    /**
     * Does nothing when the list is null. Otherwise it deletes every row whose id starts with the
     * prefix, for any user, and then inserts one row per item. For example, user "u1" with service
     * 42 and socked 1 is stored under the prefix plus "u1" plus "42" with value "1". An empty list
     * only deletes, and a repeated service id replaces the earlier row.
     */
    void saveSubscribeInfo2DB(SubscribeExhibitionInfo subscribeExhibitionInfo) {
        if (subscribeExhibitionInfo.getData() != null) {
            //先删除表中订阅应用数据
            BaseApplication.sDaoSession.getUserDao().queryBuilder().where(UserDao.Properties.Id.like("应用已订阅" + '%')).buildDelete().executeDeleteWithoutDetachingEntities();
            //再更新表中订阅数据
            for (int i = 0; i < subscribeExhibitionInfo.getData().size(); i++) {
                BaseApplication.sDaoSession.getUserDao().insertOrReplace(new User("应用已订阅" + AccountHelper.userId + subscribeExhibitionInfo.getData().get(i).getServiceId(),
                        String.valueOf(subscribeExhibitionInfo.getData().get(i).getSocked())));
            }
        }
    }

    public void unsubscribeService(int serviceId) {
        DataRepository.sRemoteSubscribeDataRepository.deleteSubscribeService(AccountHelper.accessToken, "" + serviceId, new IRequestCallback<CommonInfo>() {
            @Override
            public void onFetchSuccess(CommonInfo data) {
                // Deletes the local row only after the server confirms, using the same prefix,
                // user id and service id key that saveSubscribeInfo2DB writes. A failed request
                // leaves both the row and the UI unchanged.
                BaseApplication.sDaoSession.getUserDao().deleteByKey("应用已订阅" + AccountHelper.userId + serviceId);
                unsubscribeSuccessCallback();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
            }
        });
    }

    /**
     * Hook run after a successful unsubscribe and its local delete. Subclasses may override it to
     * refresh the page.
     */
    public void unsubscribeSuccessCallback() {
        //do nothing
    }

    /**
     * Builds a display bean from one typed exhibition item. A null exhibition range leaves color
     * and layout type unset, and null exhibition info leaves name, intro and image unset. Code and
     * service info are always copied.
     */
    ExhibitionBean transform(ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean item) {
        ExhibitionBean exhibitionBean = new ExhibitionBean();
        if (item.getExhibitionRangeDo() != null) {
            exhibitionBean.setColor(item.getExhibitionRangeDo().getColor());
            exhibitionBean.setLayoutType(item.getExhibitionRangeDo().getLayoutType());
        }
        if (item.getExhibitionInfo() != null) {
            exhibitionBean.setExhibitionName(item.getExhibitionInfo().getName());
            exhibitionBean.setIntro(item.getExhibitionInfo().getIntro());
            exhibitionBean.setExhibitionImg(item.getExhibitionInfo().getImg());
        }

        exhibitionBean.setCode(item.getCode());
        exhibitionBean.setExhibitionService(item.getServiceInfo());
        return exhibitionBean;
    }

    /**
     * Flags must be cleared first; otherwise the guarded fetches started by fetchHomeData would
     * return without sending a request.
     */
    public void refreshData() {
        resetDataStatus();
        fetchHomeData();
    }

    /**
     * Clears every flag that a fetch method checks. isMsgLoad2 is not cleared, and
     * fetchServiceOutlet, fetchFixedExhibition2 and fetchMsg have no flag to clear.
     */
    private void resetDataStatus() {
        isMsgLoad = false;
        isNewsLoad = false;
        isBannerLoad = false;
        isServiceLoad = false;
        isSubscribeLoad = false;
        isExhibitionLoad = false;
        isBreakingNewsLoad = false;
        isNoticeLoad = false;
        isExhibitionWithTypeLoad = false;
        isExhibitionWithTypeLoad2 = false;
        isExhibitionWithTypeLoad3 = false;
        isExhibitionWithTypeLoad4 = false;
        isExhibitionWithTypeLoad5 = false;
        isExhibitionWithTypeLoad6 = false;
        isExhibitionWithTypeLoad7 = false;
        isExhibitionWithTypeLoad8 = false;
        isExhibitionWithTypeLoad20 = false;
        isExhibitionWithTypeLoadCSJ = false;
        isCardBannerLoad = false;
    }

    /**
     * Called after most section results arrive, possibly many times per refresh while other
     * sections are still unset. Implementations must therefore tolerate null fields and repeated
     * calls.
     */
    public abstract void initData();
}
