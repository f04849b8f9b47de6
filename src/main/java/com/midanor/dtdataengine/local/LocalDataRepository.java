/*
 * Serves locally cached data for each fetch request. It looks up the CacheData row whose id equals
 * the request's id, parses that row's stored JSON into the bean class chosen by the fetch method,
 * and passes the result to the request's callback. Every fetch method goes through getDataObject
 * into getCacheData. The lookup runs on a greenDAO async session taken from the static
 * DataRepository.sDaoSession, and its result arrives on the main thread. One Gson instance is
 * created lazily and reused for later hits.
 */
package com.midanor.dtdataengine.local;

import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.AuthResultInfo;
import com.midanor.dtdataengine.bean.BannerInfo;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.midanor.dtdataengine.bean.CollectionInfo;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.LegalPersonalInfo;
import com.midanor.dtdataengine.bean.LiveAppInfo;
import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtdataengine.bean.NestedServiceInfo;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtdataengine.bean.NewsCollectionInfo;
import com.midanor.dtdataengine.bean.PersonalSettingInfo;
import com.midanor.dtdataengine.bean.ServiceAppInfo;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtdataengine.bean.SubjectInfo;
import com.midanor.dtdataengine.bean.UserCardInfo;
import com.midanor.dtdataengine.bean.UserInfo;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.LocalData;
import com.midanor.dtdataengine.local.entity.CacheData;
import com.midanor.dtdataengine.local.greendao.CacheDataDao;
import com.google.gson.Gson;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;

public class LocalDataRepository implements LocalData {
    /**
     * Created on the first cache hit inside the main-thread listener, then reused by later parses
     * on this instance.
     */
    private Gson mGson;

    /**
     * The callback gets onFetchSuccess only on a hit. If the session is null, the query fails, no
     * row matches, or the row holds null data, the callback is never called. Because classType is
     * a raw Class, the parsed object is passed on unchecked.
     */
    private void getCacheData(final ParamInfo paramInfo, final Class classType) {
        if (DataRepository.sDaoSession != null) {
            // Matches the entity's Id property against the request id, and queryUnique below
            // expects at most one row for it.
            Query<CacheData> query = DataRepository.sDaoSession.getCacheDataDao().queryBuilder()
                    .where(CacheDataDao.Properties.Id.eq(paramInfo.getId()))
                    .build();

            // Each call opens its own async session, so listeners from different requests never
            // share a session.
            AsyncSession asyncSession = DataRepository.sDaoSession.startAsyncSession();
            // The listener is attached before queryUnique is queued, so it is in place when the
            // operation completes, and it runs on the main thread.
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    // A completed but failed operation is dropped here without any callback, the
                    // same as a cache miss.
                    if (operation.isCompleted() && !operation.isFailed()) {
                        CacheData cacheData = (CacheData) operation.getResult();
                        if (null != cacheData && null != cacheData.getData()) {
                            if (mGson == null) {
                                mGson = new Gson();
                            }

                            // For example, fetchUserInfo passes UserInfo.class, so the cached JSON
                            // string is deserialized into a UserInfo and handed to the caller's
                            // callback.
                            paramInfo.getRequestCallback().onFetchSuccess(mGson.fromJson(cacheData.getData(), classType));
                        }
                    }
                }
            });

            // Queues the query and returns at once; the row is delivered later through the
            // listener above.
            asyncSession.queryUnique(query);
        }
    }

    /**
     * Only delegates to the cache lookup, so every typed fetch below ends in the same lookup with
     * its own class.
     */
    private void getDataObject(final ParamInfo paramInfo, final Class classType) {
        getCacheData(paramInfo, classType);
    }

    @Override
    public void fetchBannerData(ParamInfo<BannerInfo> paramInfo) {
        getDataObject(paramInfo, BannerInfo.class);
    }

    @Override
    public void fetchBannerData2(ParamInfo<BannerInfo2> paramInfo) {
        getDataObject(paramInfo, BannerInfo2.class);
    }

    @Override
    public void fetchHotServiceData(ParamInfo<ExhibitionInfo> paramInfo) {
        getDataObject(paramInfo, ExhibitionInfo.class);
    }

    @Override
    public void fetchExhibitionData(ParamInfo<ExhibitionWithTypeInfo> paramInfo) {
        getDataObject(paramInfo, ExhibitionWithTypeInfo.class);
    }


    @Override
    public void fetchNewsBannerData(ParamInfo<NewsBannerInfo> paramInfo) {
        getDataObject(paramInfo, NewsBannerInfo.class);
    }

    @Override
    public void fetchAllServiceData(ParamInfo<ServiceInfo> paramInfo) {
        getDataObject(paramInfo, ServiceInfo.class);
    }

    @Override
    public void fetchUserInfo(ParamInfo<UserInfo> paramInfo) {
        getDataObject(paramInfo, UserInfo.class);
    }

    @Override
    public void getPersonInfo(ParamInfo<PersonalSettingInfo> paramInfo) {
        getDataObject(paramInfo, PersonalSettingInfo.class);
    }

    @Override
    public void getLegalPersonInfo(ParamInfo<LegalPersonalInfo> paramInfo) {
        getDataObject(paramInfo, LegalPersonalInfo.class);
    }

    @Override
    public void fetchAllMessage(ParamInfo<MessageInfo> paramInfo) {
        getDataObject(paramInfo, MessageInfo.class);
    }

    @Override
    public void fetchAppMessage(ParamInfo<MessageInfo> paramInfo) {
        // Uses the same MessageInfo type as fetchAllMessage; the two differ only in the id carried
        // by paramInfo.
        getDataObject(paramInfo, MessageInfo.class);
    }

    @Override
    public void fetchAllServiceDataList(ParamInfo<NestedServiceInfo> paramInfo) {
        getDataObject(paramInfo, NestedServiceInfo.class);
    }

    @Override
    public void fetchServiceAppData(ParamInfo<ServiceAppInfo> paramInfo) {
        getDataObject(paramInfo, ServiceAppInfo.class);
    }

    @Override
    public void fetchSubjectData(ParamInfo<SubjectInfo> paramInfo) {
        getDataObject(paramInfo, SubjectInfo.class);
    }

    @Override
    public void fetchCollection(ParamInfo<NewsCollectionInfo> paramInfo) {
        getDataObject(paramInfo, NewsCollectionInfo.class);
    }

    @Override
    public void fetchCollectionNew(ParamInfo<CollectionInfo> paramInfo){
        getDataObject(paramInfo,CollectionInfo.class);
    }

    @Override
    public void fetchLiveApp(ParamInfo<LiveAppInfo> paramInfo){
        getDataObject(paramInfo,LiveAppInfo.class);
    }


    @Override
    public void fetchUserCard(ParamInfo<UserCardInfo> paramInfo) {
        getDataObject(paramInfo, UserCardInfo.class);
    }

    @Override
    public void fetchAuthResult(ParamInfo<AuthResultInfo> paramInfo) {
        getDataObject(paramInfo, AuthResultInfo.class);
    }
}
