/*
 * Shows the booths of one special page exhibition in a list and lets the user share or copy a link
 * to the page. getIntentData fills title, pageId, cityCode, canShare and shareTitle, either from
 * extras or from a view-intent URI. initViews reads those fields, so it depends on getIntentData
 * having run first. initViews also starts the page request and builds mUrl. initPageExhibition
 * refills mBoothListData, the list the adapter was built on, and redraws the list. The share
 * button reads mUrl and shareTitle through webShare and tryShareTo.
 */
package com.ali.zw.biz.search.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ali.zw.biz.search.adapter.SpecialBoothsAdapter
import com.ali.zw.biz.search.controller.SelectPageExhibitionController
import com.ali.zw.biz.workservice.other.DeleteApplicationController
import com.ali.zw.biz.workservice.other.SubscribeApplicationController
import com.ali.zw.framework.tools.AppDialogs
import com.ali.zw.framework.tools.SharedPreferencesUtil
import com.ali.zw.framework.tools.Tools
import com.alibaba.zjzwfw.NumberUtils
import com.midanor.zhengwuwang.base.BaseActivity
import com.midanor.zhengwuwang.bean.SelectPageExInfo
import com.midanor.zhengwuwang.ddhybridengine.utils.UmShareHelper
import com.midanor.zhengwuwang.ddhybridengine.widget.webShare
import com.eldero.android.zhejiang.activity.BuildConfig
import com.eldero.android.zhejiang.activity.R
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class SpecialDetailsActivity : BaseActivity() {

    private lateinit var tvTitle: TextView
    private lateinit var rlBack: RelativeLayout
    private lateinit var lvBooths: RecyclerView
    private lateinit var layoutNetError: LinearLayout
    private lateinit var ivNoContent: ImageView
    private lateinit var tvNoContent: TextView
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val mBoothListData = ArrayList<SelectPageExInfo.DataBeanX>()
    private lateinit var mSelectPageExhibitionController: SelectPageExhibitionController
    private lateinit var mSubscribeApplicationController: SubscribeApplicationController
    private lateinit var mDeleteApplicationController: DeleteApplicationController
    private lateinit var mSpecialBoothsAdapter: SpecialBoothsAdapter
    private var title: String? = null
    private var pageId: String? = null
    private var shareTitle: String? = null
    /**
     * Becomes false only when the extras carry activityName together with canShare set to false.
     */
    private var canShare: Boolean = true
    /**
     * Link that is shared or copied to the clipboard; it is set once in initViews.
     */
    var mUrl: String? = null
    /**
     * Set only from the cityId query parameter of a view intent; otherwise it stays null and the
     * stored city_location value is used.
     */
    private var cityCode: String? = null
    private lateinit var ivShared: ImageView
    private lateinit var mShareHelper: UmShareHelper

    override fun initLayout(): Int {
        return R.layout.activity_special_details
    }

    override fun findViews() {
        tvTitle = findViewById(com.ali.zw.router.R.id.tv_title) as TextView
        rlBack = findViewById(com.ali.zw.router.R.id.rl_back) as RelativeLayout
        lvBooths = findViewById(R.id.lv_booths) as RecyclerView
        layoutNetError = findViewById(R.id.ll_net_error) as LinearLayout
        tvNoContent = findViewById(R.id.tv_no_content) as TextView
        ivNoContent = findViewById(R.id.iv_no_content) as ImageView
        ivShared = findViewById(com.alibaba.gov.android.search.R.id.iv_right) as ImageView
        // The share icon starts visible; initViews hides it again when canShare is false.
        ivShared.visibility = View.VISIBLE
    }

    override fun initViews() {
        tvTitle.text = title
        mSubscribeApplicationController = SubscribeApplicationController(this)
        mDeleteApplicationController = DeleteApplicationController(this)
        mSelectPageExhibitionController = SelectPageExhibitionController(this)
        mShareHelper = UmShareHelper.getNewInstance(this, umShareListener)

        if (!canShare) {
            ivShared.visibility = View.GONE
        }
        // With no cityCode, the stored city_location string is used both for the request and as
        // the last URL segment.
        if (TextUtils.isEmpty(cityCode)) {
            mSelectPageExhibitionController
                    .selectPageExhibition(NumberUtils.parseInt(pageId), SharedPreferencesUtil.getString("city_location", ""))
            mUrl = BuildConfig.SPECIAL_DETAIL_URL.toString() + pageId + "/" + SharedPreferencesUtil.getString("city_location", "")
        } else {
            mSelectPageExhibitionController
                    .selectPageExhibition(NumberUtils.parseInt(pageId), cityCode)
            // Codes not ending in "00" or "99" get the "999" suffix
            if (cityCode!!.substring(cityCode!!.length - 2, cityCode!!.length) != "00") {
                if (cityCode!!.substring(cityCode!!.length - 2, cityCode!!.length) != "99") {
                    cityCode = cityCode + "999"
                }
            }
            mUrl = BuildConfig.SPECIAL_DETAIL_URL.toString() + pageId + "/" + cityCode
        }
        lvBooths.layoutManager = LinearLayoutManager(this)
        // The adapter gets the shared data list and both subscribe and delete controllers.
        mSpecialBoothsAdapter = SpecialBoothsAdapter(this,
                mBoothListData, mSubscribeApplicationController, mDeleteApplicationController)
        lvBooths.adapter = mSpecialBoothsAdapter
    }

    override fun onResume() {
        super.onResume()
        dismissDialog()
    }

    override fun addListeners() {
        rlBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        ivShared.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The callback gets null for the copy-link choice and a SHARE_MEDIA target for any
                // platform choice.
                AppDialogs.webShare(this@SpecialDetailsActivity){
                    if(it == null){
                        val cm =  this@SpecialDetailsActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cm.setPrimaryClip(ClipData.newPlainText(null,mUrl))
                        Tools.showToast("复制链接成功")
                    }else{
                        // tryShareTo runs only when isFastClick(3000) returns false.
                        if(!com.ali.zw.biz.account.util.ClickFilter.isFastClick(3000)){
                            tryShareTo(it)
                        }
                    }
                }.show()
            }
        })
    }


    /**
     * When the helper supports the target, it shares shareTitle and mUrl with a fixed description.
     * Both values are asserted non-null, so getIntentData and initViews must have set them. When
     * the target is unsupported, it shows a toast chosen by platform, and both WeChat targets get
     * the same message.
     */
    internal fun tryShareTo(target: SHARE_MEDIA) {
        if (mShareHelper.checkPlatformSupport(target)) {
            mShareHelper
                    .setTitle(shareTitle!!)
                    .setShareUrl(mUrl!!)
                    .setDescription("服务零距离，办事一站通")
                    .shareTo(target)
        } else {
            when (target) {
                SHARE_MEDIA.WEIXIN -> Tools.showToast("您还未安装微信客户端")
                SHARE_MEDIA.WEIXIN_CIRCLE -> Tools.showToast("您还未安装微信客户端")
                SHARE_MEDIA.SINA -> Tools.showToast("您还未安装新浪微博客户端")
                SHARE_MEDIA.DINGTALK -> Tools.showToast("您还未安装钉钉客户端")
                else -> Tools.showToast("不支持分享到该平台")
            }
        }
    }

    /**
     * There are three cases: extras with activityName, extras with only title, or neither, which
     * is treated as a launch from an outside web page.
     */
    override fun getIntentData() {
        val intent = intent
        val bundle = intent.extras
        if (bundle != null && (bundle.getString("activityName") != null || bundle.getString("title") != null)) {
            if (bundle.getString("activityName") != null) {
                title = bundle.getString("activityName")
                pageId = bundle.getString("pageId")
                canShare = bundle.getBoolean("canShare", true)
                shareTitle = title
                // The name is stored so that a later launch through a view intent can reuse it as
                // the page title.
                SharedPreferencesUtil.putString("banner_service_name", title)
            } else if (bundle.getString("title") != null) {
                title = bundle.getString("title")
                shareTitle = bundle.getString("title")
                SharedPreferencesUtil.putString("banner_service_name", title)
            }
        } else {//外部网页跳转进来的
            val intent = intent
            val action = intent.action
            // URI parameters are read only for ACTION_VIEW intents that have data; otherwise
            // pageId and cityCode stay null.
            if (action != null && Intent.ACTION_VIEW == action) {
                val uri = intent.data
                if (uri != null) {
                    pageId = uri.getQueryParameter("pageexhibitionid")
                    cityCode = uri.getQueryParameter("cityId")
                }
            }
            // Uses the last stored banner name, or 专题详情 when none was stored.
            shareTitle = SharedPreferencesUtil.getString("banner_service_name", "专题详情")
            title = shareTitle

        }
    }

    /**
     * Empty or null data shows the no-content view. Either way the list is cleared first, so stale
     * booths never remain.
     */
    fun initPageExhibition(selectPageExInfo: SelectPageExInfo) {
        mBoothListData.clear()
        if (selectPageExInfo.data == null || selectPageExInfo.data!!.size == 0) {
            layoutNetError.visibility = View.VISIBLE
            tvNoContent.text = "暂无内容"
            ivNoContent.setBackgroundResource(R.mipmap.ic_no_content)
        } else {
            layoutNetError.visibility = View.GONE
            mBoothListData.addAll(selectPageExInfo.data!!)
        }
        mSpecialBoothsAdapter.notifyDataSetChanged()
    }

    /**
     * This only redraws the rows; the data list is not changed here.
     */
    fun subscribeSuccess() {
        mSpecialBoothsAdapter.notifyDataSetChanged()
    }

    /**
     * This only redraws the rows, the same as subscribeSuccess.
     */
    fun deleteSuccess() {
        mSpecialBoothsAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each of the three controllers is unregistered from its event bus, and the share helper
        // is then destroyed.
        mSelectPageExhibitionController!!.unregisterEventBus()
        mSubscribeApplicationController!!.unregisterEventBus()
        mDeleteApplicationController!!.unregisterEventBus()
        mShareHelper.destroy()
    }

    /**
     * This listener is a property initializer that runs at construction, so it already exists when
     * initViews passes it to UmShareHelper.getNewInstance.
     */
    private val umShareListener = object : UMShareListener {
        // Nothing is done when sharing starts.
        override fun onStart(platform: SHARE_MEDIA) {

        }

        // Shows a success toast once the share completes.
        override fun onResult(platform: SHARE_MEDIA) {
            Tools.showToast("分享成功啦")
        }

        // Share errors are ignored; no toast is shown.
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {

        }

        // Shows a toast when the user cancels the share.
        override fun onCancel(platform: SHARE_MEDIA) {
            Tools.showToast("分享取消了")

        }
    }
}
