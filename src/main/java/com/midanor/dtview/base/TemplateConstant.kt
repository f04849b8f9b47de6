/*
 * Holds two integer template type codes, 4 and 7.
 */
package com.midanor.dtview.base

object TemplateConstant {
    const val TYPE_4 = 4
    const val TYPE_HOME_C = 7
}
