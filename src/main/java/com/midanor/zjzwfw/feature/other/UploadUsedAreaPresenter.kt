/*
 * Passes a token and current area code to UserRepo's usage-location upload and delivers completion
 * or error on the Android main thread.
 */
package com.midanor.zjzwfw.feature.other

import com.ali.zw.biz.rxdatasource.module.user.UserRepo
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class UploadUsedAreaPresenter(val repo: UserRepo) {
    fun uploadArea(token: String, currentAreaCode: String): Completable {
        return repo.uploadUsageLocation(token, currentAreaCode)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
