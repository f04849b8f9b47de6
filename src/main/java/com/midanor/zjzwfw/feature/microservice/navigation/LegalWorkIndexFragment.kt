/*
 * Reuses WorkIndexFragment with mForPerson set to false, assigned right after the base onCreate;
 * newInstance takes no arguments.
 */
package com.midanor.zjzwfw.feature.microservice.navigation

import android.os.Bundle

class LegalWorkIndexFragment : WorkIndexFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mForPerson=false
    }

    companion object {
        @JvmStatic
        fun newInstance() = LegalWorkIndexFragment()
    }

}
