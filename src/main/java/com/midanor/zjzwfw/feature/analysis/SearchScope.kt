/*
 * Search scope values: everything, or work items only.
 */
package com.midanor.zjzwfw.feature.analysis

object SearchScope {
    const val ALL = "all"
    const val WORK = "work"
}
