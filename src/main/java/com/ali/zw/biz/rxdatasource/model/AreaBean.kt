/*
 * Pairs an area code with a name and tracks selection state.
 */
package com.ali.zw.biz.rxdatasource.model

data class AreaBean(
        var uniqueCode: String
        , var name: String
) {
    /**
     * Body properties stay outside data-class equals, hashCode and copy.
     */
    var id = -1
    var select = false
}
