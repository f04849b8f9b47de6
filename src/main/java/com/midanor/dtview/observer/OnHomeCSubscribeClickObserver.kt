/*
 * Adds no members; the template-C subscription tile looks its handler up by this type.
 */
package com.midanor.dtview.observer

interface OnHomeCSubscribeClickObserver: OnExhibitionClickObserver {
}
