/*
 * Captures ListingApiResponse<out MicroServiceBean> as a runtime generic type, so Gson can
 * deserialize it despite JVM type erasure.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.google.gson.reflect.TypeToken

class LockedBoothTypeToken : TypeToken<ListingApiResponse<out MicroServiceBean>>() {
}
