/*
 * Implements EvaluateDataSource with native bodies for several tasks: submitting a service
 * evaluation as a Completable, fetching tags for an item code, checking evaluation state by token
 * and thing id, and caching in a database or shared preferences. The private constructor leaves
 * the companion's native getInstance as the route to an instance, which is held in INSTANCE.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.midanor.zjzwfw.rxdatasource.datasource.EvaluateDataSource
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateServiceBody
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean
import com.j2c.enhance.SoLoad371662184
import io.reactivex.Completable
import io.reactivex.Single

class EvaluateLocalDataSource private constructor() : EvaluateDataSource {

    external override fun evaluateService(requestBody: EvaluateServiceBody): Completable

    external override fun saveCacheOnDb(key: String, cache: String)

    external override fun saveCacheOnSp(key: String, value: Any)

    external override fun getEvaluateTags(itemCode: Long): Single<List<EvaluateTagBean>>

    /**
     * Returns String?, so callers must handle null for a key.
     */
    external override fun getCacheFromDb(key: String): String?

    external override fun checkEvaluateState(token: String, thingId: Long): Single<EvaluateStatusBean>

    companion object {
        private var INSTANCE: EvaluateLocalDataSource? = null

        @JvmStatic
        external fun getInstance(): EvaluateLocalDataSource

        @JvmStatic
        external fun destroyInstance()

        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", EvaluateLocalDataSource::class.java)
        }

        // Registration follows the same two steps as in ChoreLocalDataSource: the outer class in
        // the earlier block, then Companion here for getInstance and destroyInstance.
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", Companion::class.java)
        }

    }



}
