/*
 * Shows the work categories of one spot: each row has a title, an expand arrow, a nested list of
 * the category's events and a "more" link. Setting data expands every category. Tapping the title
 * or the arrow flips that category's itemsVisible flag and rebinds only that row. Each bind builds
 * a new WorkListOfSpotAdapter for the row's events and gives it openItem and the current limit,
 * while showMore passes the category name and its full event list back to the caller.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.midanor.dtview.decoration.GeneralDecoration
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.eldero.android.zhejiang.activity.R

class WorkCategoryOfSpotAdapter(private val openItem: (event: WorkCategoryBean.Event) -> Unit,
                                private val showMore: (spotName: String, events: List<WorkCategoryBean.Event>) -> Unit)
    : RecyclerView.Adapter<WorkCategoryOfSpotAdapter.ViewHolder>() {

  companion object {
    private const val MAX_VISIBLE_COUNT = 6
    const val UNLIMITED = -1
  }

  /**
   * Assigning a list sets itemsVisible to true on each bean, so categories start expanded; the
   * flag is stored on the bean objects, not in the adapter.
   */
  var data: List<WorkCategoryBean>? = null
    set(value) {
      field = value
      field?.map { it.itemsVisible = true }
    }

  var maxVisibleCount = MAX_VISIBLE_COUNT

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(LayoutInflater.from(parent.context).inflate(
        R.layout.item_service_filter_hotspot_work_category, parent, false))
  }

  override fun getItemCount() = data?.size ?: 0

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Binding only happens when getItemCount is above zero, and it returns 0 for a null list, so
    // data is non-null here.
    val workCategory = data!![position]
    holder.tvTitle.text = workCategory.name
    holder.tvTitle.setOnClickListener {
      workCategory.itemsVisible = workCategory.itemsVisible.not()
      notifyItemChanged(position)
    }
    holder.ivArrow.apply {
      visibility = if (workCategory.events.isNullOrEmpty()) View.GONE else View.VISIBLE
      setImageResource(
          if (workCategory.itemsVisible) R.drawable.ic_arrow_up_ccc_24dp
          else R.drawable.ic_arrow_down_ccc_24dp)
      setOnClickListener {
        workCategory.itemsVisible = workCategory.itemsVisible.not()
        notifyItemChanged(position)
      }
    }

    // The name and the event list are asserted non-null only when the link is tapped, so a
    // category missing either throws on that click.
    holder.tvMore.setOnClickListener { showMore(workCategory.name!!, workCategory.events!!) }

    // The link shows only when the category is expanded, the limit is not UNLIMITED and the
    // category has more than six events; e.g. seven events under the default limit show it, six do
    // not.
    holder.tvMore.visibility = if (workCategory.itemsVisible && maxVisibleCount != UNLIMITED
        && (workCategory.events?.size ?: 0) > MAX_VISIBLE_COUNT)
      View.VISIBLE else View.GONE
    holder.rvContent.adapter = WorkListOfSpotAdapter(openItem, if (maxVisibleCount != UNLIMITED)
      maxVisibleCount else UNLIMITED).apply { data = workCategory.events }
    holder.rvContent.visibility = if (workCategory.itemsVisible) View.VISIBLE else View.GONE
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)!!
    val ivArrow = itemView.findViewById<ImageView>(R.id.iv_arrow)!!
    val rvContent = itemView.findViewById<RecyclerView>(R.id.rv_content)!!.apply {
      addItemDecoration(GeneralDecoration.Builder().paddingLeft(30).drawLast(true).build())
    }
    val tvMore = itemView.findViewById<View>(R.id.tv_more)!!
  }
}
