/*
 * Reuses WorkIndexFragment with mForPerson set to true, assigned just after the base onCreate;
 * newInstance takes no arguments.
 */
package com.midanor.zjzwfw.feature.microservice.navigation

import android.os.Bundle

class PersonalWorkIndexFragment : WorkIndexFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mForPerson=true
    }

    companion object{
        @JvmStatic
        fun newInstance()=PersonalWorkIndexFragment()
    }

}
