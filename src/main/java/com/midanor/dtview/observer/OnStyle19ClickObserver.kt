/*
 * Adds no members; it inherits both the item click and the "more" callback.
 */
package com.midanor.dtview.observer

interface OnStyle19ClickObserver : OnStyle18ClickObserver
