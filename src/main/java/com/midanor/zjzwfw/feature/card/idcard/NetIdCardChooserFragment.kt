/*
 * Shows a yes/no choice and, when next is tapped, tells the hosting context whether the yes option
 * is checked. The host must implement Callback, which onAttach checks and onDetach clears.
 * onViewCreated enables the next button once any radio button is checked, and it reads the group's
 * checked id on each tap.
 */
package com.midanor.zjzwfw.feature.card.idcard

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.eldero.android.zhejiang.activity.R

class NetIdCardChooserFragment : Fragment() {
    private var mListener: Callback? = null

    private lateinit var rbtnNo: RadioButton
    private lateinit var rbtnYes: RadioButton
    private lateinit var rgChooser: RadioGroup
    private lateinit var tvNext: TextView
    private var mDialog: LoadingDialogImp? = null

    interface Callback {
        fun onPrepare(prepared: Boolean)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
        if (context is Callback) {
            mListener = context
        } else {
            // A host without Callback fails at attach time instead of losing the choice when next
            // is tapped.
            throw RuntimeException("$context must implement NetIdCardChooserFragment.Callback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_net_idcard_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rbtnNo = view.findViewById(R.id.rbtn_no)
        rbtnYes = view.findViewById(R.id.rbtn_yes)
        rgChooser = view.findViewById(R.id.rg_chooser)
        tvNext = view.findViewById(R.id.tv_next)

        // The listener ignores which button was checked, so any check enables next, and nothing
        // here disables it again.
        rgChooser.setOnCheckedChangeListener { _, _ -> tvNext.isEnabled = true }
        // onPrepare gets true only when the checked id equals rbtn_yes; rbtn_no, or no check at
        // all (id -1), gives false.
        tvNext.setOnClickListener { mListener?.onPrepare(rgChooser.checkedRadioButtonId == R.id.rbtn_yes) }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            NetIdCardChooserFragment().apply {
                // The bundle is empty, which matches onCreate, since onCreate reads nothing from
                // the arguments.
                arguments = Bundle().apply {

                }
            }
    }
}
