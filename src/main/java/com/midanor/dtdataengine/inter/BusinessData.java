/*
 * Declares the app's business data requests as methods that return nothing and hand their result
 * to an IRequestCallback typed by the expected bean. Callers pass that callback either directly or
 * wrapped in a ParamInfo along with a cache flag and an id. Most methods line up with a same-named
 * or similar call in BusinessService, though the parameters here do not always match the query
 * values sent there.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.AddressBookInfo;
import com.midanor.dtdataengine.bean.AppInfo;
import com.midanor.dtdataengine.bean.BannerInfo;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.midanor.dtdataengine.bean.CityLocationInfo;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.FeedbackInfo;
import com.midanor.dtdataengine.bean.LiveAppInfo;
import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtdataengine.bean.NestedServiceInfo;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.midanor.dtdataengine.bean.PointInfo;
import com.midanor.dtdataengine.bean.SearchAddressBookInfo;
import com.midanor.dtdataengine.bean.SelectPageExInfo;
import com.midanor.dtdataengine.bean.ServiceAppInfo;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtdataengine.bean.ServiceOutletInfo;
import com.midanor.dtdataengine.bean.SplashPicInfo;
import com.midanor.dtdataengine.bean.SubjectInfo;
import com.midanor.dtdataengine.bean.VersionInfo;
import com.midanor.dtdataengine.bean.WeatherInfo;
import com.midanor.dtdataengine.bean.WeexAllResourceInfo;
import com.midanor.dtdataengine.bean.WeexAuthPageInfo;
import com.midanor.dtdataengine.bean.WeexResourceInfo;
import com.midanor.dtdataengine.bean.ZJLegalPersonInfo;
import com.midanor.dtdataengine.bean.ZJPersonInfo;
import com.midanor.dtdataengine.body.AllMessage;
import com.midanor.dtdataengine.body.AppMessage;
import com.midanor.dtdataengine.body.Notice;
import com.midanor.dtdataengine.body.SendMessage;
import com.midanor.dtdataengine.body.ServiceDataListParam;
import com.midanor.dtdataengine.body.ServiceOutlet;
import com.midanor.dtdataengine.body.Token;
import com.midanor.dtdataengine.body.WeexResource;
import com.midanor.dtdataengine.info.ParamInfo;

import okhttp3.MultipartBody;

/**
 * Argument order varies: most methods put the callback or ParamInfo at one end, but
 * fetchWeatherData takes its callback first and getLocation takes lastRequestId before its
 * ParamInfo, so check each signature when calling.
 */
public interface BusinessData {
    /*请求闪屏页数据*/
    void fetchSplashData(IRequestCallback<SplashPicInfo> callback);

    /**
     * Takes no cityId or token, unlike the WithToken variant below;
     * BusinessService.fetchHotServiceData takes a cityId and sends the category under the
     * exhibitionId query.
     */
    void fetchHotServiceData(ParamInfo<ExhibitionInfo> param, String lastRequestId, String serviceCategoryId);

    /**
     * Adds a cityId; BusinessService.fetchHotServiceDataWithToken sends the category under the
     * exhibitionCode query together with a token.
     */
    void fetchHotServiceDataWithToken(ParamInfo<ExhibitionInfo> param, String lastRequestId, String cityId, String serviceCategoryId);

    void fetchServiceAppData(ParamInfo<ServiceAppInfo> param, String serviceCategoryId);

    void fetchSubjectData(ParamInfo<SubjectInfo> param, String cityCategoryId);

    /**
     * The two strings match the cityId and exhibitionCategoryCode queries of
     * BusinessService.fetchAllServiceData.
     */
    void fetchAllServiceData(ParamInfo<ServiceInfo> param, String cityId, String exhibitionCategoryCode);

    /**
     * All filters travel in one ServiceDataListParam object, which
     * BusinessService.fetchAllServiceDataList posts as the request body; the result is the nested
     * form of the service data.
     */
    void fetchAllServiceDataList(ParamInfo<NestedServiceInfo> param, ServiceDataListParam serviceDataParam);

    void fetchAllServiceDataWithToken(ParamInfo<ServiceInfo> param, String lastRequestId, String token, String cityId);

    /**
     * Selects the exhibition by id, while fetchExhibitionDataWithToken selects it by code; both
     * yield ExhibitionWithTypeInfo from the same selectServiceWithExhibition endpoint in
     * BusinessService.
     */
    void fetchExhibitionWithToken(ParamInfo<ExhibitionWithTypeInfo> param, String lastRequestId , String token , String exhibitionId);

