/*
 * Face login screen: the user enters a name and a number, and the next button is enabled only
 * while both are non-empty. Tapping it runs one Rx chain that asks FaceLoginPresenter to start
 * certification, launches ZmCertHelper's face check with the returned url and bizNo, then calls
 * faceLogin with that bizNo. A true result opens InitInfoActivity; otherwise the screen sets
 * RESULT_OK; in both cases the activity finishes. Errors become a toast through ExceptionResolver.
 * A single Disposable holds the running chain, so a new tap or onDestroy cancels it.
 */
package com.midanor.zjzwfw.feature.account.personal.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.midanor.alibabalib.ZmCertHelper
import com.midanor.alibabalib.util.ZmCertCallback
import com.midanor.zhengwuwang.base.ActivityBase
import com.midanor.zhengwuwang.utils.Tools
import com.ali.zw.biz.account.model.FaceLoginBody
import com.midanor.zjzwfw.account.ui.util.SimpleTextWatcher
import com.midanor.zjzwfw.core.ApiException
import com.midanor.zjzwfw.feature.account.personal.information.InitInfoActivity
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.midanor.zjzwfw.rxdatasource.SilentException
import com.eldero.android.zhejiang.activity.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class FaceLoginActivity : ActivityBase() {
    private var disposable: Disposable? = null
    /**
     * Views resolve lazily on first access, so none of them may be touched before setContentView
     * runs in onCreate.
     */
    private val llBack: View by lazy { findViewById<View>(com.midanor.dtbase.R.id.rl_back) }
    private val etName: EditText by lazy { findViewById<EditText>(R.id.et_name) }
    private val etNumber: EditText by lazy { findViewById<EditText>(R.id.et_number) }
    private val tvNext: View by lazy { findViewById<View>(R.id.tv_next) }
    private val presenter: FaceLoginPresenter by lazy { FaceLoginPresenter(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_login)
        llBack.setOnClickListener {onBackPressed()  }
        etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                refreshButtonStatus()
            }
        })
        etNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                refreshButtonStatus()
            }
        })
        tvNext.setOnClickListener {
            val name = etName.text.toString()
            val number = etNumber.text.toString()
            login(name, number)
        }
    }

    private fun refreshButtonStatus() {
        // Example: name "abc" with an empty number gives all = false, so the button stays disabled
        // until both fields hold text.
        tvNext.isEnabled = listOf(etName, etNumber).all { TextUtils.isEmpty(it.text).not() }
    }

    private fun login(name: String, number: String) {
        // Cancels the chain from any earlier tap, so only the latest tap's chain delivers results
        // to this screen.
        disposable?.dispose()
        val metaInfo = ZmCertHelper.getMetaInfo(this)
        // The literal "1" goes to both initCert and FaceLoginBody; the item from initCert carries
        // the url and bizNo, and the chain moves on only when the face check emits.
        disposable = presenter.initCert("1", number, name, metaInfo).flatMap { item ->
            // Runs the face certification and emits the bizNo once it has passed
            Single.create<String> {
                ZmCertHelper.launch(this@FaceLoginActivity, item.url, item.bizNo,
                        object : ZmCertCallback {
                            // Cancel is tested first and becomes a SilentException; a pass emits
                            // the bizNo; any other result wraps errorMsg in an ApiException for
                            // the toast handler.
                            override fun onResult(isCancel: Boolean, isPassed: Boolean, errorMsg: String?) {
                                if (isCancel) {
                                    it.onError(SilentException())
                                } else if (isPassed) {
                                    it.onSuccess(item.bizNo)
                                } else {
                                    it.onError(ApiException(errorMsg))
                                }
                            }
                        })
            }
        }
                .flatMapObservable { bizNo ->
                    presenter.faceLogin(FaceLoginBody("1", number, bizNo))
                }
                .doAfterNext { needInitInfo ->
                    if (needInitInfo) {
                        // needInitInfo true opens InitInfoActivity instead of returning RESULT_OK
                        // to the caller.
                        startActivity(InitInfoActivity.intentFor(this@FaceLoginActivity))
                    } else {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    finish()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Tools.showToast(ExceptionResolver.msgFor(it)) })
    }

    companion object {
        fun intentFor(context: Context): Intent {
            return Intent(context, FaceLoginActivity::class.java)
        }
    }

    /**
     * Disposing here keeps the chain from starting activities, finishing or showing a toast after
     * this activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
