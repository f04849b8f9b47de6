package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.CreditInfo;
import com.midanor.dtdataengine.bean.CreditScoreInfo;
import com.midanor.dtdataengine.bean.LoseCreditCountInfo;
import com.midanor.dtdataengine.bean.LoseCreditRecordInfo;

/**
 * @describe:信用相关api
 */
@Deprecated
public interface CreditData {

    /**
     * api云信用查询授权文件是否过期
     *
     * @param appId    信用服务中心appId
     * @param favor
     * @param version
     * @param callback
     */
    void isGovAuthorized(String appId, String favor, String version, IRequestCallback<CreditInfo> callback);

    /**
     * api云信用确认授权
     *
     * @param appId    信用服务中心appId
     * @param favor
     * @param version
     * @param callback
     */
    void agreeGovAuthor(String appId, String favor, String version, IRequestCallback<CreditInfo> callback);


    /**
     * api云信用获取个人信用分   没有授权则抛出异常  结构tag !=200
     *
     * @param appId    信用服务中心appId
     * @param favor
     * @param version
     * @param callback
     */
    void getGovAuthorScore(String appId, String favor, String version, IRequestCallback<CreditScoreInfo> callback);

    /**
     * api云信用查询个人失信总数   没有授权则抛出异常  结构tag !=200
     *
     * @param appId    信用服务中心appId
     * @param favor
     * @param version
     * @param callback
     */
    void getLoseCreditCount(String appId, String favor, String version, IRequestCallback<LoseCreditCountInfo> callback);

    /**
     * api云信用查询个人失信详情   没有授权则抛出异常  结构tag !=200
     *
     * @param appId    信用服务中心appId
     * @param favor
     * @param version
     * @param callback
     */
    void getLoseCreditRecord(String appId, String favor, String version, IRequestCallback<LoseCreditRecordInfo> callback);

  /*----------------------------------------------------蚂蚁金服----------------------------------------------------------------------*/

    /**
     * 查芝麻信用 根据授权情况判断是否需要带入芝麻
     *
     * @param appId
     * @param token
     * @param version
     * @param listener
     */
    void isSesameAuthorized(String appId, String token, String version, IRequestCallback<CreditInfo> listener);

    /**
     * 授权芝麻信用,提供跳转连接
     *
     * @param app_id
     * @param token
     * @param version
     * @param url
     * @param listener
     */
    void agreeSesameAuthor(String app_id, String token, String version, String url, IRequestCallback<CreditInfo> listener);

    /**
     * 获取芝麻信用分   注意结果判断，已授权result >=0   未授权result=-1
     *
     * @param token
     * @param version
     * @param listener
     */
    void getSesameAuthorScore(String token, String version, IRequestCallback<CreditScoreInfo> listener);

  /*----------------------------------------------------蚂蚁金服  end--------------------------------------------------------------------*/


  /*----------------------------------------------------综合得分服务--------------------------------------------------------------------*/

    /**
     * 获取综合信用分
     *
     * @param appId
     * @param token
     * @param version
     * @param listener
     */
    void getMixAuthorScore(String appId,String token, String version, IRequestCallback<CreditScoreInfo> listener);

  /*----------------------------------------------------综合得分服务  end----------------------------------------------------------------*/


}
