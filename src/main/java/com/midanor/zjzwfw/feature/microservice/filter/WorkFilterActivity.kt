/*
 * Hosts the work filter screens in one container and runs in one of four modes chosen by the
 * filter-type extra: department filter, topic filter, topic result or department result. In the
 * two filter modes a list fragment reports picks through onDepartmentSelect and onTopicSelect,
 * which start a new instance of this activity in a select mode, with the city and the chosen item
 * as extras. That instance logs an analytics event and puts a WorkFilterResultFragment in the
 * container. resolveIntent must run before the mode switch in onCreate because it fills the fields
 * the switch reads.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.midanor.zjzwfw.DataAnalysisHelper
import com.ali.zw.framework.ktx.bundleOf
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean
import com.ali.zw.biz.rxdatasource.model.work.TopicBean
import com.eldero.android.zhejiang.activity.R
import com.mpaas.MPaaSBaseActivity

class WorkFilterActivity : MPaaSBaseActivity(), WorkFilterFragment.OnFilterListener,
    TopicFragment.OnTopicListener {

  companion object {
    private const val FOR_PERSON = "for person"
    private const val FILTER_TYPE = "filter type"
    private const val CITY_CODE = "cityCode"
    private const val CITY_NAME = "cityName"
    private const val TOPIC_ID = "topicId"
    private const val TOPIC_NAME = "topicName"
    private const val ORG_CODE = "orgCode"
    private const val ORG_NAME = "orgName"
    /**
     * Modes 0 and 1 are requested through intentFor; modes 3 and 4 are set only by the two select
     * factories below.
     */
    const val FILTER_BY_DEPARTMENT = 0
    const val FILTER_BY_TOPIC = 1
    const val SELECT_TOPIC = 3
    const val SELECT_DEPARTMENT = 4

    @JvmStatic
    fun intentFor(context: Context, forPerson: Boolean, filterType: Int): Intent {
      val intent = Intent(context, WorkFilterActivity::class.java)
      intent.putExtra(FOR_PERSON, forPerson)
      // Any type outside 0..1 is logged and stored as FILTER_BY_DEPARTMENT, so 3 passed here
      // becomes 0 and opens the department filter.
      if (filterType in 0..1) {
        intent.putExtra(FILTER_TYPE, filterType)
      } else {
        LogUtil.w("不支持该筛选类型, 参数有误")
        intent.putExtra(FILTER_TYPE, 0)
      }
      return intent
    }

    fun intentForTopicSelect(
        context: Context,
        forPerson: Boolean,
        cityCode: String,
        cityName: String,
        topic: TopicBean?
    ): Intent {
      val intent = Intent(context, WorkFilterActivity::class.java)
      intent.putExtra(FOR_PERSON, forPerson)
      intent.putExtra(FILTER_TYPE, SELECT_TOPIC)
      intent.putExtra(CITY_CODE, cityCode)
      intent.putExtra(CITY_NAME, cityName)
      // A null topic stores both the id and name extras as null.
      intent.putExtra(TOPIC_ID, topic?.topicId)
      intent.putExtra(TOPIC_NAME, topic?.topicName)
      return intent
    }

    fun intentForDepartmentSelect(
        context: Context,
        forPerson: Boolean,
        cityCode: String,
        cityName: String,
        bean: DepartmentBean?
    ): Intent {
      val intent = Intent(context, WorkFilterActivity::class.java)
      intent.putExtra(FOR_PERSON, forPerson)
      intent.putExtra(FILTER_TYPE, SELECT_DEPARTMENT)
      intent.putExtra(CITY_CODE, cityCode)
      intent.putExtra(CITY_NAME, cityName)
      intent.putExtra(ORG_CODE, bean?.orgCode)
      intent.putExtra(ORG_NAME, bean?.orgName)
      return intent
    }
  }

  private var mForPerson: Boolean = false
  private var mFilterType = 0
  /**
   * cityCode and cityName are assigned only in the select modes; reading them in a filter mode
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var cityCode: String
  private lateinit var cityName: String
  private var orgCode: String? = null
  private var orgName: String? = null
  /**
   * These are filled only in SELECT_TOPIC, just before the bean for the result fragment is built.
   */
  private lateinit var topicId: String
  private lateinit var topicName: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_service_filter)

    resolveIntent()

    // replace removes any fragment the container already holds, including one restored after
    // recreation, so only the new fragment remains.
    when (mFilterType) {
      FILTER_BY_DEPARTMENT -> supportFragmentManager
          .beginTransaction()
          .replace(R.id.fl_container, WorkFilterFragment.newInstance(mForPerson))
          .commit()
      FILTER_BY_TOPIC -> supportFragmentManager.beginTransaction()
          .replace(R.id.fl_container, TopicFragment.newInstance(mForPerson))
          .commit()
      SELECT_TOPIC -> {
        topicId = intent.getStringExtra(TOPIC_ID)
        topicName = intent.getStringExtra(TOPIC_NAME)
        showTopicSelect(cityCode, cityName, TopicBean(topicId, topicName))
      }
      SELECT_DEPARTMENT -> {
        // orgCode and orgName are null when the launching intent had no department.
        showDepartmentSelect(cityCode, DepartmentBean(orgName, orgCode))
      }
    }
  }

  private fun resolveIntent() {
    intent.apply {
      mForPerson = getBooleanExtra(FOR_PERSON, false)
      mFilterType = getIntExtra(FILTER_TYPE, 0)
      // Only intents built by the select factories carry city extras, so they are read for every
      // type except the two filter modes.
      if (mFilterType != FILTER_BY_TOPIC && mFilterType != FILTER_BY_DEPARTMENT) {

          cityCode = getStringExtra(CITY_CODE)
          cityName = getStringExtra(CITY_NAME)
      }
      orgCode = getStringExtra(ORG_CODE)
      orgName = getStringExtra(ORG_NAME)
    }
  }

  // 筛选列表 -> 部门选择
  override fun onDepartmentSelect(cityCode: String, cityName: String, department: DepartmentBean?) {
    // A pick opens a separate activity instance instead of swapping fragments here, so pressing
    // back returns to this filter list.
    startActivity(
        intentForDepartmentSelect(this, mForPerson, cityCode, cityName, department)
    )
  }

  // 选择部门
  private fun showDepartmentSelect(cityCode: String, department: DepartmentBean) {
    // Logs the click with the person flag, department name and region code before the results are
    // shown.
    DataAnalysisHelper.logEvent(
        "_departmentClickInWorkGuide",
        bundleOf(
            "_forPerson" to mForPerson,
            "_itemName" to department.orgName,
            "_regionCode" to cityCode
        )
    )
    val newFragment = WorkFilterResultFragment.newInstanceForDepartment(
        cityCode,
        department.orgCode,
        department.orgName,
        mForPerson
    )
    supportFragmentManager.beginTransaction()
        .replace(
            R.id.fl_container,
            newFragment
        )
        .commit()
  }

  // 筛选列表 -> 主题选择
  override fun onTopicSelect(cityCode: String, cityName: String, topic: TopicBean) {
    startActivity(
        intentForTopicSelect(this, mForPerson, cityCode, cityName, topic)
    )
  }

  // 选择主题
  private fun showTopicSelect(cityCode: String, cityName: String, topic: TopicBean) {
    DataAnalysisHelper.logEvent(
        "_topicClickInWorkGuide",
        bundleOf(
            "_forPerson" to mForPerson,
            "_itemName" to topic.topicName,
            "_regionCode" to cityCode
        )
    )
    supportFragmentManager.beginTransaction()
        .replace(
            R.id.fl_container,
            WorkFilterResultFragment.newInstanceForTopic(
                cityCode,
                cityName,
                topic.topicId,
                topic.topicName,
                mForPerson
            )
        )
        .commit()
  }
}
