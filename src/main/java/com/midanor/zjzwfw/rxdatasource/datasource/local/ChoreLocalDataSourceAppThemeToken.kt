package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.ali.zw.biz.rxdatasource.model.ThemeBean
import com.google.gson.reflect.TypeToken

/**
 * 获取主题
 */
class ChoreLocalDataSourceAppThemeToken : TypeToken<List<ThemeBean>>() {}
