/*
 * Shows each throwable it receives as a toast, with the message taken from ExceptionResolver. The
 * error is not rethrown.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import io.reactivex.functions.Consumer

internal object RefreshDepartmentErrorHandler : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Tools.showToast(ExceptionResolver.msgFor(throwable))
    }
}
