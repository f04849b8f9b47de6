package com.midanor.zjzwfw.rxdatasource.model

import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean

/** The hot-spot work categories as one item of the home page's list (HomeControllerC, HotSpotViewHolder). */
class WorkCategoryWrapper(val list: List<WorkCategoryBean>)
