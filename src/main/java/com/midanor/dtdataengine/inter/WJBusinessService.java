/*
 * Retrofit endpoints for the deprecated WJ requests: two JSON POSTs to one gateway path, and four
 * GETs that pass a token and integer ids purely as query parameters. Each method returns an
 * unexecuted Call whose reply is parsed into the declared bean.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.WJBusInfo;
import com.midanor.dtdataengine.bean.WJHospitalInfo;
import com.midanor.dtdataengine.bean.WJKeeperInfo;
import com.midanor.dtdataengine.body.WJBus;
import com.midanor.dtdataengine.body.WJHospital;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * fetchBusInfo and fetchHospitalInfo post to the same gateway/zwfw/ path, so only the serialized
 * body and the expected reply type differ. The housekeeper GETs send ints as decimal text:
 * setKeeperOn("t", 7) requests app_api/user_housekeeper/insert?token=t&housekeeperId=7.
 */
@Deprecated
public interface WJBusinessService {
    //获取个人业务列表
    @Headers("Content-Type: application/json")
    @POST("gateway/zwfw/")
    Call<WJBusInfo> fetchBusInfo(@Body WJBus bus);
    //获取就医事项列表
    @Headers("Content-Type: application/json")
    @POST("gateway/zwfw/")
    Call<WJHospitalInfo> fetchHospitalInfo(@Body WJHospital hospital);
    //获取个人/法人模块服务信息
    @GET("app_api/user_housekeeper/select")
    @Headers("Content-Type: application/json")
    Call<WJKeeperInfo> fetchKeeperInfo(@Query("token") String token, @Query("module") int module);
    //开启模块服务功能
    @GET("app_api/user_housekeeper/insert")
    Call<CommonInfo> setKeeperOn(@Query("token") String token, @Query("housekeeperId") int housekeeperId);
    //关闭模块服务功能
    @GET("app_api/user_housekeeper/delete")
    Call<CommonInfo> setKeeperOff(@Query("token") String token, @Query("housekeeperId") int housekeeperId);
    //修改模块服务状态
    @GET("app_api/user_housekeeper/update")
    Call<CommonInfo> changeKeeperStatus(@Query("token") String token, @Query("housekeeperId") int housekeeperId, @Query("status") int status);
}
