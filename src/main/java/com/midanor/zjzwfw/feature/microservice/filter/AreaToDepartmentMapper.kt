/*
 * An RxJava Function that turns each AreaBean into a DepartmentBean, keeping list order and size.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import com.ali.zw.biz.rxdatasource.model.AreaBean
import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean
import io.reactivex.functions.Function

internal object AreaToDepartmentMapper : Function<List<AreaBean>, List<DepartmentBean>> {

    override fun apply(areas: List<AreaBean>): List<DepartmentBean> {
        // Only the area name is carried over, and the second field is always null. An empty list
        // maps to an empty list.
        return areas.map { DepartmentBean(it.name, null) }
    }
}
