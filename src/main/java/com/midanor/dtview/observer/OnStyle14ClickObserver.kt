/*
 * Adds no members; it marks style-14 item clicks as their own type.
 */
package com.midanor.dtview.observer

interface OnStyle14ClickObserver : OnExhibitionClickObserver
