/*
 * Shows the places where the network identity card can be used, for one city at a time, and lets
 * the user switch city with a wheel picker. The first load and every picker choice both go through
 * fetchData. It asks the presenter for the chosen city code and the mode flag read from the
 * launching intent, then fills the adapter and the two labels. mLastSelected is the shared index
 * into the parallel name and code lists. It must be updated before fetchData runs, because the
 * success callback reads it to set the labels.
 */
package com.midanor.zjzwfw.feature.card.idcard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.core.BadTokenException
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.eldero.android.zhejiang.activity.R
import com.mpaas.MPaaSBaseActivity

import io.reactivex.disposables.Disposable

class NetIdCardScopeActivity : MPaaSBaseActivity() {
    private val mAdapter = NetIdCardScopeAdapter()
    private val mPresenter = NetIdCardPresenter()
    /**
     * Holds the one request in flight, so that a newer load or onDestroy can cancel it.
     */
    private var mDisposable: Disposable? = null
    private lateinit var mPicker: OptionsPickerView<Any>
    private var mLastSelected = 0
    private lateinit var tvCity:TextView
    private lateinit var tvTip:TextView
    private var isHighMode = false
    /**
     * Parallel to CITYCODE_LIST: the name at each index belongs to the code at the same index.
     */
    private val CITYNAME_LIST = listOf("杭州市", "宁波市", "温州市", "嘉兴市", "湖州市", "绍兴市", "金华市", "衢州市", "舟山市", "台州市", "丽水市")
    private val CITYCODE_LIST = listOf("330100", "330200", "330300", "330400", "330500", "330600", "330700", "330800", "330900", "331000", "331100")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_idcard_scope)
        isHighMode = intent.getBooleanExtra(EXTRA_IS_HIGH_MODE,false)
        initPickWindow()
        tvCity = findViewById(R.id.tv_city)
        tvCity.setOnClickListener {
            // Reopens the wheel on the city now shown, not on wherever it was last scrolled.
            mPicker.setSelectOptions(mLastSelected)
            mPicker.show()
        }
        tvTip = findViewById(R.id.tv_tip)
        findViewById<TextView>(R.id.tv_title).text = "使用范围"
        findViewById<View>(R.id.rl_back).setOnClickListener { onBackPressed() }
        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_address)
        mRecyclerView.adapter = mAdapter
        // mLastSelected starts at 0, so the first city in the list loads by default.
        fetchData(CITYCODE_LIST[mLastSelected])
    }

    private fun initPickWindow() {
        mPicker = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, options2, options3, v ->
            if (options1 != mLastSelected) {
                mLastSelected = options1
                fetchData(CITYCODE_LIST[options1])
            }
        })
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(21)
                .setCancelText("取消")
                .setSubmitText("确认")
                .build()
        mPicker.setPicker(CITYNAME_LIST)
    }

    @SuppressLint("SetTextI18n")
    private fun fetchData(cityCode: String) {
        // Cancels the previous request, so that a slower earlier answer cannot overwrite the
        // labels and rows for a newer city.
        mDisposable?.dispose()
        mDisposable = mPresenter.getIdCardUseScope(cityCode,isHighMode).subscribe({ data ->
            tvTip.text = "${CITYNAME_LIST[mLastSelected]}可使用地点"
            tvCity.text = CITYNAME_LIST[mLastSelected]
            mAdapter.data = data
            mAdapter.notifyDataSetChanged()
        }, { throwable ->
            Tools.showToast(ExceptionResolver.msgFor(throwable))
            // A token failure gets both the toast and the resolver's handling; any other error
            // gets only the toast.
            if(throwable is BadTokenException){
                ExceptionResolver.resolveBadToken(this,throwable)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending answer, so its callback does not touch views after the activity is
        // gone.
        mDisposable?.dispose()
    }

    companion object {
        private const val EXTRA_IS_HIGH_MODE = "isHighMode"
        fun intentFor(context: Context,isHighMode:Boolean): Intent {
            return Intent(context, NetIdCardScopeActivity::class.java).putExtra(EXTRA_IS_HIGH_MODE,isHighMode)
        }
    }
}
