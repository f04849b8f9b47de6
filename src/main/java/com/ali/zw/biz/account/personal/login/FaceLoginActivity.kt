/*
 * Signs a user in by name and ID number through face certification. The Next button is enabled
 * only while both fields are non-empty. Pressing it chains three steps: the presenter starts a
 * certification that returns a url and bizNo, and the certification helper runs the face check
 * with these and reports through a callback. The bizNo is then sent in a face-login request, and
 * its boolean result decides whether to open the setup screen or return RESULT_OK. The whole chain
 * is held in one disposable, which a new attempt or onDestroy disposes.
 */
package com.ali.zw.biz.account.personal.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.account.model.FaceLoginBody
import com.ali.zw.biz.account.personal.information.InitInfoActivity
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.SilentException
import com.ali.zw.framework.tools.Tools
import com.midanor.alibabalib.ZmCertHelper
import com.midanor.alibabalib.util.ZmCertCallback
import com.midanor.zhengwuwang.base.ActivityBase
import com.eldero.android.zhejiang.activity.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class FaceLoginActivity : ActivityBase() {

    private val llBack by lazy { findViewById<View>(com.ali.zw.router.R.id.rl_back) }

    private val etName by lazy { findViewById<EditText>(R.id.et_name) }
    private val etNumber by lazy { findViewById<EditText>(R.id.et_number) }
    private val tvNext by lazy { findViewById<View>(R.id.tv_next) }

    private val presenter by lazy { FaceLoginPresenter(applicationContext) }


    companion object{
        fun intentFor(context: Context)=Intent(context,FaceLoginActivity::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_login)
        llBack.setOnClickListener { onBackPressed() }

        etName.addTextChangedListener(object :SimpleTextWatcher(){
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                refreshButtonStatus()
            }
        })
        etNumber.addTextChangedListener(object :SimpleTextWatcher(){
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                refreshButtonStatus()
            }
        })

        tvNext.setOnClickListener {
            login(etName.text.toString(),etNumber.text.toString())
        }
    }

    /**
     * Called after every edit of either field. TextUtils.isEmpty treats only null or zero-length
     * text as empty, so a field holding only spaces still enables the button.
     */
    private fun refreshButtonStatus(){
        val texts = listOf(etName,etNumber)
        tvNext.isEnabled = texts.all { !TextUtils.isEmpty(it.text) }
    }

    private var disposable: Disposable? = null
     private fun login(name:String,number:String){
         // Disposing the earlier chain keeps a second tap from running two certification flows at
         // once.
         disposable?.dispose()
         val metaInfo= ZmCertHelper.getMetaInfo(this)
         disposable=presenter.initCert("1",number,name,metaInfo)
             .flatMap {item->
                 // Run the face certification and emit its bizNo on success
                 Single.create<String> {
                     val callback = object: ZmCertCallback {
                         override fun onResult(cancel: Boolean, success: Boolean, result: String?) {
                             // A cancel ends the chain with a SilentException. A failed check ends
                             // it with an ApiException carrying the helper's result text.
                             if (cancel){
                                 // The emitter is checked because onError after disposal is sent
                                 // to RxJava's global error handler. onSuccess after disposal is
                                 // simply dropped.
                                 if (!it.isDisposed){
                                     it.onError(SilentException())
                                 }
                             }else{
                                 if (success){
                                     it.onSuccess(item.bizNo)
                                 }else{
                                     if (!it.isDisposed){
                                         it.onError(ApiException(result))
                                     }
                                 }
                             }
                         }
                     }
                     ZmCertHelper.launch(this,item.url,item.bizNo,callback)
                 }
             }
             .flatMapObservable { presenter.faceLogin(FaceLoginBody("1", number, it)) }
             .doAfterNext{ needInitInfo->
                 if (needInitInfo){
                     // When the flag is true, the setup screen opens and no result is set. When it
                     // is false, RESULT_OK is returned. The activity finishes in both cases.
                     startActivity(InitInfoActivity.intentFor(this))
                 }else{
                     setResult(Activity.RESULT_OK)
                     finish()
                 }
                 finish()
             }
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe({
                 },{
                     // Every failure, including a user cancel, arrives here, and its text comes
                     // from ExceptionResolver.
                     Tools.showToast(ExceptionResolver.msgFor(it))
                 })
     }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the chain if the activity closes during certification, so a late
        // result cannot start screens or finish this activity.
        disposable?.dispose()
    }
}
