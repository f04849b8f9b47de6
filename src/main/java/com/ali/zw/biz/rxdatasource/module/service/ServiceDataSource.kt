package com.ali.zw.biz.rxdatasource.module.service

import com.ali.zw.biz.rxdatasource.ApiCacheDataSource
import com.ali.zw.biz.rxdatasource.ServiceStatusDataSource
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.ali.zw.biz.rxdatasource.module.service.bean.WhiteListBean
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * 服务数据源
 */
interface ServiceDataSource : ApiCacheDataSource, ServiceStatusDataSource {

    /**
     * 白名单
     *
     * @return
     */
    fun whiteList(): Single<List<WhiteListBean>>

    /**
     * 提醒我稍后
     *
     * @param token
     * @return
     */
    fun notifyMeLater(serviceId: Int, token: String): Completable

    /**
     * 订阅微服务
     *
     * @param token
     * @return
     */
    fun subscribeService(serviceId: Int, logo: String, token: String): Completable

    /**
     * 取消订阅微服务
     *
     * @param token
     * @return
     */
    fun unsubscribeService(serviceId: Int, token: String): Completable

    /**
     * 查询微服务状态
     *
     * @param serviceId
     * @return
     */
    fun queryServiceInfo(serviceId: Int): Maybe<MicroServiceBean>

    /**
     * 固定展位
     */
    fun lockedBooth(cityId: String, token: String): Observable<List<MicroServiceBean>>

    /**
     * 根据展会信息获取展馆配置列表
     */
    fun getExhibitionByCode(cityId: String, code: String?, token: String?): Single<List<ExhibitionServiceBean>>

}