    void fetchExhibitionDataWithToken(ParamInfo<ExhibitionWithTypeInfo> param, String lastRequestId , String token , String exhibitionCode);

    //获取weex全部资源信息
    void fetchWeexAllResourceInfo(String lastRequestId, IRequestCallback<WeexAllResourceInfo> callback);

    //获取weex资源信息
    void fetchWeexResourceInfo(String lastRequestId, WeexResource weexResource, IRequestCallback<WeexResourceInfo> callback);

    //获取weex所有授权页面
    void fetchWeexAuthPages(final String lastRequestId, IRequestCallback<WeexAuthPageInfo> callback);

    //查询宣传页面对应的资源
    void fetchPageExhibition(ParamInfo<SelectPageExInfo> param, String pageId , String exhibitionCode , String lastRequestId);

    //获取更新信息
    void updateApp(ParamInfo<VersionInfo> param, int platform, String lastRequestId);

    /**
     * Takes an appId string and a numeric serviceId, and reports through the shared CommonInfo
     * bean.
     */
    void notifyMeLater(String appId, int serviceId, IRequestCallback<CommonInfo> callback);

    //获取公告信息
    void fetchNoticeInfo(String appId, Notice notice, IRequestCallback<NoticeInfo> callback);

    void fetchLiveApp(ParamInfo<LiveAppInfo> param, String exhibitionCode, String lastRequestId);

    void fetchCityTemplate(String type, String cityCode, IRequestCallback<CityTemplateInfo> callback);

    void fetchWeatherData(IRequestCallback<WeatherInfo> callback, String lastRequestId);

    //获取轮播图数据
    void fetchBannerData(ParamInfo<BannerInfo> param, String lastRequestId);

    //获取轮播图数据
    void fetchBannerData2(ParamInfo<BannerInfo2> param, String lastRequestId, String platform);

    //增加签到积分
    void addSignPoint(String lastRequestId, String token, IRequestCallback<PointInfo> callback);

    //查询签到状态
    void checkSignStatus(String token, IRequestCallback<CommonInfo> callback);

    void getLocation(String lastRequestId, ParamInfo<CityLocationInfo> param);

    //通讯录
    void getCitizenTel(String requestId, IRequestCallback<AddressBookInfo> callback);

    /**
     * Takes two separate request id strings, where the other methods take one.
     */
    void searchCitizenTel(String requestId1, String requestId2, IRequestCallback<SearchAddressBookInfo> callback);

    //公共服务点数据请求
    void fetchServiceOutlet(ServiceOutlet serviceOutlet, IRequestCallback<ServiceOutletInfo> callback);

    /**
     * The caller builds the multipart body; BusinessService.addFeedback posts a MultipartBody
     * as-is and sends the token as a query.
     */
    void addFeedback(ParamInfo<CommonInfo> param, MultipartBody requestBody, String token);

    /**
     * Pages by the pageNo and pageSize integers; BusinessService.getFeedback calls its matching
     * queries pageNum and pageSize and has a userId query in place of cityCode.
     */
    void getFeedback(ParamInfo<FeedbackInfo> param, String token,String cityCode, int pageNo, int pageSize);

    //根据应用id查询应用信息（轻应用）
    void getAppInfoWithAppId(String requestId, String ids, String lightAppType, IRequestCallback<AppInfo> callback);

    void fetchNewsBannerData(ParamInfo<NewsBannerInfo> param, String lastRequestId);

    void sendMessage(SendMessage msg, IRequestCallback<CommonInfo> callback);

    /**
     * The three message methods share the MessageInfo result: the latest and all-message requests
     * take an AllMessage filter, while fetchAppMessage takes an AppMessage.
     */
    void fetchLatestMessage(ParamInfo<MessageInfo> param, String token, AllMessage msg);

    void fetchAppMessage(ParamInfo<MessageInfo> param, String token, AppMessage msg);

    void fetchAllMessage(ParamInfo<MessageInfo> param, String token, AllMessage msg);

    /**
     * Takes only an integer id; the CommonInfo callback comes from the ParamInfo.
     */
    void fetchBrowseVolume(ParamInfo<CommonInfo> param, int urlId);

    //请求法人信息
    void fetchZJLegalPersonInfo(Token token, IRequestCallback<ZJLegalPersonInfo> callback);

    //请求个人信息
    void fetchZJPersonInfo(Token token, IRequestCallback<ZJPersonInfo> callback);
}
