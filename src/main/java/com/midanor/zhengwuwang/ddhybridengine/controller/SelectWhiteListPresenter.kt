/*
 * Fetches the remote white list and replaces the shared WhiteListData.remoteWhiteList with each
 * entry's url; errors are only printed.
 */
package com.midanor.zhengwuwang.ddhybridengine.controller

import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo
import com.midanor.zhengwuwang.base.WhiteListData
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SelectWhiteListPresenter(private val repo: ServiceRepo) {
    fun refreshWhiteList(): Disposable {
        return repo.whiteList().subscribe(Consumer {
            // Clearing first keeps only the latest response's urls rather than adding to earlier
            // ones.
            WhiteListData.remoteWhiteList.clear()
            for (bean in it) WhiteListData.remoteWhiteList.add(bean.url)
        }, Consumer {
            it.printStackTrace()
        })
    }
}
