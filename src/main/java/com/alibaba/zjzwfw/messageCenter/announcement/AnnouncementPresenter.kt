/*
 * Fetches one page of announcements from MessageRepo and delivers the result on the Android main
 * thread.
 */
package com.alibaba.zjzwfw.messageCenter.announcement

import com.ali.zw.biz.rxdatasource.module.message.MessageRepo
import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class AnnouncementPresenter(val repo: MessageRepo) {


    fun getList(cityCode: String, pageNo: Int, pageSize: Int = 10): Single<List<AnnouncementBean>> {

        // Only delivery moves to the main thread; where the request itself runs is left to the
        // repository.
        return repo.getAnnouncements(cityCode, pageNo, pageSize).observeOn(AndroidSchedulers.mainThread())

    }

}
