/*
 * Template identifier strings in two families: mb1 to mb4, and zlba to zlbc.
 */
package com.midanor.zjzwfw.feature.analysis

object TemplateName {
    const val T1 = "mb1"
    const val T2 = "mb2"
    const val T3 = "mb3"
    const val T4 = "mb4"

    const val ZA = "zlba"
    const val ZB = "zlbb"
    const val ZC = "zlbc"
}
