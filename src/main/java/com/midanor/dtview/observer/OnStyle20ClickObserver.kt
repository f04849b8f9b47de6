/*
 * Adds no members; the style-20 row looks its handler up by this type.
 */
package com.midanor.dtview.observer

interface OnStyle20ClickObserver : OnExhibitionClickObserver
