/*
 * Shows a department navigation list for personal or corporate services, scoped to a region that
 * the user picks from a row of tabs. onCreate reads the arguments, falling back to the app's
 * stored region. onCreateView binds the views and calls initView, which sets up the adapter and
 * starts getLocationInfo. That method resolves the GPS position into a comma-joined chain of names
 * and codes, and setLocationInfo builds one tab per level. Selecting a tab reloads departments for
 * that level's code, and a clicked department is reported to the host together with the selected
 * tab's code and name.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.monitor.track.TrackPageConfig
import com.ali.zw.biz.workservice.activity.SearchWorkActivity
import com.midanor.zhengwuwang.activity.SelectAreaActivity
import com.ali.zw.framework.tools.RegionUtil
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.ali.zw.biz.rxdatasource.model.LocationBean
import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo
import com.eldero.android.zhejiang.activity.R

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 服务事项过滤器二级界面
 *
 */

class WorkFilterFragment : Fragment(), WorkFilterDepartmentAdapter.OnItemClickListener, TrackPageConfig {

    companion object {
        private const val ARG_FOR_PERSON = "for person"
        private const val ARG_FILTER_TYPE = "filter type"
        private const val ARG_CITY_NAME = "city name"
        private const val ARG_CITY_CODE = "city code"
        private const val REQUEST_CODE_SELECT_AREA = 110

        @JvmStatic
        fun newInstance(forPerson: Boolean,cityName:String? = null,cityCode:String? = null) = WorkFilterFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_FOR_PERSON, forPerson)
                putInt(ARG_FILTER_TYPE, 0)
                if(cityName != null){
                    putString(ARG_CITY_NAME, cityName)
                }
                if(cityCode != null){
                    putString(ARG_CITY_CODE, cityCode)
                }
            }
        }
    }

    private val mPresenter = WorkFilterPresenter(ChoreRepo.getInstance())
    private var mDisposable: Disposable? = null
    private var mDialog: LoadingDialogImp? = null
    private var mForPerson: Boolean = false
    private var mFilterType: Int = 0
    private lateinit var mDepartmentAdapter: WorkFilterDepartmentAdapter
    private var mListener: OnFilterListener? = null
    private lateinit var mCityName : String
    private lateinit var mAreaCode : String

    /**
     * The host activity must implement OnFilterListener, or attaching throws a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        mDialog = LoadingDialogImp(context)

        if (context is OnFilterListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFilterListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mForPerson = it.getBoolean(ARG_FOR_PERSON)
            mFilterType = it.getInt(ARG_FILTER_TYPE)
            // An explicit argument wins over the stored region. The county name has the suffix
            // "本级" stripped off.
            mCityName = it.getString(ARG_CITY_NAME)?:RegionUtil.getAppRegionCounty().removeSuffix("本级")
            mAreaCode = it.getString(ARG_CITY_CODE)?:RegionUtil.getAppRegionCode()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frgament_service_filter, container, false)
        tvDistinct = view.findViewById(R.id.tv_distinct)
        tvDistinct.setOnClickListener {
            // The district label and the location icon both open the area picker for a result
            // under REQUEST_CODE_SELECT_AREA.
            startActivityForResult(SelectAreaActivity.intentFor(view.context,0), REQUEST_CODE_SELECT_AREA)
        }
        rvContent = view.findViewById(com.midanor.dtbase.R.id.rv_content)
        tvEmpty = view.findViewById(com.midanor.dtbase.R.id.tv_empty)

        tabLayout = view.findViewById(R.id.tab_layout_location)
        ivLocation = view.findViewById(R.id.iv_location)
        clLocation = view.findViewById(R.id.cl_location)

        ivLocation.setOnClickListener {
            startActivityForResult(SelectAreaActivity.intentFor(view.context,0), REQUEST_CODE_SELECT_AREA)
        }

        view.findViewById<View>(R.id.include_search).setOnClickListener {
            // The search screen receives mAreaCode and mCityName. Once setLocationInfo has run,
            // these hold the deepest level of the resolved location.
            startActivity(SearchWorkActivity.newIntent(activity!!,mAreaCode,mCityName))
        }

        view.findViewById<View>(com.midanor.dtbase.R.id.tv_back).setOnClickListener {
            activity?.onBackPressed()
        }

        val title = view.findViewById<TextView>(com.midanor.dtbase.R.id.tv_title)
        title.text = if (mForPerson) "个人办事" else "法人办事"

        val subTitle = view.findViewById<TextView>(R.id.tv_sub_title)
        subTitle.text = "部门导航"

        // This must run last, because initView uses tvDistinct, clLocation and rvContent, which
        // are assigned above.
        initView()
        return view
    }

    private lateinit var tvDistinct: TextView

    private lateinit var rvContent: RecyclerView

    private lateinit var tvEmpty: TextView

    private fun initView() {
        // Only type 0 is handled. For any other value the adapter stays uninitialised and no data
        // is loaded.
        when (mFilterType) {
            0 -> {
                //部门
                tvDistinct.visibility = View.GONE
                clLocation.visibility = View.VISIBLE
                mDepartmentAdapter = WorkFilterDepartmentAdapter(this)
                rvContent.adapter = mDepartmentAdapter
                rvContent.layoutManager = LinearLayoutManager(context)
                getLocationInfo()
            }
        }


    }

    override fun onDepartClick(department: DepartmentBean) {
        // codeList and nameList are filled by setLocationInfo, and selectPosition indexes into
        // both. The host gets the code and name of the tab the user is viewing.
        mListener?.onDepartmentSelect(codeList.get(selectPosition),nameList.get(selectPosition), department)
    }

    private var codeList: List<String> = mutableListOf<String>()
    private var nameList: List<String> = mutableListOf<String>()

    private lateinit var tabLayout : TabLayout
    private lateinit var ivLocation : ImageView
    private lateinit var clLocation : ConstraintLayout

    private var selectPosition: Int = 0

    private fun getLocationInfo(){
        var lon = RegionUtil.getGpsLongitude().toString()
        var lat = RegionUtil.getGpsLatitude().toString()
        var location = "浙江省"
        var locationCode = "339900"
        // A lookup is made only when neither coordinate string equals "0". Otherwise the tabs are
        // built from the default single-level location.
        if(lat!="0" && lon!="0"){
            mDisposable?.dispose()
            mDisposable = mPresenter.getLocation(lat, lon)
                    .subscribe (Consumer<LocationBean>{
                                    bean->
                                if(bean.province != null&&bean.province=="浙江省"){
                                    if (bean.city != null && bean.dist != null
                                            && bean.provinceUniqueCode != null && bean.cityUniqueCode != null && bean.distUniqueCode != null) {
                                        location = bean.province +","+bean.city +","+bean.dist
                                        locationCode = bean.provinceUniqueCode +","+bean.cityUniqueCode +","+bean.distUniqueCode
                                        if (bean.town != null
                                                && bean.townUniqueCode != null ) {
                                            location = location+","+bean.town
                                            locationCode = locationCode +","+bean.townUniqueCode
                                        }
                                    }
                                }
                                setLocationInfo(location,locationCode)

                            },
                            Consumer<Throwable>{
                                setLocationInfo(location,locationCode)
                            }
                    )
        }else{
            setLocationInfo(location,locationCode)
        }
    }

    fun setLocationInfo(locationTxt : String,locationCode : String){
        LogUtil.d("name = "+locationTxt+" , code = "+locationCode)
        // The names and codes must split into lists of the same length, because one tab position
        // indexes both. For example, "浙江省,杭州市,西湖区" gives three tabs, and the last entry of each
        // list becomes mAreaCode and mCityName.
        var listName = locationTxt.split(",")
        codeList = locationCode.split(",").toMutableList()
        nameList = locationTxt.split(",").toMutableList()
        mAreaCode = codeList.get(codeList.size-1)
        mCityName = nameList.get(nameList.size-1)
        tabLayout.removeAllTabs()
        for(item in listName){
            // indexOf returns the first match, so each tab is inserted at the position of its
            // name's first occurrence.
            var index = listName.indexOf(item)
            //生成一个新的tab
            val newTab = tabLayout.newTab()
            newTab.setText(item)
            tabLayout.addTab(newTab,index)
        }
        // Whenever a tab is selected, selectPosition is updated and departments are reloaded for
        // that tab's code.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectPosition = tab?.position ?: 0
                this@WorkFilterFragment.refreshDepartmentData(codeList.get(selectPosition))
            }
        })

        // The deepest level starts selected. With three levels, selectPosition is 2 and the
        // district code is loaded. With a town present, selectPosition is 3.
        selectPosition = codeList.size - 1
        tabLayout.getTabAt(selectPosition)?.select()
        this@WorkFilterFragment.refreshDepartmentData(codeList.get(codeList.size - 1))
    }

    private fun refreshDepartmentData(areaCode : String) {
        // The previous subscription is disposed first, so one mDisposable tracks only the latest
        // request.
        mDisposable?.dispose()
        // Position 3 exists only when a town was resolved. That level loads area info and converts
        // it through AreaToDepartmentMapper. Every other level requests the department list for
        // the person or corporate mode.
        mDisposable = (if (selectPosition == 3){
            mPresenter.getAreaInfo(areaCode).map(AreaToDepartmentMapper)
        } else{
            mPresenter.getDepartmentList(areaCode, mForPerson)
        })
                .subscribe({ data ->
                    mDepartmentAdapter.data = data
                    mDepartmentAdapter.notifyDataSetChanged()
                    // An empty result hides the list and shows the empty label, and a non-empty
                    // result does the reverse.
                    tvEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                    rvContent.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
                }, RefreshDepartmentErrorHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The request is disposed so that callbacks do not touch views after they are destroyed.
        mDisposable?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, onDepartClick calls nothing, because mListener is null.
        mListener = null
    }

    interface OnFilterListener {
        /**
         * cityCode and cityName come from the tab that is selected when a department is clicked.
         */
        fun onDepartmentSelect(cityCode: String, cityName: String, department: DepartmentBean?)
    }

    override fun isTrackPage(): Boolean {
        return true
    }

    override fun getExtParam(): MutableMap<String, String> {
        val near = mutableMapOf<String, String>()
        // The tracking keys reuse the argument constants. Type 0 is labelled "部门" and any other
        // type "主题".
        near[ARG_FILTER_TYPE] = if (mFilterType == 0) "部门" else "主题"
        near[ARG_FOR_PERSON] = mForPerson.toString()
        return near
    }

    override fun getPageSpmId(): String {
        // The page identifier is the class's simple name.
        return javaClass.simpleName
    }
}
