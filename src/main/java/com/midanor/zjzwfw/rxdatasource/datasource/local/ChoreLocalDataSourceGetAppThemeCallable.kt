package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.ali.zw.biz.rxdatasource.model.ThemeBean
import com.google.gson.Gson
import java.util.concurrent.Callable

// The class name is looked up by the native getAppTheme().
internal class `ChoreLocalDataSource$getAppTheme$1`(private val json: String) : Callable<List<ThemeBean>?> {
    override fun call(): List<ThemeBean>? {
        // Gson returns null for empty JSON, so the result type is nullable.
        return Gson().fromJson(json, ChoreLocalDataSourceAppThemeToken().type)
    }
}
