/*
 * Shows a list of departments as clickable rows, one row per DepartmentBean, each showing the
 * orgName. The owner assigns data, and each click is passed back through the OnItemClickListener
 * given to the constructor. Setting data does not refresh the list by itself, so the caller must
 * notify the adapter after replacing it.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean
import com.eldero.android.zhejiang.activity.R

class WorkFilterDepartmentAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<WorkFilterDepartmentAdapter.ViewHolder>() {
    /**
     * While this is null getItemCount reports zero rows, so the data!! reads during binding and
     * clicks are only reached once a list is present.
     */
    var data: List<DepartmentBean>? = null

    interface OnItemClickListener {
        fun onDepartClick(department: DepartmentBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_service_filter_department, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data!![position]
        holder.tvDepartment.text = item.orgName
        holder.clRoot.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, so the
            // callback gets the row's current item. It is NO_POSITION while the row is being
            // removed, and such clicks are ignored.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener.onDepartClick(data!![pos])
        }
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clRoot: ConstraintLayout = itemView.findViewById<View>(R.id.cl_root) as ConstraintLayout
        val tvDepartment: TextView = itemView.findViewById<View>(R.id.tv_department) as TextView

    }

}
