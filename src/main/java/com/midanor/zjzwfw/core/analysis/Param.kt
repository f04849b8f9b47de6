/*
 * String keys for analytics event parameters, each starting with an underscore, for use in the
 * Bundle passed with an event.
 */
package com.midanor.zjzwfw.core.analysis

object Param {
  const val H5_EVENT_ID = "_jsEventId"
  const val IS_FOR_PERSONAL = "_forPerson"
  const val REGION_NAME = "_regionName"
  const val REGION_CODE = "_regionCode"
  const val ACCOUNT_TYPE = "_accountType"
  const val ITEM_NAME = "_itemName"
  const val ENTRY_NAME = "_entryName"
  const val ITEM_ID = "_itemId"
  const val ITEM_TYPE = "_itemType"
  const val ITEM_CONTENT = "_itemContent" // 条目正文
  const val BOOLEAN_VALUE = "_booleanValue"
  const val DEPARTMENT = "_department"
}
