/*
 * Stores one theme setting as a code and value pair; the nested Helper copies such pairs into
 * seven named slots and back, so a list can be read in with modifyDefaults and later rebuilt with
 * toThemeList.
 */
package com.ali.zw.biz.rxdatasource.model

data class ThemeBean(
    val code: String, // notifyIcon
    val value: String
) { // 主题的模块化
    class Helper {
        var backImage: String = ""  // 背景图
        var exhibitionWord: String = ""  // 横幅图
        var searchIcon: String = ""  // 搜索图标
        var notifyIcon: String = ""  // 消息图标
        var moreIcon: String = ""    // 更多图标
        var username: String = ""     // 前端显示姓名
        var userauth: String = ""     // 前端认证班牌

        /**
         * Walks the list in order: an unknown code is skipped, a repeated code keeps its last
         * value, and slots not named in the list keep their prior value.
         */
        fun modifyDefaults(list: List<ThemeBean>) {
            list.forEach { entry ->
                when (entry.code) {
                    "notifyIcon" -> {
                        notifyIcon = entry.value
                    }
                    "searchIcon" -> {
                        searchIcon = entry.value
                    }
                    "userauth" -> {
                        userauth = entry.value
                    }
                    "username" -> {
                        username = entry.value
                    }
                    "moreIcon" -> {
                        moreIcon = entry.value
                    }
                    "exhibitionWord" -> {
                        exhibitionWord = entry.value
                    }
                    "backImage" -> {
                        backImage = entry.value
                    }
                }
            }
        }

        fun toThemeList(): List<ThemeBean> {
            // Indexes 0 to 6 each build one entry, so the result always has seven items in this
            // order, with empty strings for unset slots.
            return Array(7) { index ->
                when (index) {
                    0 -> ThemeBean("backImage", backImage)
                    1 -> ThemeBean("exhibitionWord", exhibitionWord)
                    2 -> ThemeBean("searchIcon", searchIcon)
                    3 -> ThemeBean("notifyIcon", notifyIcon)
                    4 -> ThemeBean("moreIcon", moreIcon)
                    5 -> ThemeBean("username", username)
                    6 -> ThemeBean("userauth", userauth)
                    else -> ThemeBean("", "")
                }
            }.toList()
        }
    }
}
