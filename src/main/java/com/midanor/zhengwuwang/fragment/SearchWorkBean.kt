/*
 * Row data for one search result: a name plus an optional array of suggestion strings.
 */
package com.midanor.zhengwuwang.fragment

data class SearchWorkBean(
        var name: String
) {
    var suggest: Array<String>? = null
}
