/*
 * Binder base whose holders must wrap the same item type.
 */
package com.midanor.dtview.holder.base

abstract class BaseExhibitionViewBinder<T, R : BaseViewHolderWrapper<T>> : BaseViewBinder<T, R>()
