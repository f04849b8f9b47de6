/*
 * Collects a user's name and ID number and hands them back to the caller through the activity
 * result. A launch extra picks one of two flows. In the police flow, the validated fields are
 * returned right away. In the Zhima flow, the presenter's initZhima is called and its bizNo and
 * url are returned with the fields. On an IdCardConflictException, only a conflict flag and its
 * message are returned instead. A single Disposable tracks the Zhima request and is disposed on
 * each new tap and on destroy.
 */
package com.ali.zw.biz.user.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.ali.zw.biz.account.api.IdCardConflictException
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.framework.tools.AccountUtil
import com.ali.zw.framework.tools.Tools
import com.midanor.zhengwuwang.base.BaseActivity
import com.eldero.android.zhejiang.activity.R
import io.reactivex.disposables.Disposable

/**
 * 输入个人用户信息
 */
class ZWInputUserInfoActivity : BaseActivity() {

  /**
   * The launch key and both auth types are private, so callers must use intentForZhima or
   * intentForPolice. The public EXTRA_ keys name the fields a caller reads from the result Intent.
   */
  companion object {
    /** 启动页面选择进入芝麻认证 */
    private const val AUTH_TYPE_ZHIMA = "zhima"
    /** 启动页面选择进入绑定身份证 */
    private const val AUTH_TYPE_POLICE = "police"
    /** Activity启动参数：用户信息填写的目的 */
    private const val IN_EXTRA_AUTH_TYPE = "authType"
    /** startActivityForResult().intent.extra 用户名 */
    const val EXTRA_NAME = "name"
    /** startActivityForResult().intent.extra 用户身份证号 */
    const val EXTRA_ID_NUM = "idCard"
    /** startActivityForResult().intent.extra 芝麻标识码 */
    const val EXTRA_BIZNO = "bizNo"
    /** startActivityForResult().intent.extra 判断用户身份证已绑定他人其他账号，芝麻信用 */
    const val EXTRA_IDCARD_CONFLICT = "conflict"
    /** startActivityForResult().intent.extra 身份证已绑定账号的信息 */
    const val EXTRA_INFO_IDCARD_CONFLICT = "conflictInfo"
    /** startActivityForResult().intent.extra */
    const val EXTRA_URL = "url"

    /**
     * 构造启动页面Intent with关键词ZHIMA
     */
    fun intentForZhima(context: Context): Intent {
      return Intent(context, ZWInputUserInfoActivity::class.java).apply {
        putExtra(IN_EXTRA_AUTH_TYPE, AUTH_TYPE_ZHIMA)
      }
    }

    /**
     * 构造启动页面Intent with关键词POLICE
     */
    fun intentForPolice(context: Context): Intent {
      return Intent(context, ZWInputUserInfoActivity::class.java).apply {
        putExtra(IN_EXTRA_AUTH_TYPE, AUTH_TYPE_POLICE)
      }
    }
  }

  private lateinit var mBtnNext: Button
  private lateinit var mEtName: EditText
  private lateinit var mEtIdCard: EditText
  private lateinit var mRlBack: RelativeLayout

  private lateinit var mAuthType: String
  private lateinit var mZWAuthLevelUpgradePresenter: ZWAuthLevelUpgradePresenter
  private var mZhimaDisposable: Disposable? = null

  /**
   * {@inheritDoc}
   */
  public override fun getIntentData() {
    mAuthType = intent.getStringExtra(IN_EXTRA_AUTH_TYPE)
  }

  /**
   * {@inheritDoc}
   */
  public override fun initViews() {
    mBtnNext = findViewById<View>(R.id.btn_next) as Button
    mEtName = findViewById<View>(R.id.et_user_name) as EditText
    mEtIdCard = findViewById<View>(R.id.et_user_identity) as EditText
    mRlBack = findViewById<View>(com.ali.zw.router.R.id.rl_back) as RelativeLayout
    (findViewById<View>(com.ali.zw.router.R.id.tv_title) as TextView).text = "身份信息认证"
    // The result is set to canceled up front, so leaving through either back button reports a
    // cancel unless a later setResult replaces it.
    setResult(Activity.RESULT_CANCELED, null)
    mZWAuthLevelUpgradePresenter = ZWAuthLevelUpgradePresenter(applicationContext)
  }

