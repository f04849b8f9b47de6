@file:JvmName("ApiResponseKt")

package com.ali.zw.biz.rxdatasource
