/*
 * Callback for switching registration forms: true selects phone, false selects card.
 */
package com.midanor.zjzwfw.feature.account.personal.register

interface RegisterWaySwitch {
    fun onSwitchRegisterWay(byPhone: Boolean)
}
