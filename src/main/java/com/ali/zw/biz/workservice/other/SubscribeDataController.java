/*
 * Refreshes the locally stored subscription flags from two remote lists and writes them into the
 * greenDAO User table. fetchSubscribeData resets the shared mOldRowsCleared flag and fires both
 * requests, each with the app region code and the account access token. Whichever success callback
 * runs first deletes every row whose id starts with the prefix, and every success inserts one row
 * per service. Failures are dropped, so rows from an earlier refresh stay as they were. The
 * hot-service reply is also handed to MicroServiceUtil.updateHotHeadService before it is stored.
 */
package com.ali.zw.biz.workservice.other;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.remote.RemoteBusinessDataRepository;
import com.midanor.dtdataengine.remote.RemoteSubscribeDataRepository;

import org.greenrobot.greendao.query.QueryBuilder;

public class SubscribeDataController {
    /**
     * Both repositories are read from DataRepository's static fields when the controller is built,
     * so a later change to those fields is not seen by this instance.
     */
    private RemoteBusinessDataRepository mRemoteBusinessDataRepository = DataRepository.sRemoteBusinessDataRepository;
    private RemoteSubscribeDataRepository mRemoteSubscribeDataRepository = DataRepository.sRemoteSubscribeDataRepository;
    /** Set once a reply of the current fetchSubscribeData has cleared the old rows. */
    private boolean mOldRowsCleared;

    /**
     * The two requests run independently. The first success clears the same prefixed rows and
     * each success writes its own, so the stored set holds both lists in either order.
     */
    public void fetchSubscribeData() {
        // Resetting first makes the next reply of this refresh delete the old rows; without it a
        // second refresh would keep rows for services no longer returned.
        mOldRowsCleared = false;
        fetchFixedExhibition2();
        fetchSubscribeService();
    }

    protected void fetchFixedExhibition2() {
        final String AREACODE = RegionUtil.getAppRegionCode();
        // The false flag and empty string go into ParamInfo as they stand; the region code was
        // read when the request was built, not when the reply arrives.
        mRemoteBusinessDataRepository.fetchHotServiceDataWithToken(new ParamInfo<>(false, "", new IRequestCallback<ExhibitionInfo>() {
            @Override
            public void onFetchSuccess(ExhibitionInfo exhibitionInfo) {
                MicroServiceUtil.updateHotHeadService(exhibitionInfo);
                saveSubscribeInfo2DB(exhibitionInfo);
            }

            // On failure nothing is stored and mOldRowsCleared stays false, so the other request's
            // success can still do the delete.
            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        }), AREACODE, "SHOUYE", AccountHelper.accessToken);
    }

    protected void fetchSubscribeService() {
        final String AREACODE = RegionUtil.getAppRegionCode();
        // The token is read from AccountHelper at call time, while the row keys use whatever
        // AccountHelper.userId holds when the reply is saved.
        mRemoteSubscribeDataRepository.getSubscribeService(AccountHelper.accessToken, AREACODE, "6", new IRequestCallback<SubscribeExhibitionInfo>() {
            @Override
            public void onFetchSuccess(SubscribeExhibitionInfo entity) {
                saveSubscribeInfo2DB(entity);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
            }
        });
    }

    private void saveSubscribeInfo2DB(SubscribeExhibitionInfo exhibitionInfo) {
        // Null data leaves existing rows untouched. An empty list that comes first clears them all.
        if (exhibitionInfo.getData() != null) {
            // 删除数据库中所有正在订阅的数据，然后重新插入订阅信息
            QueryBuilder<User> queryBuilder = BaseApplication.sDaoSession.getUserDao().queryBuilder();
            if (!mOldRowsCleared) {
                // The LIKE pattern matches the prefix for every user id, so rows saved under other
                // accounts are removed too. greenDAO's executeDeleteWithoutDetachingEntities
                // issues one bulk delete and leaves already loaded entities in the session cache.
                queryBuilder.where(UserDao.Properties.Id.like("应用已订阅%")).buildDelete().executeDeleteWithoutDetachingEntities();
                mOldRowsCleared = true;
            }
            // 在插入数据库
            for (int i = 0; i < exhibitionInfo.getData().size(); i++) {
                // The key joins the prefix, user id and service id with no separator, so userId u1
                // with service 42 gives the prefix plus u142. With insertOrReplace, a service in
                // both lists keeps the value from whichever reply is saved last. The value is
                // getSocked turned into text with String.valueOf.
                BaseApplication.sDaoSession.getUserDao().insertOrReplace(new User("应用已订阅" + AccountHelper.userId + exhibitionInfo.getData().get(i).getServiceId(), String.valueOf(exhibitionInfo.getData().get(i).getSocked())));
            }
        }
    }

    /**
     * Same clear-once-and-write as the SubscribeExhibitionInfo overload, for the hot-service
     * response.
     */
    private void saveSubscribeInfo2DB(ExhibitionInfo exhibitionInfo) {
        // Same null rule as the other overload: a null list skips both the delete and the inserts.
        if (exhibitionInfo.getData() != null) {
            // 删除数据库中所有正在订阅的数据，然后重新插入订阅信息
            QueryBuilder<User> queryBuilder = BaseApplication.sDaoSession.getUserDao().queryBuilder();
            if (!mOldRowsCleared) {
                queryBuilder.where(UserDao.Properties.Id.like("应用已订阅%")).buildDelete().executeDeleteWithoutDetachingEntities();
                mOldRowsCleared = true;
            }
            // 在插入数据库
            for (int i = 0; i < exhibitionInfo.getData().size(); i++) {
                BaseApplication.sDaoSession.getUserDao().insertOrReplace(new User("应用已订阅" + AccountHelper.userId + exhibitionInfo.getData().get(i).getServiceId(), String.valueOf(exhibitionInfo.getData().get(i).getSocked())));
            }
        }
    }

}
