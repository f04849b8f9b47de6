/*
 * Retrofit service interface for the HTTP endpoints behind the business data requests. Each method
 * only builds a Call; nothing is sent until the caller executes or enqueues it, and a Call can run
 * just once unless it is cloned. Paths have no leading slash, so Retrofit resolves them against
 * the base URL of the instance that creates this service. @Query values go into the URL, with null
 * values left out, and the converter registered on that Retrofit instance serializes each @Body
 * object.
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BusinessService {
    //获取轮播图数据
    @GET("bannerContent/searchBannerContent")
    Call<BannerInfo> fetchBannerData(@Query("cityCode") String cityCode);

    //获取轮播图数据（带token）
    @GET("bannerContent/searchBannerContent")
    Call<BannerInfo2> fetchBannerData2(@Query("cityCode") String cityCode,
                                       @Query("token") String token);

    //请求宣传页面相关的内容
    @GET("app_api/selectPageExhibition")
    Call<SelectPageExInfo> fetchPageExhibition(@Query("pageId") String pageId,
                                               @Query("cityCode") String cityCode,
                                               @Query("token") String token);

    /**
     * Shares its path with fetchAllServiceDataWithToken, which adds a token query; without it the
     * server gets only the city and the category code.
     */
    @GET("app_api/selectServiceByExhibitionCategoryId")
    Call<ServiceInfo> fetchAllServiceData(@Query("cityId") String cityId,
                                          @Query("exhibitionCategoryCode") String exhibitionCategoryCode);

    /**
     * The whole ServiceDataListParam is serialized into the POST body, so every filter lives in
     * that object rather than in the URL.
     */
    @POST("app_api/selectServiceByExhibitionCategoryIdList")
    Call<NestedServiceInfo> fetchAllServiceDataList(@Body ServiceDataListParam serviceDataParam);

    //添加签到积分
    @GET("app_api/home/addPointSign")
    Call<PointInfo> addSignPoint(@Query("tid") String tid,
                                 @Query("token") String token);

    //查询是否已签到
    @GET("app_api/home/checkIfSign")
    Call<CommonInfo> checkSignStatus(@Query("token") String token);

    /**
     * The Java parameter serviceCategoryId is sent under the exhibitionCategoryCode query name.
     */
    @GET("app_api/selectServiceByExhibitionCategoryId")
    Call<ServiceInfo> fetchAllServiceDataWithToken(@Query("cityId") String cityId,
                                                       @Query("token") String token,
                                                       @Query("exhibitionCategoryCode") String serviceCategoryId);

    /**
     * Three methods hit this path: this one passes exhibitionId, fetchExhibitionDataWithToken
     * passes exhibitionCode, and fetchLiveApp passes exhibitionId without a token and decodes into
     * LiveAppInfo.
     */
    @GET("app_api/selectServiceWithExhibition")
    Call<ExhibitionWithTypeInfo> fetchExhibitionWithToken(@Query("cityId") String cityId,
                                                           @Query("exhibitionId") String exhibitionId,
                                                           @Query("token") String token);
    //查询服务列表(带资源类型的数据)
    @GET("app_api/selectServiceWithExhibition")
    Call<ExhibitionWithTypeInfo> fetchExhibitionDataWithToken(@Query("cityId") String cityId,
                                                              @Query("exhibitionCode") String exhibitionCode,
                                                              @Query("token") String token);

    /**
     * The two selectService calls send the category under different query names: exhibitionId
     * here, and exhibitionCode plus a token in the WithToken variant below.
     */
    @GET("app_api/selectService")
    Call<ExhibitionInfo> fetchHotServiceData(@Query("cityId") String cityId,
                                             @Query("exhibitionId") String serviceCategoryId);

    @GET("app_api/selectService")
    Call<ExhibitionInfo> fetchHotServiceDataWithToken(@Query("cityId") String cityId,
                                                          @Query("exhibitionCode") String serviceCategoryId,
                                                          @Query("token") String token);

    /**
     * Takes only a cityId and decodes the answer into SubjectInfo.
     */
    @GET("app_api/selectSpecial")
    Call<SubjectInfo> fetchLifeData(@Query("cityId") String cityId);

    /**
     * Takes no parameters, so every call builds the same request.
     */
    @GET("appHome/selectStartPic")
    Call<SplashPicInfo> fetchSplashData();

    @GET("app_api/selectServiceGroupByCategoryId")
    Call<ServiceAppInfo> fetchServiceAppData(@Query("cityId") String cityId);

    //获取weex全部资源信息
    @GET("app_api/weex/allResource")
    Call<WeexAllResourceInfo> fetchWeexAllResourceInfo(@Query("token") String token);

    //获取weex资源信息
    @POST("app_api/weex/getResource")
    Call<WeexResourceInfo> fetchWeexResourceInfo(@Query("token") String token,
                                                 @Body WeexResource weexResource);

    //获取weex所有授权页面
    @POST("app_api/native/getAuth")
    Call<WeexAuthPageInfo> fetchWeexAuthPages(@Body RequestBody requestBody);

    //获取更新信息
    @GET("verSetting/checkNewVersion")
    Call<VersionInfo> updateApp(@Query("platform") int platform,
                                @Query("userVersion") String userVersion);

    /**
     * Retrofit writes the int serviceId into the URL as a decimal string, so 42 becomes
     * serviceId=42.
     */
    @GET("app_api/addServiceMaintenanceMarkup")
    Call<CommonInfo> notifyMeLater(@Query("token") String token,
                                   @Query("serviceId") int serviceId);

    //获取公告信息
    @POST("app_api/home/selectNewMessage")
    Call<NoticeInfo> fetchNoticeInfo(@Query("token") String token,
                                     @Body Notice notice);

    @GET("app_api/selectServiceWithExhibition")
    Call<LiveAppInfo> fetchLiveApp(@Query("exhibitionId") String exhibitionId,
                                   @Query("cityId") String cityId);

    /**
     * The Java parameter named type is sent as the code query.
     */
    @GET("app_api/city/template")
    Call<CityTemplateInfo> fetchCityTemplate(@Query("code") String type,
                                             @Query("version") String version);

    /**
     * Sends only a city name and no token; the path is relative like the others, so it resolves
     * against the same base URL.
     */
    @GET("weather_mini")
    Call<WeatherInfo> fetchWeatherData(@Query("city") String cityName);

    //通讯录
    @POST("app_api/citizenTel/groupCitizenTelInfoByCityCode")
    Call<AddressBookInfo> getCitizenTel(@Query("cityCode") String cityCode);

    /**
     * Sends a parent area code and asks for the child areas under it.
     */
    @GET("city/listChildren")
    Call<CityLocationInfo> getLocation(@Query("parentCode") String parentCode);

    @POST("app_api/citizenTel/groupInheritedCitizenTelInfoByCityCodeAndName")
    Call<SearchAddressBookInfo> searchCitizenTel(@Query("cityCode") String cityCode,
                                              @Query("name") String name);

    /**
     * The ServiceOutlet object is the only input and is serialized as the POST body.
     */
    @POST("app_api/geo/appWork/nearly")
    Call<ServiceOutletInfo> fetchServiceOutlet(@Body ServiceOutlet serviceOutlet);

    /**
     * A MultipartBody is an okhttp RequestBody, so Retrofit sends it without a converter and its
     * own multipart content type goes with it; the token still travels in the URL.
     */
    @POST("app_api/feedback/addFeedback")
    Call<CommonInfo> addFeedback(@Body MultipartBody requestBody, @Query("token") String token);

    /**
     * Page number and page size are ints turned into decimal query strings; the user is chosen by
     * userId as well as by token.
     */
    @GET("app_api/feedback/getFeedback")
    Call<FeedbackInfo> getFeedback(@Query("token") String token,
                                   @Query("userId") String userId,
                                   @Query("pageNum") int pageNum,
                                   @Query("pageSize") int pageSize);

    /**
     * All the ids go in one idArray string, so the caller must join them first; the Java parameter
     * lightAppType is sent as exhibitionId.
     */
    @POST("app_api/selectServiceInfoByIdArr")
    Call<AppInfo> getAppInfo(@Query("idArray") String ids,
                             @Query("exhibitionId") String lightAppType,
                             @Query("cityCode") String cityCode);

    @GET("app_api/home/HotNewsList")
    Call<NewsBannerInfo> fetchNewsBannerData(@Query("cityCode") String cityCode);

    /**
     * The SendMessage object is the whole input; no token query is added.
     */
    @POST("app_api/home/messageTask")
    Call<CommonInfo> sendMessage(@Body SendMessage msg);

    /**
     * fetchLatestMessage and fetchMessage both post an AllMessage body with a token query, but to
     * different paths, while fetchMessageByAppId posts an AppMessage to a third path; all three
     * decode into MessageInfo.
     */
    @POST("app_api/home/allMessage")
    Call<MessageInfo> fetchLatestMessage(@Query("token") String token,
                                         @Body AllMessage msg);

    @POST("app_api/home/messageList")
    Call<MessageInfo> fetchMessageByAppId(@Query("token") String token,
                                          @Body AppMessage msg);

    @POST("app_api/home/message")
    Call<MessageInfo> fetchMessage(@Query("token") String token,
                                   @Body AllMessage msg);

    /**
     * The Java parameter urlId is sent as specialId.
     */
    @GET("app_api/addSpecialPageView")
    Call<CommonInfo> fetchBrowseVolume(@Query("specialId") int urlId);

    /**
     * This method and fetchZJPersonInfo post the same Token body type to sibling user paths and
     * differ only in the result bean.
     */
    @POST("app_api/user/getUserFr")
    Call<ZJLegalPersonInfo> fetchZJLegalPersonInfo(@Body Token msg);

    @POST("app_api/user/getUser")
    Call<ZJPersonInfo> fetchZJPersonInfo(@Body Token msg);
}
