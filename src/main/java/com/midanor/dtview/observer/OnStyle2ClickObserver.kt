/*
 * Adds no members; it marks style-2 clicks, which carry a direction.
 */
package com.midanor.dtview.observer

interface OnStyle2ClickObserver : OnExhibitionDirectionClickObserver
