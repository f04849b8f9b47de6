/*
 * List adapter that shows saved items with a title, a creation time and a star button, reusing
 * rows through a ViewHolder kept in each row's tag. Tapping a row opens the item's url as a web
 * page in one of two ways chosen by mFlag. Tapping the star asks for confirmation before passing
 * the item's id and url to the DeleteCollectionNewsController; the adapter itself never changes
 * mData.
 */
package com.midanor.zhengwuwang.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo
import com.midanor.zhengwuwang.controller_user.DeleteCollectionNewsController
import com.midanor.zjzwfw.OpenH5Util
import com.midanor.zjzwfw.core.util.AppDialogs
import com.eldero.android.zhejiang.activity.R

class CollectionItemRightAdapter(private val mContext: Context, private val mData: List<GetCollectionNewsInfo.DataBean>, private val mFlag: Int, private val mDeleteCollectionNewsController: DeleteCollectionNewsController) : BaseAdapter() {

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(position: Int): Any {
        return mData[position] as Any
    }

    /**
     * Ids are just positions, so they are not stable when mData changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: CollectionItemRightAdapter.ViewHolder
        // A row is inflated and its views cached in a new ViewHolder only when no recycled row is
        // offered; recycled rows get their holder back from the tag.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_collection, null)
            holder.rlCollectionItem = convertView!!.findViewById<View>(R.id.rl_collection_item) as RelativeLayout
            holder.tvCollectionTitle = convertView.findViewById<View>(R.id.tv_collection_title) as TextView
            holder.tvCollectionTime = convertView.findViewById<View>(R.id.tv_collection_time) as TextView
            holder.ivCollectionStar = convertView.findViewById<View>(R.id.iv_collection_star) as ImageView
            convertView.tag = holder
        } else {
            holder = convertView.tag as CollectionItemRightAdapter.ViewHolder
        }

        val dataItem = mData[position]
        holder.tvCollectionTitle!!.text = dataItem.title
        holder.tvCollectionTime!!.text = dataItem.createAt

        // Listeners are set again on every bind, replacing those from the row's previous item, so
        // a recycled row always acts on the item at the current position.
        holder.rlCollectionItem!!.setOnClickListener {
            // Flag 1 opens through openH5 with a fixed search_guide tag, and flag 3 through
            // openCmsH5 with the item's origin or an empty one; any other flag, or an item without
            // a url, makes the tap do nothing.
            if (1 == mFlag) {
                if (dataItem.url != null) {
                    OpenH5Util.openH5(mContext, dataItem.url, dataItem.title,"search_guide")
                }
            } else if (3 == mFlag) {
                if (dataItem.url != null) {
                    OpenH5Util.openCmsH5(mContext, dataItem.url, dataItem.title,dataItem.origin ?: "")
                }
            }
        }

        holder.ivCollectionStar!!.visibility = View.VISIBLE
        holder.ivCollectionStar!!.setOnClickListener {
            if (dataItem.url != null) {
                AppDialogs.confirm(mContext, "提示", "您确定要删除该收藏吗？", onConfirm = {
                    mDeleteCollectionNewsController
                            .deleteCollectionNews(dataItem.id, dataItem.url)
                }).show()
            }
        }

        return convertView
    }

    inner class ViewHolder {
        var rlCollectionItem: RelativeLayout? = null
        var tvCollectionTitle: TextView? = null
        var tvCollectionTime: TextView? = null
        var ivCollectionStar: ImageView? = null
    }
}
