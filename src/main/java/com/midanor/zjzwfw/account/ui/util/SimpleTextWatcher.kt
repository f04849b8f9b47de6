/*
 * Gives all three TextWatcher callbacks empty bodies, so subclasses override only the callbacks
 * they need.
 */
package com.midanor.zjzwfw.account.ui.util

import android.text.Editable
import android.text.TextWatcher

abstract class SimpleTextWatcher : TextWatcher {
	override fun afterTextChanged(s: Editable?) {
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
	}
}
