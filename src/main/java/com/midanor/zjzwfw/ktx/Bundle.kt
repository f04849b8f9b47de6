package com.midanor.zjzwfw.ktx

import android.os.Bundle
import com.j2c.enhance.SoLoad371662184

/**
 * Builds a Bundle from key and value pairs natively.
 */
external fun bundleOf(vararg pairs: Pair<String, Any>): Bundle

// Registers the native methods of this file's facade class.
private val loaded = SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", Class.forName("com.midanor.zjzwfw.ktx.BundleKt"))
