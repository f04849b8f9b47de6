package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.CreditInfo;
import com.midanor.dtdataengine.bean.CreditScoreInfo;
import com.midanor.dtdataengine.bean.LoseCreditCountInfo;
import com.midanor.dtdataengine.bean.LoseCreditRecordInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * These paths start with a slash, so they resolve from the host root and drop any path segment of
 * the base URL, unlike the relative paths in the other services.
 */
@Deprecated
public interface CreditService {

    /**
     * api云信用查询授权文件是否过期
     *
     * @param appid
     * @param token
     * @param version
     * @return
     */
    @GET("/credit-service/inner/authquery/gov")
    Call<CreditInfo> isGovAuthorized(@Query("app_id") String appid, @Query("token") String token, @Query("version") String version);


    /**
     * api云信用确认授权
     *
     * @param appid
     * @param token
     * @param version
     * @return
     */
    @GET("/credit-service/inner/authorize/gov")
    Call<CreditInfo> agreeGovAuthor(@Query("app_id") String appid, @Query("token") String token, @Query("version") String version);

    /**
     * api云信用获取个人信用分   没有授权则抛出异常  结构tag!=200
     *
     * @param appid
     * @param token
     * @param version
     * @return
     */
    @GET("/credit-service/inner/score/honesty")
    Call<CreditScoreInfo> getGovAuthorScore(@Query("app_id") String appid, @Query("token") String token, @Query("version") String version);

    /**
     * api云信用查询个人失信总数  没有授权则抛出异常  结构tag!=200
     *
     * @param appid
     * @param token
     * @param version
     * @return
     */
    @GET("/credit-service/inner/count/honesty")
    Call<LoseCreditCountInfo> getLoseCreditCount(@Query("app_id") String appid, @Query("token") String token, @Query("version") String version);

    /**
     * api云信用查询个人失信详情   没有授权则抛出异常  结构tag!=200
     *
     * @param appid
     * @param token
     * @param version
     * @return
     */
    @GET("/credit-service/inner/record/honesty")
    Call<LoseCreditRecordInfo> getLoseCreditRecord(@Query("app_id") String appid, @Query("token") String token, @Query("version") String version);
/*----------------------------------------------------蚂蚁金服----------------------------------------------------------------------*/

    /**
     * 查询芝麻信用是否授权信息
     * tag=0 已经授权过，可以去授权---去直接获取芝麻信用 (需要判断两个参数)！！！
     * tag=1 已经授权过，芝麻在支付宝关闭授权了---去授权提示重新授权，只能引导去蚂蚁支付宝重新授权
     * tag=2 正常状态，未授权,提示先授权
     * failed tag!=200   提示未授权
     *
     * @param appid
     * @param token
     * @param version
     * @return
     */
    @GET("/credit-service/inner/authquery/zhima")
    Call<CreditInfo> isSesameAuthorized(@Query("app_id") String appid, @Query("token") String token, @Query("version") String version);


    /**
     * 授权芝麻信用
     * tag 0  success tag!=200 提示授权失败
     *
     * @param appid
     * @param token
     * @param version
     * @param url
     * @return
     */
    @GET("/credit-service/inner/authorize/zhima")
    Call<CreditInfo> agreeSesameAuthor(@Query("app_id") String appid, @Query("token") String token, @Query("version") String version, @Query("callback") String url);

    /**
     * 获取芝麻信用分   注意结果判断，已授权score>=0   未授权score=-1
     *
     * @param token
     * @param version
     * @return
     */
    @GET("/credit-service/inner/score/credit")
    Call<CreditScoreInfo> getSesameAuthorScore(@Query("token") String token, @Query("version") String version);
/*----------------------------------------------------蚂蚁金服  end--------------------------------------------------------------------*/


  /*----------------------------------------------------综合得分服务--------------------------------------------------------------------*/

    /**
     * 获取综合信用分
     *
     * @param appid
     * @param token
     * @param version
     * @return
     */
    @GET("/credit-service/inner/score/mix")
    Call<CreditScoreInfo> getMixAuthorScore(@Query("app_id") String appid,@Query("token") String token, @Query("version") String version);

  /*----------------------------------------------------综合得分服务  end----------------------------------------------------------------*/



}
