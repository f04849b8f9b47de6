/*
 * Gives access to the OnItemClick that holds an object's observers.
 */
package com.midanor.dtview.holder.base

interface OnItemClickOwner {
    fun getOnItemClick(): OnItemClick
}
