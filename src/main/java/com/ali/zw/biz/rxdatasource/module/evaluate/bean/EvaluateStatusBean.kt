/*
 * Wraps a server status flag, and only the value 1 allows evaluation.
 */
package com.ali.zw.biz.rxdatasource.module.evaluate.bean

data class EvaluateStatusBean(
        val canEvaluateService: Int
) {

    fun canEvaluate(): Boolean {
        return canEvaluateService == 1
    }
}
