/*
 * Declares portal HTTP endpoints for a Retrofit client, plus generic GET and POST calls to any
 * URL. Each method returns a Call that sends nothing until it is executed or enqueued, and paths
 * that start with a slash resolve from the root of the base URL's host.
 */
package com.ali.zw.foundation.network.service;

import com.ali.zw.foundation.network.bean.AuthLoginInfo;
import com.ali.zw.foundation.network.bean.GrayValidateInfo;
import com.ali.zw.foundation.network.bean.GrayValidateRequest;
import com.ali.zw.foundation.network.bean.MessageCountInfo;
import com.ali.zw.foundation.network.body.AuthLoginParam;
import com.midanor.dtdataengine.bean.CommonInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PortalService {
    /**
     * Query and header values are passed on each call, and any of them that is null is left out of
     * the request.
     */
    @Headers("Content-Type: application/json")
    @GET("/portal/message/count")
    Call<MessageCountInfo> getMessageCount(@Query("channel") String channel,
                                           @Query("status") String status,
                                           @Query("bizType") String bizType,
                                           @Header("psid") String psid);

    @Headers("Content-Type: application/json")
    @POST("/portal/person/authCodeLogin")
    Call<AuthLoginInfo> authCodeLogin(@Body AuthLoginParam authLoginParam);


    @POST
    Call<CommonInfo> requestPost(@Url String url,
                                 @HeaderMap Map<String, String> headers,
                                 @Body Map<String, String> body);

    /**
     * Entries of the body map are sent as query parameters.
     */
    @GET
    Call<CommonInfo> requestGet(@Url String url,
                                @HeaderMap Map<String, String> headers,
                                @QueryMap Map<String, String> body);

    @Headers("Content-Type: application/json")
    @POST("/portal/gray/validate")
    Call<GrayValidateInfo> grayValidate(@Body GrayValidateRequest grayValidateRequest);

}
