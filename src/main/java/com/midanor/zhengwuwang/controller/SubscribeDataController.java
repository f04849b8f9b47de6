package com.midanor.zhengwuwang.controller;

import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.remote.RemoteBusinessDataRepository;
import com.midanor.dtdataengine.remote.RemoteSubscribeDataRepository;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

/**
 * This class runs outside the event bus and uses repository callbacks instead. Failures in both
 * fetches are silently ignored.
 */
public class SubscribeDataController {

    private RemoteBusinessDataRepository mRemoteBusinessDataRepository;
    private RemoteSubscribeDataRepository mRemoteSubscribeDataRepository;
    /** Set once a reply of the current fetchSubscribeData has cleared the old rows. */
    private boolean mOldRowsCleared;

    public SubscribeDataController() {
        mRemoteBusinessDataRepository = DataRepository.sRemoteBusinessDataRepository;
        mRemoteSubscribeDataRepository = DataRepository.sRemoteSubscribeDataRepository;
    }

    /**
     * 获取服务化的应用的订阅
     */
    public void fetchSubscribeData(){
        // Both fetches write the same "应用已订阅" rows in the database. The first reply clears the
        // old rows and the second adds to them, so the table holds both lists in either order.
        mOldRowsCleared = false;
        fetchFixedExhibition2();
        fetchSubscribeService();
    }

    /**
     * 首页热门服务数据
     */
    protected void fetchFixedExhibition2() {
        String regionCode = RegionUtil.getAppRegionCode();
        mRemoteBusinessDataRepository.fetchHotServiceDataWithToken(
                new ParamInfo<>(false, "", new IRequestCallback<ExhibitionInfo>() {
                    @Override
                    public void onFetchSuccess(ExhibitionInfo data) {
                        MicroServiceUtil.updateHotHeadService(data);
                        saveSubscribeInfo2DB(data);
                    }

                    @Override
                    public void onFetchFail(ErrorMessage errorMessage) {
                    }
                }), regionCode, "SHOUYE", AccountHelper.accessToken);
    }

    /**
     * 获取订阅的服务化应用
     */
    protected void fetchSubscribeService() {
        String regionCode = RegionUtil.getAppRegionCode();
        // "6" is passed through as given to getSubscribeService.
        mRemoteSubscribeDataRepository.getSubscribeService(AccountHelper.accessToken, regionCode , "6", new IRequestCallback<SubscribeExhibitionInfo>() {
            @Override
            public void onFetchSuccess(SubscribeExhibitionInfo subscribeExhibitionInfo) {
                //获取订阅状态成功,保存到数据库
                saveSubscribeInfo2DB(subscribeExhibitionInfo);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
            }
        });
    }

    /**
     * The first reply with a data list deletes all rows whose ids start with "应用已订阅", for every
     * user; each reply then writes its rows for the current user. A null data list leaves the rows
     * untouched. An empty list clears them all when it comes first.
     */
    private void saveSubscribeInfo2DB(SubscribeExhibitionInfo subscribeExhibitionInfo) {
        if(subscribeExhibitionInfo.getData()!=null){
            if (!mOldRowsCleared) {
                BaseApplication.sDaoSession.getUserDao()
                        .queryBuilder().where(UserDao.Properties.Id.like("应用已订阅%"))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
                mOldRowsCleared = true;
            }
            for (int i = 0; i < subscribeExhibitionInfo.getData().size(); i++) {
                // The key is the prefix followed by userId and serviceId with no separator, so
                // user 1 with service 23 gives the same key as user 12 with service 3. The value
                // is getSocked() stored as a string.
                BaseApplication.sDaoSession.getUserDao().insertOrReplace(
                        new User("应用已订阅" + AccountHelper.userId + subscribeExhibitionInfo.getData().get(i).getServiceId(),
                                subscribeExhibitionInfo.getData().get(i).getSocked() + ""));
            }
        }
    }

    /**
     * This overload applies the same clear-once-then-insert rule to the hot service data.
     */
    private void saveSubscribeInfo2DB(ExhibitionInfo exhibition) {
        if(exhibition.getData()!=null){
            if (!mOldRowsCleared) {
                BaseApplication.sDaoSession.getUserDao()
                        .queryBuilder().where(UserDao.Properties.Id.like("应用已订阅%"))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
                mOldRowsCleared = true;
            }
            for (int i = 0; i < exhibition.getData().size(); i++) {
                BaseApplication.sDaoSession.getUserDao().insertOrReplace(
                        new User("应用已订阅" + AccountHelper.userId + exhibition.getData().get(i).getServiceId(),
                                exhibition.getData().get(i).getSocked() + ""));
            }
        }
    }
}
