/*
 * Loads a user's subscribed services and the catalogue of all service apps, and pushes both to
 * whichever host is showing them, a SubscribeServiceActivity or a SubscribeServiceFragment.
 * fetchSubscribeService chains into fetchServiceData whether or not the subscription request
 * succeeds, so the catalogue always follows. A successful load fills mSubscribeInfo, stores a
 * per-service flag in the user DAO, and updates the host's list and image row.
 * advanceSortSubscribeService sends a new order to the server; on failure the host gets back
 * mSubscribeInfo. Hosts of any other type receive nothing.
 */
package com.midanor.dtsubscribe.controller;

import com.ali.zw.framework.base.BaseActivity;
import android.content.Context;

import com.ali.zw.biz.account.LegalAccountRepo;
import com.ali.zw.framework.base.BaseApplication;
import com.midanor.dtbase.base.BaseController;
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtbase.common.GlobalConstant;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ServiceAppInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.body.AdvanceSortSubscribe;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.local.entity.CacheData;
import com.midanor.dtdataengine.local.greendao.CacheDataDao;
import com.midanor.dtsubscribe.activity.SubscribeServiceActivity;
import com.midanor.dtsubscribe.fragment.SubscribeServiceFragment;
import com.midanor.dtview.bean.SubscribeInfo;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.account.AccountManager;
import com.midanor.zjzwfw.account.PersonalAccountRepo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import me.drakeet.multitype.Items;

public class SubscribeController extends BaseController {
    /**
     * Cache key that getDataFromDatabase looks up in the CacheData table.
     */
    public static final String SUBSCRIBE_SERVICE_DATA = "subscribe_service_data";
    public static final String ALL_APP_INFO = "all_app_info";

    /**
     * Catalogue rows from the last service-app response, handed to the host as one Items instance.
     */
    private Items mItems = new Items();
    /**
     * Last subscription list loaded from the server; it is the fallback that the host receives
     * when a reorder fails.
     */
    private List<SubscribeInfo> mSubscribeInfo = new ArrayList<>();
    /**
     * Handle to the running profile request, kept so that fetchUserInfo can dispose it before it
     * starts another.
     */
    private Disposable mUserInfo;

    public SubscribeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public SubscribeController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    /**
     * Refreshes the signed-in account's cached profile (personal or legal person), as the home and
     * "me" controllers do when their screen shows again; signed out, nothing is asked. A newer
     * request replaces one still running.
     */
    public void fetchUserInfo() {
        if (!Tools.isLogin()) {
            return;
        }
        // Uses the fragment's context when a fragment is set, otherwise the activity, and takes
        // the application context from it, so the callback keeps no reference to the screen.
        final Context context = (mBaseFragment != null ? mBaseFragment.getContext() : mBaseActivity).getApplicationContext();
        if (mUserInfo != null) {
            mUserInfo.dispose();
        }
        // The request failure goes to an empty consumer, so a failed refresh leaves the stored
        // account unchanged and shows nothing.
        if (AccountUtil.isLegalUser()) {
            mUserInfo = LegalAccountRepo.getInstance().getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(item -> AccountManager.getInstance(context).updateAccountInfo(item), ignore -> { });
        } else {
            mUserInfo = PersonalAccountRepo.getInstance().getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(item -> AccountManager.getInstance(context).updateAccountInfo(item), ignore -> { });
        }
    }

    /**
     * Reads the token and the city code (falling back to GlobalConstant.DEFAULT_CITY_CODE) from
     * shared preferences on each call, so a changed city takes effect the next time this runs.
     */
    public void fetchSubscribeService() {
        String token = SharedPreferencesUtil.getString("access_token", "");
        String cityCode = SharedPreferencesUtil.getString("city_location", GlobalConstant.DEFAULT_CITY_CODE);
        DataRepository.sRemoteSubscribeDataRepository.getSubscribeService(token, cityCode, new IRequestCallback<SubscribeExhibitionInfo>() {
            @Override
            public void onFetchSuccess(SubscribeExhibitionInfo data) {
                setSubscribeData(data);
                fetchServiceData();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                // The catalogue is still requested after a failure, so the host can show all apps
                // even when the subscription list did not load.
                fetchServiceData();
            }
        });
    }

