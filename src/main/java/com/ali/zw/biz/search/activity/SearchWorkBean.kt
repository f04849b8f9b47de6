/*
 * One search result row: a displayed name plus optional suggestion strings.
 */
package com.ali.zw.biz.search.activity

data class SearchWorkBean(var name: String) {

    var suggest: Array<out String>? = null
}
