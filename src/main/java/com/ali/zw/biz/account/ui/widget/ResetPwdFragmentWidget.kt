/*
 * A base password-reset screen that inflates its layout, binds two password fields with clear
 * icons, a show-password checkbox, a back row and a next button. Each text change updates that
 * field's clear icon and re-runs refreshBtnStatus, so next is enabled only while both fields hold
 * text. Subclasses supply the rule mode through getSLegalMode, which chooses the hint and the
 * length and format checks, and receive the typed password through onNextClickWithoutCheck. The
 * lateinit views are assigned in onViewCreated, so nothing may touch them before that runs.
 */
package com.ali.zw.biz.account.ui.widget

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher
import com.ali.zw.biz.account.ui.util.showToast
import com.ali.zw.biz.account.ui.util.isValidPassword
import com.eldero.android.zhejiang.activity.R

abstract class ResetPwdFragmentWidget : Fragment() {

    private lateinit var tvNext: TextView
    private lateinit var etSetNewPassword: EditText
    private lateinit var etConfirmNewPassword: EditText
    private lateinit var ivClear: ImageView
    private lateinit var ivClear2: ImageView

    /**
     * Called on every next tap with the first field's text, without running validateFormAndToast
     * first; the confirmation text is not passed.
     */
    abstract fun onNextClickWithoutCheck(pwd: String)

    /**
     * Queried in onViewCreated for the hint and again at each step of validateFormAndToast; true
     * selects the 6..18 length rule and the fr toast strings, false selects 6..20.
     */
    abstract fun getSLegalMode(): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_fragment_reset_pwd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(com.ali.zw.router.R.id.tv_title)
        title.text = "重置密码"
        view.findViewById<View>(com.ali.zw.router.R.id.rl_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }
        })
        // The listener reads etSetNewPassword, which is assigned further down; this works because
        // the callback only runs on a later user toggle. Only the first field switches between
        // visible and masked text.
        view.findViewById<CheckBox>(R.id.cb_show_password).setOnCheckedChangeListener (object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked){
                    etSetNewPassword.inputType=InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }else{
                    etSetNewPassword.inputType=InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
        })
        tvNext = view.findViewById<TextView>(R.id.tv_next)
        etSetNewPassword = view.findViewById<EditText>(R.id.et_set_new_password)
        etConfirmNewPassword = view.findViewById<EditText>(R.id.et_confirm_new_password)
        ivClear = view.findViewById(R.id.iv_clear_1)
        ivClear2 = view.findViewById(R.id.iv_clear_2)
        // The hint is set once here, so the mode is read only when the view is created.
        etSetNewPassword.hint = if (getSLegalMode()) "6-18位字母、数字、下划线两者组合" else "6-20位数字、字母或符号的两者结合"

        etSetNewPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // This shows the icon whenever text exists, even without focus; the focus listener
                // below hides it again on focus loss.
                ivClear.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
                // Runs on every edit, including the setText calls from the clear icons and from
                // validateFormAndToast.
                refreshBtnStatus()
            }
        })
        etSetNewPassword.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                ivClear.visibility = (if (hasFocus && !TextUtils.isEmpty(etSetNewPassword.text)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                })

            }
        }

        etConfirmNewPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                ivClear2.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
                refreshBtnStatus()
            }
        })
        etConfirmNewPassword.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                ivClear2.visibility = (if (hasFocus && !TextUtils.isEmpty(etConfirmNewPassword.text)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                })
            }
        }

        tvNext.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                onNextClickWithoutCheck(etSetNewPassword.text.toString())
            }
        })

        ivClear.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                // setText("") fires the text watcher, which hides the icon and disables next.
                etSetNewPassword.setText("")
            }
        })

        ivClear2.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                etConfirmNewPassword.setText("")
            }
        })
    }

    /**
     * Checks only that both fields are non-empty, not that they match; until the first edit the
     * button keeps the state from the layout.
     */
    private fun refreshBtnStatus() {
        val isAllSet = !TextUtils.isEmpty(etSetNewPassword.text) && !TextUtils.isEmpty(etConfirmNewPassword.text)
        tvNext.isEnabled=(isAllSet)
    }

    /**
     * Checks run in order and the first failure shows one toast and returns false. Example in
     * legal mode: "abc12" typed in both fields passes the equality check, then its length 5 is
     * outside 6..18, so easy_fr_password is shown.
     */
    protected fun validateFormAndToast(): Boolean {
        val pwd = etSetNewPassword.text
        val confirm = etConfirmNewPassword.text
        if (TextUtils.isEmpty(pwd)) {
            context?.let { it.showToast(R.string.set_new_password) }
        } else if (!TextUtils.equals(pwd, confirm)) {
            // Clearing the confirmation fires its watcher, which also disables next.
            etConfirmNewPassword.setText("")
            context?.let { it.showToast(R.string.confirm_password) }
        } else if (getSLegalMode() && pwd?.length !in 6..18) {
            context?.let { it.showToast(R.string.easy_fr_password) }
        } else if (!getSLegalMode() && pwd?.length !in 6..20) {
            context?.let { it.showToast(R.string.easy_password) }
        } else if (!pwd.toString().isValidPassword(getSLegalMode())) {
            context?.let { it.showToast(if (getSLegalMode()) R.string.password_fr_format else R.string.password_format) }
        } else {
            return true
        }
        return false
    }
}
