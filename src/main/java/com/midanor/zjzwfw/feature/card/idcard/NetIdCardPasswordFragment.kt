/*
 * Lets the user enter a card password, runs it through PoliceAuthManager.encrypt, and sends it
 * through NetIdCardPresenter either to bind a card or to upgrade one, depending on the forUpgrade
 * argument. The fields are filled in this order: newInstance packs the arguments into a Bundle,
 * onCreate reads them back, onAttach supplies the loading dialog and the host Callback, and
 * onViewCreated wires the button. Each tap on the next button disposes any pending request, shows
 * the dialog and stores the new Disposable. On completion the dialog is dismissed and the host is
 * told through Callback; on error a toast shows the message from ExceptionResolver.
 */
package com.midanor.zjzwfw.feature.card.idcard

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.eldero.android.zhejiang.activity.R
import com.sensetime.liveness.auth.PoliceAuthManager

import io.reactivex.disposables.Disposable

/**
 * 网络ID卡密码Fragment
 * */
class NetIdCardPasswordFragment : Fragment() {

    /**
     * One presenter per fragment instance. Its results arrive on the main thread, so the callbacks
     * below can touch views and the dialog directly.
     */
    private val mPresenter = NetIdCardPresenter()

    private lateinit var etPwd: EditText
    private lateinit var tvNext: TextView

    private lateinit var mDialog: LoadingDialogImp
    private var mDisposable: Disposable? = null

    /**
     * These lateinit values are assigned only in onCreate from arguments, so the fragment needs to
     * be built through newInstance before the button is tapped.
     */
    private lateinit var cardSign: String
    private lateinit var cardId: String
    private lateinit var faceImgStr: String
    /**
     * Chooses between tryUpgrade and checkPwd on each tap. Bundle.getBoolean returns false when
     * the key is absent.
     */
    private var forUpgrade: Boolean = false

    /**
     * Cleared in onDetach, so a result that arrives after detach reaches no host through the ?.
     * calls.
     */
    private var mListener: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dialog is built from the attaching context, so a new one is created on every attach.
        mDialog = LoadingDialogImp(context)
        // A host that does not implement Callback makes attach throw at once, instead of the
        // fragment silently dropping results later.
        if (context is Callback) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement NetIdCardPasswordFragment.Callback")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a pending request from running its callbacks after the views are
        // gone.
        mDisposable?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cardSign = it.getString(ARG_CARD_SIGN)
            cardId = it.getString(ARG_CARD_ID)
            faceImgStr = it.getString(ARG_FACE_IMG)
            forUpgrade = it.getBoolean(ARG_FOR_UPGRADTE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_net_idcard_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etPwd = view.findViewById(R.id.et_pwd)
        tvNext = view.findViewById(R.id.tv_next)
        // The Done action hides the keyboard and reuses the button's click handler, so both paths
        // run the same request logic. Returning true consumes the action; any other action returns
        // false.
        etPwd.setOnEditorActionListener { v, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                Tools.hideSoft(v)
                tvNext.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        tvNext.setOnClickListener {
            // Dropping the previous request first means repeated taps leave only the newest
            // request able to dismiss the dialog or notify the host.
            mDisposable?.dispose()
            mDialog.showDialog()
            mDisposable = if (forUpgrade) tryUpgrade() else checkPwd()
        }
    }

    /**
     * Sends cardSign, cardId, the face image and the encrypted password. On completion it calls
     * onPwdValidated.
     */
    private fun checkPwd(): Disposable {
        return mPresenter.bindGuangRuiCard(cardSign, cardId, faceImgStr,
            PoliceAuthManager.encrypt(context!!, etPwd.text.toString()))
            .subscribe({
                mDialog.dismissDialog()
                mListener?.onPwdValidated()
            }, {
                mDialog.dismissDialog()
                Tools.showToast(ExceptionResolver.msgFor(it))
            })
    }


    /**
     * Same flow as checkPwd, but sends no cardSign and reports onUpgradeSuccess.
     */
    private fun tryUpgrade(): Disposable {
        return mPresenter.upgradeToGuangRuiCard(cardId, faceImgStr,
            PoliceAuthManager.encrypt(context!!, etPwd.text.toString()))
            .subscribe({
                mDialog.dismissDialog()
                mListener?.onUpgradeSuccess()
            }, {
                mDialog.dismissDialog()
                Tools.showToast(ExceptionResolver.msgFor(it))
            })

    }

    /**
     * One method per successful outcome; errors never reach the host.
     */
    interface Callback {
        fun onPwdValidated()

        fun onUpgradeSuccess()
    }

    companion object {
        private const val ARG_CARD_SIGN = "cardSign"
        private const val ARG_CARD_ID = "cardId"
        private const val ARG_FACE_IMG = "faceImg"
        private const val ARG_FOR_UPGRADTE = "forUpgrade"

        /**
         * forUpgrade defaults to false, so a bind flow passes only the three strings. imgStr is
         * stored under ARG_FACE_IMG and read back into faceImgStr.
         */
        fun newInstance(cardSign: String, cardId: String, imgStr: String,
            forUpgrade: Boolean = false) =
            NetIdCardPasswordFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_FOR_UPGRADTE, forUpgrade)
                    putString(ARG_CARD_SIGN, cardSign)
                    putString(ARG_CARD_ID, cardId)
                    putString(ARG_FACE_IMG, imgStr)
                }
            }
    }
}
