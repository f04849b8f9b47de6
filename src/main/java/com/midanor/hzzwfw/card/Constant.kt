package com.midanor.hzzwfw.card

const val CARD_TYPE_ZLY = "zheliyi" // 浙里医

const val CARD_TYPE_SOCIAL_CARD = "proSocialCard" // 社保卡

/**
 * Card status values. Unknown (-1) is kept apart from unbound (0).
 */
const val CARD_STATUS_UNKNOWN = -1  // 未知状态
const val CARD_STATUS_UNBIND = 0    // 未关联状态
const val CARD_STATUS_BIND = 1      // 已关联状态

const val TYPE_DEFAULT = 0 // 默认状态

/**
 * Function type codes. They are not contiguous; 4 and 5 are not defined here.
 */
const val TYPE_MEDICAL_MORE_SOCIAL = 1 // 浙里医-更多
const val TYPE_MEDICAL_PAY = 2 // 浙里医-支付
const val TYPE_SOCIAL_APPLY = 3 // 社保卡-申领
const val TYPE_MEDICAL_OPEN_SOCIAL = 6 // 浙里医-开通

/**
 * These reuse the values 1 and 2, so read them only where a social card function type is expected.
 */
const val TYPE_SOCIAL_MORE_SETTINGS = 1
const val TYPE_SOCIAL_QR_CODE = 2

/*
 * 传递参数
 */
const val ARG_USER_OWN_STATUS = "userOwnStatus"
const val ARG_FUNCTION_TYPE = "functionType" // 功能类型
const val ARG_CARD_BG_COLOR = "bgColor" // 卡片背景色
const val ARG_LICENSE_ID = "id" // 卡证ID
