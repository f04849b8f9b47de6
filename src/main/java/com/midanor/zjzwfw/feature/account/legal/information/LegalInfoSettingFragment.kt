/*
 * Shows a legal person's phone and auth level and links to screens for resetting the phone and
 * choosing an auth way. Each onResume subscribes to the presenter's info stream and writes the
 * result into the two text views bound in onCreateView. onDestroyView disposes the subscription so
 * later emissions no longer reach those views.
 */
package com.midanor.zjzwfw.feature.account.legal.information

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.midanor.zjzwfw.R
import com.midanor.zjzwfw.feature.account.EditPhoneOrMailActivity
import com.midanor.zjzwfw.feature.account.legal.authlevel.AuthWaysLegalPersonActivity
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic

class LegalInfoSettingFragment : Fragment() {
    private val mPresenter = LegalInfoPresenter()

    /**
     * Holds the subscription made in onResume; disposed and cleared in onDestroyView.
     */
    private var mDisposable: Disposable? = null

    /**
     * Bound in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var tvLegalPersonPhone: TextView

    private lateinit var tvLegalPersonLevel: TextView

    companion object {
        @JvmStatic
        fun newInstance(): LegalInfoSettingFragment = LegalInfoSettingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_legal_person_info_settings, container, false).apply {
            findViewById<ImageView>(R.id.btn_back)
                .setOnClickListener { activity!!.onBackPressed() }
            findViewById<TextView>(R.id.tv_reset_phone)
                .setOnClickListener {
                    startActivity(
                        EditPhoneOrMailActivity.intentFor(context, "reset_phone")
                    )
                }
            // The level label also acts as a button that opens the auth-way screen.
            tvLegalPersonLevel = findViewById<TextView>(R.id.tv_legal_person_level)
                .apply {
                    setOnClickListener {
                        startActivity(AuthWaysLegalPersonActivity.intentFor(context))
                    }
                }
            tvLegalPersonPhone = findViewById(R.id.tv_legal_person_phone)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume; the presenter writes each result to preferences before
        // this onNext runs.
        mPresenter.getInfo().subscribe(
            { info ->
                tvLegalPersonPhone.text = info.phone
                // Maps the auth level to a label; any value other than the four constants, null
                // included, gets the last text.
                tvLegalPersonLevel.text = when (info.authLevel) {
                    HALF_AUTH_LEVEL -> "木有"
                    HAS_HALF_AUTH_PROGRESS -> "认证中"
                    FULL_AUTH_LEVEL -> "绑定类型"
                    HAS_FULL_AUTH_PROGRESS -> "认证类型"
                    else -> "我哈~"
                }
            },
            {
                // On error both fields are blanked; completion does nothing.
                tvLegalPersonLevel.text = ""
                tvLegalPersonPhone.text = ""
            },
            {}
        ).run { mDisposable = this }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes only a subscription that is still active, then drops the reference.
        mDisposable?.takeIf { !it.isDisposed }?.dispose()
        mDisposable = null
    }
}
