/*
 * Post-processes every theme list that getAppTheme emits, cached or remote, through
 * ThemeBean.Helper.
 */
package com.ali.zw.biz.rxdatasource.module.chore

import com.ali.zw.biz.rxdatasource.model.ThemeBean
import io.reactivex.functions.Function

internal object ChoreRepoAppThemeMapper : Function<List<ThemeBean>, List<ThemeBean>> {
    override fun apply(it: List<ThemeBean>): List<ThemeBean> {
        // A new Helper is built for each list rather than shared between emissions.
        return ThemeBean.Helper().apply {
            modifyDefaults(it)
        }.toThemeList()
    }

}
