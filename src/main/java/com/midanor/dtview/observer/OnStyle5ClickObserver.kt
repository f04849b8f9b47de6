/*
 * Adds no members; it marks style-5 clicks, which carry a direction.
 */
package com.midanor.dtview.observer

interface OnStyle5ClickObserver : OnExhibitionDirectionClickObserver
