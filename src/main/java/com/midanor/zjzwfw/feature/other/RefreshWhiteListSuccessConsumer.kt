/*
 * A singleton RxJava Consumer that receives the white list as a List of WhiteListBean. Its accept
 * method has a native body, which the object's init registers when the object is first loaded.
 */
package com.midanor.zjzwfw.feature.other

import com.midanor.zjzwfw.rxdatasource.model.WhiteListBean
import com.j2c.enhance.SoLoad371662184
import io.reactivex.functions.Consumer

// The class name is looked up by the native refreshWhiteList().
internal object `SelectWhiteListPresenter$refreshWhiteList$1` : Consumer<List<WhiteListBean>> {

    external override fun accept(souceMap: List<WhiteListBean>)

    init {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", `SelectWhiteListPresenter$refreshWhiteList$1`::class.java)
    }

}