    private void fetchServiceData() {
        String cityCode = SharedPreferencesUtil.getString("city_location", GlobalConstant.DEFAULT_CITY_CODE);
        IRequestCallback<ServiceAppInfo> iRequestCallback = new IRequestCallback<ServiceAppInfo>() {
            @Override
            public void onFetchSuccess(ServiceAppInfo data) {
                setServiceData(data);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        };
        // The request is tagged with ALL_APP_INFO; the catalogue response reaches the host only
        // through setServiceData, and a failed request is ignored.
        DataRepository.sRemoteBusinessDataRepository.fetchServiceAppData(new ParamInfo<ServiceAppInfo>(true, iRequestCallback, ALL_APP_INFO), cityCode);
    }

    /**
     * subscribeInfo is the order the user wants; the host's image row and the database follow it
     * only after the server accepts it.
     */
    public void advanceSortSubscribeService(final List<SubscribeInfo> subscribeInfo) {
        String token = SharedPreferencesUtil.getString("access_token", "");
        DataRepository.sRemoteSubscribeDataRepository.advanceSortSubscribeService(token, getSortSubscribeInfo(subscribeInfo), new IRequestCallback<CommonInfo>() {
            @Override
            public void onFetchSuccess(CommonInfo data) {
                // mSubscribeInfo is not updated here, so a later failed reorder falls back to the
                // list from the last full load.
                setImageViewData(subscribeInfo);
                saveData2Database(subscribeInfo);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                setSubscribeDataList(mSubscribeInfo);   //error, use old data instead.
            }
        });
    }

    /**
     * Joins the image URLs and the service IDs into two comma-separated strings in list order; for
     * example, items (a,1) and (b,2) give "a,b" and "1,2".
     */
    private AdvanceSortSubscribe getSortSubscribeInfo(List<SubscribeInfo> subscribeInfo) {
        StringBuilder imgUrlStr = new StringBuilder();
        StringBuilder serviceIdStr = new StringBuilder();
        for (int i = 0; i < subscribeInfo.size(); i++) {
            imgUrlStr.append(subscribeInfo.get(i).getImgUrl());
            // The comma is left off after the last item, so the strings carry no trailing
            // separator.
            if (i != subscribeInfo.size() - 1) {
                imgUrlStr.append(",");
            }
            serviceIdStr.append(subscribeInfo.get(i).getServiceId());
            if (i != subscribeInfo.size() - 1) {
                serviceIdStr.append(",");
            }
        }
        // An empty list leaves the URL string empty, and in that case the request body is built
        // with the no-argument constructor.
        return Tools.isEmpty(imgUrlStr.toString()) ? new AdvanceSortSubscribe() :
                new AdvanceSortSubscribe(imgUrlStr.toString(), serviceIdStr.toString());
    }

    private void setSubscribeData(SubscribeExhibitionInfo subscribeExhibitionInfo) {
        // A response with null data changes nothing, so the previous list stays and the host is
        // not refreshed.
        if (subscribeExhibitionInfo.getData() != null) {
            mSubscribeInfo.clear();
            mSubscribeInfo.addAll(data2SubscribeInfo(subscribeExhibitionInfo.getData()));
            // Converts the response a second time, so the list written to the database is separate
            // from mSubscribeInfo.
            saveData2Database(data2SubscribeInfo(subscribeExhibitionInfo.getData()));

            setImageViewData(mSubscribeInfo);
            setSubscribeDataList(mSubscribeInfo);
        }
    }

    /**
     * Only the two known host types are updated; with neither set, the call does nothing.
     */
    private void setSubscribeDataList(List<SubscribeInfo> subscribeInfo) {
        if (mBaseActivity instanceof SubscribeServiceActivity) {
            ((SubscribeServiceActivity) mBaseActivity).setSubscribeData(subscribeInfo);
        }
        if (mBaseFragment instanceof SubscribeServiceFragment) {
            ((SubscribeServiceFragment) mBaseFragment).setSubscribeData(subscribeInfo);
        }
    }

    private void setImageViewData(List<SubscribeInfo> subscribeInfo) {
        if (mBaseActivity instanceof SubscribeServiceActivity) {
            ((SubscribeServiceActivity) mBaseActivity).initImageView(subscribeInfo);
        }
        if (mBaseFragment instanceof SubscribeServiceFragment) {
            ((SubscribeServiceFragment) mBaseFragment).initImageView(subscribeInfo);
        }
    }

    /**
     * Copies name, image, service ID and socked flag from each response bean, keeping the server's
     * order.
     */
    private List<SubscribeInfo> data2SubscribeInfo(List<ExhibitionServiceBean> exhibitionList) {
        List<SubscribeInfo> subscribeInfoList = new ArrayList<>();
        for (int i = 0; i < exhibitionList.size(); i++) {
            SubscribeInfo subscribeInfo= new SubscribeInfo();
            subscribeInfo.setName(exhibitionList.get(i).getServiceName());
            subscribeInfo.setImgUrl(exhibitionList.get(i).getServiceImg());
            subscribeInfo.setServiceId(exhibitionList.get(i).getServiceId());
            subscribeInfo.setSocked(exhibitionList.get(i).getSocked());
            subscribeInfoList.add(subscribeInfo);
        }
        return subscribeInfoList;
    }

    private void saveData2Database(List<SubscribeInfo> subscribeInfo) {
        // Clears every row whose ID starts with the fixed prefix, whatever user it belongs to,
        // before the current list is written.
        BaseApplication.sDaoSession.getUserDao().queryBuilder().where(UserDao.Properties.Id.like("应用已订阅%")).
                buildDelete().executeDeleteWithoutDetachingEntities();
        for (int i = 0; i < subscribeInfo.size(); i++) {
            // The row ID is the prefix, then the stored user_id, then the service ID; the value is
            // the socked flag as text.
            BaseApplication.sDaoSession.getUserDao().insertOrReplace(new User("应用已订阅" + SharedPreferencesUtil.getString("user_id","")
                    + subscribeInfo.get(i).getServiceId(), String.valueOf(subscribeInfo.get(i).getSocked())));
        }
    }

    /**
     * Returns the live list, so changes made by the caller show up in this controller's fallback
     * data.
     */
    public List<SubscribeInfo> getSubscribeInfo() {
        return mSubscribeInfo;
    }

    public List<SubscribeInfo> getDataFromDatabase() {
        BaseApplication.sDaoSession.getUserDao().queryBuilder().where(UserDao.Properties.Id.like("")).buildDelete();
        // Reads the single CacheData row stored under SUBSCRIBE_SERVICE_DATA and parses its JSON
        // as a list of SubscribeInfo.
        CacheData cacheData = DataRepository.sDaoSession.getCacheDataDao().queryBuilder()
                .where(CacheDataDao.Properties.Id.eq(SUBSCRIBE_SERVICE_DATA)).build().unique();
        Type type = new TypeToken<List<SubscribeInfo>>() {
        }.getType();
        // A missing row or empty row data gives a new empty list instead of null.
        if (cacheData != null && cacheData.getData() != null) {
            return new Gson().fromJson(cacheData.getData(), type);
        }
        return new ArrayList<>();
    }

    private void setServiceData(ServiceAppInfo serviceAppInfo) {
        // Cleared before the null check, so an empty response empties mItems without telling the
        // host.
        mItems.clear();
        if (serviceAppInfo != null && serviceAppInfo.getData() != null) {
            mItems.addAll(serviceAppInfo.getData());
            if (mBaseActivity instanceof SubscribeServiceActivity) {
                ((SubscribeServiceActivity) mBaseActivity).setServiceData(mItems);
            }
            if (mBaseFragment instanceof SubscribeServiceFragment) {
                ((SubscribeServiceFragment) mBaseFragment).setServiceData(mItems);
            }
        }
    }
}
