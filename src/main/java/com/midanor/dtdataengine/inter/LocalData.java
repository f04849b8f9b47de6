/*
 * Declares fetch operations for home-page data: services, exhibitions, subjects, banners,
 * messages, user and person info, collections, user cards, legal-person info and authentication
 * results. Every method returns void and takes a ParamInfo whose type argument names the expected
 * result bean, so no result is returned directly.
 */
package com.midanor.dtdataengine.inter;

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

public interface LocalData {

    void fetchAllServiceData(ParamInfo<ServiceInfo> paramInfo);

    void fetchHotServiceData(ParamInfo<ExhibitionInfo> paramInfo);

    void fetchExhibitionData(ParamInfo<ExhibitionWithTypeInfo> paramInfo);

    void fetchSubjectData(ParamInfo<SubjectInfo> paramInfo);

    /**
     * The two banner fetches differ only in the result bean, BannerInfo or BannerInfo2.
     */
    void fetchBannerData(ParamInfo<BannerInfo> paramInfo);

    void fetchBannerData2(ParamInfo<BannerInfo2> paramInfo);

    void fetchServiceAppData(ParamInfo<ServiceAppInfo> paramInfo);

    /**
     * Both message fetches take ParamInfo<MessageInfo>, so the compiler cannot catch one being
     * called in place of the other.
     */
    void fetchAllMessage(ParamInfo<MessageInfo> paramInfo);

    void fetchAppMessage(ParamInfo<MessageInfo> paramInfo);

    void fetchUserInfo(ParamInfo<UserInfo> paramInfo);

    void getPersonInfo(ParamInfo<PersonalSettingInfo> paramInfo);

    void fetchLiveApp(ParamInfo<LiveAppInfo> paramInfo);

    /**
     * The result bean is NestedServiceInfo, unlike the ServiceInfo of fetchAllServiceData.
     */
    void fetchAllServiceDataList(ParamInfo<NestedServiceInfo> paramInfo);

    void fetchCollection(ParamInfo<NewsCollectionInfo> paramInfo);

    void fetchNewsBannerData(ParamInfo<NewsBannerInfo> paramInfo);

    /**
     * Uses CollectionInfo, while fetchCollection uses NewsCollectionInfo.
     */
    void fetchCollectionNew(ParamInfo<CollectionInfo> paramInfo);

    void fetchUserCard(ParamInfo<UserCardInfo> paramInfo);

    void getLegalPersonInfo(ParamInfo<LegalPersonalInfo> paramInfo);

    void fetchAuthResult(ParamInfo<AuthResultInfo> paramInfo);


}
