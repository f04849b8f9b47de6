/*
 * Holds a ServiceRepo for refreshWhiteList, whose body is native. The companion init registers
 * that body when the class is first loaded.
 */
package com.midanor.zjzwfw.feature.other

import com.midanor.zjzwfw.rxdatasource.repository.ServiceRepo
import com.j2c.enhance.SoLoad371662184

class SelectWhiteListPresenter(private val repo: ServiceRepo) {


    external fun refreshWhiteList()

    companion object {


        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", SelectWhiteListPresenter::class.java)
        }

    }
}
