package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.model.PersonalMsgBean
import com.google.gson.Gson
import java.util.concurrent.Callable

// The class name is looked up by native code of getMyMessages().
internal class `ChoreLocalDataSource$getMyMessages$1$1`(private val json: String) : Callable<List<PersonalMsgBean>> {
    override fun call(): List<PersonalMsgBean> {
        // The explicit type argument and token are needed because Gson cannot see generic types at
        // run time.
        return Gson().fromJson<ListingApiResponse<PersonalMsgBean>>(json, ChoreLocalDataSourceMyMessagesToken().type).data
    }
}
