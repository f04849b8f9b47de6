/*
 * Converts service records from several source bean types into one immutable data class, so later
 * code handles a single shape. Each secondary constructor copies the matching fields from its
 * source and fills the fields that source lacks with null or 0. Every path turns a null city name
 * into an empty string. shareable() reduces the integer sharing flag to a boolean.
 */
package com.ali.zw.biz.rxdatasource.module.service.bean

import com.ali.zw.foundation.weex.module.DtNavModule
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.zhengwuwang.bean.ApplicationInfo
import com.midanor.zhengwuwang.bean.SearchInfo
import com.midanor.zhengwuwang.bean.SelectPageExInfo

/**
 * As a data class, equality, hashCode and copy cover all nineteen constructor properties,
 * operateCodeBean included, so two beans with the same serviceId but different tag or sort values
 * are not equal.
 */
data class MicroServiceBean(
    val exhibitionId: Int?,
    val serviceId: Int,
    val sort: Int?,
    val socked: Int?,
    val tagId: Int?,
    val tagAt: String?,
    val tagImg: String?,
    val serviceName: String,
    val serviceImg: String,
    val url: String,
    val status: Int,
    val type: Int,
    val level: Int,
    val effectiveLength: Int?,
    val subscribe: Int,
    val ownerCityName: String,
    val isSharing: Int,
    val extraParam: String?,
    val operateCodeBean: ExhibitionServiceBean.OperateCodeBean?
) {

    /**
     * Copies every field from the application entry one to one. The only change is ownerCityName,
     * where null becomes an empty string.
     */
    constructor(bean: ApplicationInfo.DataBean) : this(
            bean.exhibitionId,
            bean.serviceId,
            bean.sort,
            bean.socked,
            bean.tagId,
            bean.tagAt,
            bean.tagImg,
            bean.serviceName,
            bean.serviceImg,
            bean.url,
            bean.status,
            bean.type,
            bean.level,
            bean.effectiveLength,
            bean.subscribe,
            bean.ownerCityName ?: "",
            bean.isSharing,
            bean.extraParam,
            bean.operateCode
    )

    /**
     * Search hits have no exhibitionId, sort, socked, tagId, tagAt or effectiveLength, so a bean
     * built from a search result holds null in all six.
     */
    constructor(bean: SearchInfo.DataBean.ResultsBean.HitsBean) : this(
            null,
            bean.serviceId,
            null,
            null,
            null,
            null,
            bean.tagImg,
            bean.serviceName,
            bean.serviceImg,
            bean.url,
            bean.status,
            bean.type,
            bean.level,
            null,
            bean.subscribe,
            bean.ownerCityName ?: "",
            bean.isSharing,
            bean.extraParam,
            bean.operateCode
    )

    /**
     * Passes null for operateCodeBean, so a bean built from a page entry never carries an operate
     * code, even though all its other fields are copied.
     */
    constructor(bean: SelectPageExInfo.DataBeanX.DataBean) : this(
            bean.exhibitionId,
            bean.serviceId,
            bean.sort,
            bean.socked,
            bean.tagId,
            bean.tagAt,
            bean.tagImg,
            bean.serviceName,
            bean.serviceImg,
            bean.url,
            bean.status,
            bean.type,
            bean.level,
            bean.effectiveLength,
            bean.subscribe,
            bean.ownerCityName ?: "",
            bean.isSharing,
            bean.extraParam,
            null
    )

    /**
     * Same mapping as the page-entry constructor. The H5 app bean's fields are copied and
     * operateCodeBean is left null.
     */
    constructor(bean: DtNavModule.H5AppBean) : this(
            bean.exhibitionId,
            bean.serviceId,
            bean.sort,
            bean.socked,
            bean.tagId,
            bean.tagAt,
            bean.tagImg,
            bean.serviceName,
            bean.serviceImg,
            bean.url,
            bean.status,
            bean.type,
            bean.level,
            bean.effectiveLength,
            bean.subscribe,
            bean.ownerCityName ?: "",
            bean.isSharing,
            bean.extraParam,
            null
    )

    /**
     * Unlike the search constructor, this one fills the absent exhibitionId, sort, tagId and
     * effectiveLength with 0 rather than null. It also sets subscribe to 0 whatever the source
     * holds, and tagAt is null.
     */
    constructor(bean: ExhibitionServiceBean) : this(
            0,
            bean.serviceId,
            0,
            bean.socked,
            0,
            null,
            bean.tagImg,
            bean.serviceName,
            bean.serviceImg,
            bean.url,
            bean.status,
            bean.type,
            bean.level,
            0,
            0,
            bean.ownerCityName ?: "",
            bean.isSharing,
            bean.extraParam,
            bean.operateCode
    )

    companion object {
        // Only level varies. socked, status and subscribe are 1 and isSharing is 0, so shareable()
        // on the result returns false.
        fun testInstance(level: Int): MicroServiceBean {
            return MicroServiceBean(
                    0,
                    0,
                    0,
                    1,
                    0,
                    "",
                    "",
                    "",
                    "",
                    "",
                    1,
                    0,
                    level,
                    0,
                    1,
                    "",
                    0,
                    null,
                    null
            )
        }

    }

    /**
     * Returns the raw flag unchanged. Callers needing a yes/no answer should use shareable().
     */
    fun canShare(): Int {
        return isSharing
    }

    /**
     * True only when the flag is exactly 1. For example, 0 or 2 both give false.
     */
    fun shareable(): Boolean {
        return canShare() == 1
    }
}
