/*
 * Defers Gson parsing of the held JSON string until call() runs, and returns only the response's
 * data list.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.google.gson.Gson

import java.util.concurrent.Callable

// Parses a cached locked-booth JSON response into its list of services
internal class LockedBoothCallable(private val json: String) : Callable<List<MicroServiceBean>> {
    override fun call(): List<MicroServiceBean> {
        // LockedBoothTypeToken supplies the full generic type, and a new Gson is built on each
        // call.
        return Gson().fromJson<ListingApiResponse<MicroServiceBean>>(
            json,
            LockedBoothTypeToken().type
        ).data
    }
}
