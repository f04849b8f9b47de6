/*
 * Declares a deprecated activity whose onCreate only runs the base AppCompatActivity setup and
 * sets no layout.
 */
package com.midanor.zhengwuwang.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

@Deprecated(message = "")
class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
