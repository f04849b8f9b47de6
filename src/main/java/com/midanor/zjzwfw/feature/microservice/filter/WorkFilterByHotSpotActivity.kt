/*
 * Leads from a hot-spot list to the work categories of a spot and then to a full event list,
 * stacking each step as a fragment in one container. Launched with no extras, it starts at
 * HotSpotFragment. Launched with a spot id and name, it opens that spot's categories directly. The
 * fragment callbacks onSpotSelect and onShowMore hide the current fragment and add the next one on
 * the back stack, so pressing back shows the hidden fragment again.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.midanor.zjzwfw.DataAnalysisHelper
import com.ali.zw.framework.ktx.bundleOf
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.eldero.android.zhejiang.activity.R
import com.mpaas.MPaaSBaseActivity
import com.ali.zw.biz.workservice.fragment.HotSpotFragment

class WorkFilterByHotSpotActivity : MPaaSBaseActivity(), HotSpotFragment.OnFilterListener,
    WorkCategoryOfSpotFragment.OnClickListener {

  companion object {
    private const val SPOT_TYPE = "spotType"
    private const val SPOT_NAME = "spotName"
    private const val SPOT_ID = "spotId"

    private const val SPOT_TYPE_DEFAULT = 0
    private const val SPOT_TYPE_FROM_HOME = 1

    fun intentFor(context: Context): Intent {
      return Intent(context, WorkFilterByHotSpotActivity::class.java)
    }

    fun intentFor(context: Context, id:String, name:String): Intent {
      return intentFor(context).apply {
        putExtra(SPOT_TYPE, SPOT_TYPE_FROM_HOME)
        putExtra(SPOT_NAME, name)
        putExtra(SPOT_ID, id)
      }
    }
  }

  /**
   * Looks up the fragment in the container each time it is read and throws if there is none, so it
   * depends on onCreate having added one.
   */
  private val preActiveFragment: Fragment
    get() {
      return supportFragmentManager.findFragmentById(R.id.fl_container)!!
    }
  private var spotType = SPOT_TYPE_DEFAULT

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_service_filter)
    // Fragments are added only on first creation because the fragment manager restores them after
    // recreation; adding again would stack a duplicate.
    if (savedInstanceState == null) {
      spotType = intent.getIntExtra(SPOT_TYPE, SPOT_TYPE_DEFAULT)
      when (spotType) {
        SPOT_TYPE_DEFAULT -> {
          showHotSpot()
        }
        SPOT_TYPE_FROM_HOME -> {
          val id = intent.getStringExtra(SPOT_ID)
          val name = intent.getStringExtra(SPOT_NAME)
          // Both extras are asserted non-null, and the second intentFor always sets them.
          supportFragmentManager.beginTransaction()
              .add(R.id.fl_container, WorkCategoryOfSpotFragment.newInstance(id!!, name!!))
              .commit()
        }
        else -> {}
      }
    }
  }

  private fun showHotSpot() {
    supportFragmentManager.beginTransaction()
        .add(R.id.fl_container, HotSpotFragment.newInstance()).commit()
  }

  override fun onSpotSelect(spot: WorkCategoryBean) {
    DataAnalysisHelper.logEvent(
        "_spotClickInWorkGuide",
        bundleOf(
            "_itemId" to spot.id,
            "_itemName" to spot.name,
            "_entryName" to "work"
        )
    )
    // hide keeps the current fragment and its state alive beneath the new one, unlike replace.
    supportFragmentManager.beginTransaction()
        .hide(preActiveFragment)
        .add(R.id.fl_container,
            WorkCategoryOfSpotFragment.newInstance(spot.id!!, spot.name!!))
        .addToBackStack(null)
        .commit()
  }

  override fun onShowMore(name: String, workCategories: List<WorkCategoryBean.Event>) {
    supportFragmentManager.beginTransaction()
        .hide(preActiveFragment)
        .add(R.id.fl_container, WorkListOfSpotFragment.newInstance(name, workCategories))
        .addToBackStack(null)
        .commit()
  }
}
