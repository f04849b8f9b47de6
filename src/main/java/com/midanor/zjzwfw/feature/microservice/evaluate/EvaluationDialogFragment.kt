/*
 * Shows a rating dialog for one service, built from a logo, name and tag list passed in the
 * arguments bundle. The user picks a star score from radio buttons, ticks tags in a four-column
 * grid and may type a comment. Commit and cancel are reported to the host context if it implements
 * the listener interface, and then the dialog closes. Arguments are read in onCreate before
 * onCreateDialog builds the view that uses them.
 */
package com.midanor.zjzwfw.feature.microservice.evaluate

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean
import com.ali.zw.framework.tools.Tools
import com.bumptech.glide.Glide
import com.eldero.android.zhejiang.activity.R

class EvaluationDialogFragment : DialogFragment() {

    companion object {

        private const val ARG_SERVICE_LOGO = "serviceLogo"
        private const val ARG_SERVICE_NAME = "serviceName"
        private const val ARG_TAGS = "tags"

        /**
         * Values travel through the arguments bundle so they can be read again if the framework
         * recreates the fragment. The tags must be Parcelable to go into putParcelableArrayList.
         */
        @JvmStatic
        fun newInstance(serviceLogo: String, serviceName: String, tags: ArrayList<EvaluateTagBean>) =
                EvaluationDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_SERVICE_LOGO, serviceLogo)
                        putString(ARG_SERVICE_NAME, serviceName)
                        putParcelableArrayList(ARG_TAGS, tags)
                    }
                }
    }

    private lateinit var mServiceLogo: String
    private lateinit var mServiceName: String
    private lateinit var mTags: List<EvaluateTagBean>
    private lateinit var mAdapter: EvaluateTagAdapter
    /**
     * This is set only when the attaching context implements OnItemClickListener and is cleared on
     * detach. Without it, the buttons just dismiss the dialog.
     */
    private var mListener: OnItemClickListener? = null
    /**
     * Zero means no score has been chosen, and commit is refused while it stays zero.
     */
    private var mStar: Int = 0

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnItemClickListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These lateinit fields are assigned only here, so the fragment must be created through
        // newInstance before onCreateDialog reads them.
        arguments?.let {
            mServiceLogo = it.getString(ARG_SERVICE_LOGO)
            mServiceName = it.getString(ARG_SERVICE_NAME)
            mTags = it.getParcelableArrayList<EvaluateTagBean>(ARG_TAGS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DialogFragment builds its dialog before onCreateView runs, so the window exists here. A
        // transparent background lets the layout's own shape show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_evaluation, null, false)
        val etComment = view.findViewById<EditText>(R.id.et_comment)

        view.findViewById<TextView>(R.id.tv_name).text = mServiceName
        Glide.with(view)
                .load(mServiceLogo)
                .into(view.findViewById<ImageView>(R.id.iv_logo))

        view.findViewById<RadioGroup>(R.id.rg_rate).setOnCheckedChangeListener { _, checkedId ->
            mStar = when (checkedId) {
                R.id.rbtn1 -> 1
                R.id.rbtn2 -> 2
                R.id.rbtn3 -> 3
                R.id.rbtn4 -> 4
                R.id.rbtn5 -> 5
                else -> 0
            }
        }

        view.findViewById<RecyclerView>(R.id.rv_tag).apply {
            layoutManager = GridLayoutManager(context!!, 4)
            // The adapter is kept in a field so the commit handler can read its selected tags
            // later.
            mAdapter = EvaluateTagAdapter(mTags)
            adapter = mAdapter
        }

        view.findViewById<View>(R.id.btn_commit).setOnClickListener {
            if (mStar == 0) {
                Tools.showToast("请选择评分")
                return@setOnClickListener
            }
            // Passes the adapter's live selection list itself, not a copy. The comment text is an
            // empty string, not null, when nothing was typed.
            mListener?.onCommitButtonClick(mStar, mAdapter.selected, etComment.text.toString())
            dismiss()
        }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            mListener?.onCancelButtonClick()
            dismiss()
        }

        // The inflated view carries its own commit and cancel buttons, so the builder adds only
        // the view.
        return AlertDialog.Builder(context!!)
                .setView(view)
                .setCancelable(false)
                .create()
    }

    /**
     * The host context implements this to receive the result: on commit, star is between 1 and 5
     * and tags holds the checked tags.
     */
    interface OnItemClickListener {
        fun onCommitButtonClick(star: Int, tags: List<EvaluateTagBean>, comment: String?)
        fun onCancelButtonClick()
    }

}
