/*
 * Captures List<ThemeBean> as a runtime type for Gson; @JvmWildcard keeps it as List<? extends
 * ThemeBean>.
 */
package com.ali.zw.biz.rxdatasource.module.chore

import com.ali.zw.biz.rxdatasource.model.ThemeBean
import com.google.gson.reflect.TypeToken

class ChoreRepoAppThemeTypeToken : TypeToken<List<@JvmWildcard ThemeBean>>()
