/*
 * Fetches one page of announcements for a city from MessageRepo and moves delivery to the Android
 * main thread, so subscribers can update views directly.
 */
package com.midanor.zjzwfw.feature.notification

import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean
import com.ali.zw.biz.rxdatasource.module.message.MessageRepo

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class AnnouncementPresenter(val repo: MessageRepo) {

    fun getList(cityCode: String, pageNo: Int, pageSize: Int = 10): Single<List<AnnouncementBean>> {
        return repo.getAnnouncements(cityCode, pageNo, pageSize).observeOn(AndroidSchedulers.mainThread())
    }
}
