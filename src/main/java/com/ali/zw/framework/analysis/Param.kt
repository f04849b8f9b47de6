/*
 * Groups string constants, each beginning with an underscore, used as shared parameter keys.
 */
package com.ali.zw.framework.analysis

object Param {

    const val ENTRY_NAME = "_entryName"

    const val DEPARTMENT = "_department"

    const val REGION_NAME = "_regionName"

    const val REGION_CODE = "_regionCode"

    const val ITEM_NAME = "_itemName"

    const val ITEM_ID = "_itemId"

    const val ITEM_TYPE = "_itemType"

    const val ITEM_CONTENT = "_itemContent"

    const val ACCOUNT_TYPE = "_accountType"

    /**
     * 是否是为个人用户
     */
    const val IS_FOR_PERSONAL = "_forPerson"

    const val BOOLEAN_VALUE = "_booleanValue"

    /**
     * The key text differs from the constant's name.
     */
    const val H5_EVENT_ID = "_jsEventId"

}
