/*
 * Holds one service from a query result and converts it into a MicroServiceBean, mapping name and
 * img onto serviceName and serviceImg.
 */
package com.ali.zw.biz.rxdatasource.module.service.bean

class QueryServiceResultBean(
    val serviceId: Int,
    val sort: Int,
    val name: String,
    val img: String,
    val url: String,
    val status: Int,
    val type: Int,
    val level: Int,
    val subscribe: Int,
    val isSharing: Int,
    val ownerCityName: String?
) {
    /**
     * exhibitionId, socked, tagId, tagAt, tagImg, effectiveLength, extraParam and the operate code
     * are passed as null. A null ownerCityName becomes an empty string.
     */
    fun toMicroServiceBean(): MicroServiceBean {
        return MicroServiceBean(
                null,
                this.serviceId,
                this.sort,
                null,
                null,
                null,
                null,
                this.name,
                this.img,
                this.url,
                this.status,
                this.type,
                this.level,
                null,
                this.subscribe,
                this.ownerCityName?: "",
                this.isSharing,
                null,
                null
        )
    }
}
