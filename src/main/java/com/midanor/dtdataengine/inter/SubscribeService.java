/*
 * Retrofit requests that read, add, delete and reorder subscribed exhibition services, each
 * sending the token as a query parameter. Reading, adding, deleting and the simple reorder are
 * GETs that carry all their data in the query string, while the advanced ordering is a POST with a
 * body.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.body.AdvanceSortSubscribe;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SubscribeService {

    @GET("app_api/selectExhibitionServiceByUserId")
    Call<SubscribeExhibitionInfo> getSubscribeExhibition(@Query("token") String token, @Query("cityCode") String cityCode);

    /**
     * Shares the path above; a null exhibitionIdArr is omitted, which makes this request identical
     * to the two-argument form.
     */
    @GET("app_api/selectExhibitionServiceByUserId")
    Call<SubscribeExhibitionInfo> getSubscribeExhibition(@Query("token") String token, @Query("cityCode") String cityCode, @Query("exhibitionIdArr") String exhibitionIdArr);

    @GET("app_api/addHotExhibitionService")
    Call<CommonInfo> addSubscribeService(@Query("token") String token, @Query("serviceId") String serviceId, @Query("img")String img);

    @GET("app_api/deleteHotExhibitionService")
    Call<CommonInfo> deleteSubscribeService(@Query("token") String token, @Query("serviceId") String serviceId);

    /**
     * serviceIdList is a single string, and its list format is left to the caller.
     */
    @GET("app_api/updateHotExhibitionServiceSort")
    Call<CommonInfo> sortSubscribeService(@Query("token") String token, @Query("serviceIdList") String serviceIdList);

    @POST("app_api/userOrdering")
    Call<CommonInfo> advanceSortSubscribeService(@Query("token") String token, @Body AdvanceSortSubscribe advanceSortSubscribe);

}
