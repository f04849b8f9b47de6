/*
 * Full-screen password entry that submits an encrypted password, with the ticket id, business
 * number and picture data from its launching Intent, through NetVoucherPresenter and reports the
 * outcome as the activity result. Success returns RESULT_OK with the result bean under
 * RESULT_INFO. Terminal failures also return RESULT_OK but carry ERROR_MSG instead, and back
 * navigation returns RESULT_CANCELED. Callers build the Intent with intentFor and read the outcome
 * from the two public extra keys.
 */
package com.midanor.zjzwfw.feature.jsapi.component.netVocher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.FragmentActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.NetVoucherPwdWrongException
import com.ali.zw.biz.rxdatasource.model.NetVoucherResultBean
import com.ali.zw.biz.rxdatasource.module.user.UserRepo
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.framework.tools.Tools
import com.eldero.android.zhejiang.activity.R
import com.sensetime.liveness.auth.PoliceAuthManager

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlin.jvm.JvmStatic

class NetVoucherPwdInputActivity : FragmentActivity() {

    private lateinit var pwdTxt: EditText
    private lateinit var confirmBtn : Button

    lateinit var mBizNo : String
    lateinit var mTicketId : String
    lateinit var mPic : String
    var mDisposable: Disposable? = null
    lateinit var mPresenter: NetVoucherPresenter
    /**
     * Wrong-password retries left: the tries made with 3, 2 and 1 left only show a toast, so the
     * fourth wrong password ends the activity.
     */
    var mChanceCount = 3


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before anything else so that any exit not covered below reports cancellation.
        setResult(Activity.RESULT_CANCELED)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_netvoucher_pwd_input)
        resolveIntent()
        pwdTxt = findViewById(R.id.pwd)
        confirmBtn = findViewById(cn.fenvilin.kx.R.id.confirm)
        mPresenter = NetVoucherPresenter(UserRepo.getInstance())
        pwdTxt.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                confirmBtn.isEnabled = isValidPwd(pwdTxt.text.trim().toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        confirmBtn.setOnClickListener{
            // Drops any request still in flight so only the latest submission's result is handled.
            mDisposable?.dispose()
            // The button's validity check uses trimmed text, but the raw field text is what gets
            // encrypted and sent.
            mDisposable = mPresenter.commit(mTicketId,mBizNo,PoliceAuthManager.encrypt(this, pwdTxt.text.toString()),mPic).let{
                it.subscribe(
                    Consumer<NetVoucherResultBean> {
                        setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_INFO, it as Parcelable))
                        finish()
                    },
                    object : Consumer<Throwable>{
                        override fun accept(e: Throwable) {
                            // Checked before ApiException, so a wrong password takes this branch
                            // even if it would also match the later check.
                            if (e is NetVoucherPwdWrongException){//密码错误
                                if (mChanceCount > 0) {
                                    Tools.showToast(e.message)
                                    mChanceCount--
                                } else {
                                    setResult(Activity.RESULT_OK, Intent().putExtra(ERROR_MSG, e.message))
                                    finish()
                                }
                            } else if (e is ApiException){//其他错误，直接结束
                                setResult(Activity.RESULT_OK, Intent().putExtra(ERROR_MSG, e.message))
                                finish()
                            } else {//其他异常，仅提示
                                // Non-API failures leave the screen open so the user can try again
                                // without using up a chance.
                                Tools.showToast(ExceptionResolver.msgFor(e))
                            }
                        }
                    })
            }

        }

        findViewById<View>(R.id.back).setOnClickListener{
            onBackPressed()
        }

    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }
    private fun resolveIntent(){
        with(intent){
            // Expects all three extras as written by intentFor.
            mBizNo = getStringExtra(EXTRA_BIZNO)
            mTicketId = getStringExtra(EXTRA_TICKET_ID)
            mPic = getStringExtra(EXTRA_PIC_DATA)
            LogUtil.v("bizNo: "+mBizNo)

        }
    }

    private fun isValidPwd(pwd:String) : Boolean{
        return !pwd.isNullOrBlank() && pwd.length == 8
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending request so its callbacks cannot call setResult or finish on a
        // destroyed activity.
        mDisposable?.dispose()
    }

    companion object{
        @JvmStatic
        fun intentFor(context:Context,bizNo:String,picData:String,ticketId:String):Intent{
           return Intent(context, NetVoucherPwdInputActivity::class.java)
                .putExtra(EXTRA_BIZNO,bizNo)
                .putExtra(EXTRA_PIC_DATA,picData)
                .putExtra(EXTRA_TICKET_ID,ticketId)
        }
        private const val EXTRA_BIZNO = "bizNo"
        private const val EXTRA_TICKET_ID = "ticketId"
        private const val EXTRA_PIC_DATA = "picData"
        const val ERROR_MSG = "errorMsg"
        const val RESULT_INFO = "resultInfo"
    }
}
