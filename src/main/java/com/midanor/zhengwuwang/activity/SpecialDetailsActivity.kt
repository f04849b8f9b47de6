/*
 * Shows a special-topic page as a list of booths and lets the user share or copy the page link.
 * getIntentData fills title, pageId, cityCode, shareTitle and canShare from either extras or a
 * deep link, and initViews needs them set first. initViews also uses views bound by findViews,
 * builds mUrl, and starts the booth request. The public methods initPageExhibition,
 * subscribeSuccess and deleteSuccess refresh the list through the adapter, so they need initViews
 * to have run.
 */
package com.midanor.zhengwuwang.activity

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

import com.midanor.zhengwuwang.adapter.SpecialBoothsAdapter
import com.midanor.zhengwuwang.base.BaseActivity
import com.midanor.zhengwuwang.bean.SelectPageExInfo
import com.midanor.zhengwuwang.controller.DeleteApplicationController
import com.midanor.zhengwuwang.controller.SelectPageExhibitionController
import com.midanor.zhengwuwang.controller.SubscribeApplicationController
import com.midanor.zhengwuwang.ddhybridengine.utils.UmShareHelper
import com.midanor.zhengwuwang.ddhybridengine.widget.webShare
import com.midanor.zhengwuwang.utils.ClickFilter
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.core.util.AppDialogs
import com.eldero.android.zhejiang.activity.R
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class SpecialDetailsActivity : BaseActivity() {

    private var pageId: String? = null
    private var title: String? = null
    private var cityCode: String? = null
    private lateinit var tvTitle: TextView
    private lateinit var rlBack: RelativeLayout
    private lateinit var lvBooths: RecyclerView
    private lateinit var layoutNetError: LinearLayout
    private lateinit var tvNoContent:TextView
    private lateinit var ivNoContent:ImageView
    private lateinit var ivShared: ImageView
    /**
     * The adapter gets this same list instance, so clearing and refilling it here and then calling
     * notifyDataSetChanged is enough to update the rows.
     */
    private val mBoothListData = ArrayList<SelectPageExInfo.DataBeanX>()
    private lateinit var mSpecialBoothsAdapter: SpecialBoothsAdapter
    private lateinit var mSubscribeApplicationController: SubscribeApplicationController
    private lateinit var mDeleteApplicationController: DeleteApplicationController
    private lateinit var mSelectPageExhibitionController: SelectPageExhibitionController
    private var shareTitle: String? = null
    /**
     * Stays true unless the "activityName" extras form passes canShare=false; the deep-link and
     * "title" forms never change it.
     */
    private var canShare = true
    /**
     * Built once in initViews and used both as the share URL and as the text copied to the
     * clipboard.
     */
    private var mUrl: String? = null

    private lateinit var mShareHelper:UmShareHelper

    override fun initLayout(): Int {
        return R.layout.activity_special_details
    }

    override fun findViews() {
        tvTitle = findViewById(com.midanor.dtbase.R.id.tv_title)
        rlBack = findViewById(com.midanor.dtbase.R.id.rl_back)
        lvBooths = findViewById(R.id.lv_booths)
        layoutNetError = findViewById(R.id.ll_net_error)
        tvNoContent = findViewById(R.id.tv_no_content)
        ivNoContent = findViewById(R.id.iv_no_content)

        ivShared = findViewById(com.midanor.dtbase.R.id.iv_right)
        // Visible by default; initViews hides it again when canShare is false, so findViews must
        // run before initViews.
        ivShared.visibility = View.VISIBLE
    }

    override fun initViews() {
        tvTitle.text = title
        mSubscribeApplicationController = SubscribeApplicationController(this)
        mDeleteApplicationController = DeleteApplicationController(this)
        mSelectPageExhibitionController = SelectPageExhibitionController(this)
        mShareHelper = UmShareHelper.getNewInstance(this, umShareListener)
        if(!canShare) {
            ivShared.visibility = View.GONE
        }
        // A numeric string such as "12" gives 12, while "abc" or null gives null.
        val id = pageId?.toIntOrNull()
        // With no cityCode, the stored "city_location" value is used for both the page URL and the
        // request.
        if (TextUtils.isEmpty(cityCode)) {
            mUrl = "http://portal.example/PageDetail/#/$pageId/${SharedPreferencesUtil.getString("city_location","")}"
            // No request is sent if pageId is null or not numeric, which can happen when the
            // extras carried only "title" or the deep link lacked the query parameter.
            if (id != null) {
                mSelectPageExhibitionController.selectPageExhibition(id, SharedPreferencesUtil.getString("city_location",""))
            }
        } else {
            if (id != null) {
                mSelectPageExhibitionController.selectPageExhibition(id, cityCode)
            }
            // The request above already went out with the unmodified cityCode, so only the URL
            // gets the changed code. For example, "330102" ends in "02" and becomes "330102999",
            // while "330100" is left unchanged.
            var substring = cityCode!!.substring(cityCode!!.length - 2, cityCode!!.length)
            // city codes not ending in "00" or "99" get the "999" suffix for the page URL
            if (substring != "00"&&substring!="99"){
                cityCode += "999"
            }
            mUrl = "http://portal.example/PageDetail/#/$pageId/$cityCode"
        }

        lvBooths.layoutManager = LinearLayoutManager(this)
        mSpecialBoothsAdapter = SpecialBoothsAdapter(this, mBoothListData, mSubscribeApplicationController, mDeleteApplicationController)
        lvBooths.adapter = mSpecialBoothsAdapter
    }

    override fun onResume() {
        super.onResume()
        dismissDialog()
    }

    override fun addListeners() {
        rlBack.setOnClickListener { finish() }

        ivShared.setOnClickListener {
            // The dialog callback passes the chosen platform, or null when the user picks the
            // copy-link option.
            AppDialogs.webShare(this) {
                if (it != null) {
                    // Sharing is skipped whenever ClickFilter.isFastClick(3000) returns true, so
                    // repeated taps don't start several shares.
                    if (!ClickFilter.isFastClick(3000)) {
                        tryShareTo(it)
                    }
                } else {
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText(null, mUrl)
                    cm.setPrimaryClip(mClipData)
                    Tools.showToast("复制链接成功")
                }
            }.show()
        }
    }

    private fun tryShareTo(it: SHARE_MEDIA) {
        // Unsupported platforms only get a toast. Both WeChat targets share one message, and any
        // platform without its own case gets the generic message.
        if (mShareHelper.checkPlatformSupport(it)) {
            mShareHelper.setTitle(shareTitle!!).setShareUrl(mUrl!!).setDescription("服务零距离，办事一站通").shareTo(it)
        } else {
            when (it) {
                SHARE_MEDIA.WEIXIN -> Tools.showToast("您还未安装微信客户端")
                SHARE_MEDIA.WEIXIN_CIRCLE -> Tools.showToast("您还未安装微信客户端")
                SHARE_MEDIA.SINA -> Tools.showToast("您还未安装新浪微博客户端")
                SHARE_MEDIA.DINGTALK -> Tools.showToast("您还未安装钉钉客户端")
                else -> Tools.showToast("不支持分享到该平台")
            }
        }
    }

    /**
     * A deep link takes precedence over extras: a VIEW intent with a URI is read even when it
     * carries extras. The "activityName" form supplies pageId, while the "title" form leaves pageId
     * and cityCode null.
     */
    override fun getIntentData() {
        val bundle = intent.extras
        // The bundle is read only when the intent is not a VIEW carrying a URI; every other case,
        // including no extras, goes to the deep-link branch.
        if (bundle != null && !(Intent.ACTION_VIEW == intent.action && intent.data != null)) {
            if (bundle.getString("activityName")!=null){
                title= bundle.getString("activityName")
                pageId= bundle.getString("pageId")
                canShare = bundle.getBoolean("canShare", true)
                shareTitle = title
                // The title is stored so that a later deep-link launch, which carries no title,
                // can show it.
                SharedPreferencesUtil.putString("banner_service_name",title)
            }else if(bundle.getString("title")!= null) {
                title = bundle.getString("title")
                shareTitle = bundle.getString("title")
                SharedPreferencesUtil.putString("banner_service_name",title)
            }
        } else {
            val intent = intent
            val action = intent.action
            if (action != null) {
                if (Intent.ACTION_VIEW == action) {
                    val uri = intent.data
                    if (uri != null) {
                        pageId = uri.getQueryParameter("pageexhibitionid")
                        cityCode = uri.getQueryParameter("cityId")
                    }
                }
            }
            // Uses the last stored "banner_service_name", or "专题详情" if none was ever saved, for
            // both the share title and the header.
            shareTitle = SharedPreferencesUtil.getString("banner_service_name","专题详情")
            title = shareTitle
        }
    }

    /**
     * Clears the old rows first, so an empty or null result leaves the list empty and shows the
     * no-content panel instead.
     */
    fun initPageExhibition(selectPageExInfo: SelectPageExInfo) {
        mBoothListData.clear()
        if (selectPageExInfo.data==null||selectPageExInfo.data.size == 0) {
            layoutNetError.visibility = View.VISIBLE
            tvNoContent.text = "暂无内容"
            ivNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content)
        } else {
            layoutNetError.visibility = View.GONE
            mBoothListData.addAll(selectPageExInfo.data)
        }
        mSpecialBoothsAdapter.notifyDataSetChanged()
    }

    /**
     * Only redraws the list; it does not change mBoothListData.
     */
    fun subscribeSuccess() {
        mSpecialBoothsAdapter.notifyDataSetChanged()
    }

    fun deleteSuccess() {
        mSpecialBoothsAdapter.notifyDataSetChanged()
    }

    /**
     * Property initializers run when the activity is constructed, so this listener exists before
     * initViews passes it to UmShareHelper. Errors are ignored without a toast.
     */
    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onResult(platform: SHARE_MEDIA) {
            Tools.showToast("分享成功啦")
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            Tools.showToast("分享取消了")
        }
    }

    /**
     * Releases what initViews created: the three controllers' event-bus registrations and the
     * share helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSelectPageExhibitionController.unregisterEventBus()
        mSubscribeApplicationController.unregisterEventBus()
        mDeleteApplicationController.unregisterEventBus()
        mShareHelper.destroy()
    }
}
