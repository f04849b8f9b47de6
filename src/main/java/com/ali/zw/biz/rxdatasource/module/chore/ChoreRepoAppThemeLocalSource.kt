/*
 * Parses the theme list that getAppTheme reads from shared preferences, as a Callable, so
 * Observable.fromCallable runs the parse only on subscription.
 */
package com.ali.zw.biz.rxdatasource.module.chore

import com.ali.zw.biz.rxdatasource.model.ThemeBean
import com.google.gson.Gson
import java.util.concurrent.Callable

internal class ChoreRepoAppThemeLocalSource(val json: String) : Callable<List<ThemeBean>> {
    override fun call(): List<ThemeBean> {
        // The TypeToken supplies the full List<ThemeBean> type, which a plain class literal would
        // lose to erasure.
        return Gson().fromJson<List<ThemeBean>>(json, ChoreRepoAppThemeTypeToken().type)
    }
}