  /**
   * {@inheritDoc}
   */
  public override fun initLayout(): Int {
    return R.layout.activity_input_user_info_activity
  }

  /**
   * {@inheritDoc}
   */
  public override fun addListeners() {
    mRlBack.setOnClickListener { onBackPressed() }
    mBtnNext.setOnClickListener {
      if (validateForm()) {
        // The when has no else branch, so an auth type matching neither constant makes the button
        // do nothing after validation passes.
        when(mAuthType) {
          AUTH_TYPE_ZHIMA -> {
            // Any earlier pending request is disposed first, so repeated taps leave only the
            // newest subscription able to deliver a result.
            mZhimaDisposable?.dispose()
            mZhimaDisposable = mZWAuthLevelUpgradePresenter
              .initZhima(mEtName.text.toString(), mEtIdCard.text.toString())
              .subscribe(
                { v ->
                  startZhimaVerify(v.bizNo, v.url)
                },
                { e ->
                  if (e is IdCardConflictException) {
                    // The exception message is returned under EXTRA_INFO_IDCARD_CONFLICT,
                    // alongside the conflict flag and without the typed fields.
                    foundIdCard(e.message!!)
                  } else {
                    // Any other error only shows a toast, so the user stays on the screen and the
                    // result stays canceled.
                    Tools.showToast(ExceptionResolver.msgFor(e))
                  }})
          }
          AUTH_TYPE_POLICE -> {
            // The police flow makes no request here; it returns the name and ID number exactly as
            // typed.
            setResult(Activity.RESULT_OK, Intent()
              .putExtra(EXTRA_NAME, mEtName.text.toString())
              .putExtra(EXTRA_ID_NUM, mEtIdCard.text.toString()))
            finish()
          }
        }
      }
    }
  }

  override fun onDestroy() {
    // Disposing here stops a late Zhima callback from calling setResult or finish after the
    // activity is destroyed.
    mZhimaDisposable?.dispose()
    super.onDestroy()
  }

  private fun foundIdCard(info: String) {
    // The keyboard is hidden before finishing, using the focused view's window token, or a fresh
    // View's token when nothing has focus.
    hideKeyboard(this)
    setResult(Activity.RESULT_OK, Intent()
      .putExtra(EXTRA_IDCARD_CONFLICT, true)
      .putExtra(EXTRA_INFO_IDCARD_CONFLICT, info))
    finish()
  }

  private fun hideKeyboard(activity: Activity) {
    (activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
      .hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
  }

  private fun validateForm(): Boolean {
    // The checks run in order and only the first failure shows its toast. For example, an empty
    // name with a malformed ID shows only "姓名不能为空". The format validators see only non-empty text.
    return when {
      TextUtils.isEmpty(mEtName.text) -> {
        Tools.showToast("姓名不能为空")
        false
      }
      TextUtils.isEmpty(mEtIdCard.text) -> {
        Tools.showToast("身份证号不能为空")
        false
      }
      !AccountUtil.validateIDName(mEtName.text.toString()) -> {
        Tools.showToast("姓名格式不符合规则")
        false
      }
      !AccountUtil.validateIDNumber(mEtIdCard.text.toString()) -> {
        Tools.showToast("身份证号码格式不符合规则")
        false
      }
      else -> true
    }
  }

  private fun startZhimaVerify(bizNO: String, url: String) {
    // The result carries both typed fields plus the bizNo and url from the ZmCertBizDataBean; this
    // activity does not open the url itself.
    setResult(Activity.RESULT_OK, Intent()
      .putExtra(EXTRA_NAME, mEtName.text.toString())
      .putExtra(EXTRA_ID_NUM, mEtIdCard.text.toString())
      .putExtra(EXTRA_BIZNO, bizNO)
      .putExtra(EXTRA_URL, url))
    finish()
  }

}
