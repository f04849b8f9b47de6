/*
 * Shows a distance warning as a DialogFragment wrapped around a custom AlertDialog view.
 * getInstance stores the tip text and a type in the arguments. initView reads them to show either
 * the single not-supported button or the confirm-and-cancel pair, and hides both for any other
 * type. The close, cancel and not-supported buttons only dismiss the dialog, while confirm
 * forwards to the listener set through setConfirmBtnClickListener.
 */
package com.alibaba.gov.servicehall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

public class ServiceHallNotSupportDialog extends DialogFragment {
    /**
     * Argument keys. The two type values match the strings ServiceHallHelper passes from
     * showDistanceTip.
     */
    private static final String KEY_TIP_TEXT = "key_tip_text";
    private static final String KEY_SUPPORT = "key_support";
    public static final String TYPE_NOT_SUPPORT = "TYPE_NOT_SUPPORT";
    public static final String TYPE_NOT_SUGGEST = "TYPE_NOT_SUGGEST";

    private TextView mTipTv;
    private TextView mConfirmTv;
    private TextView mNotSupportConfirmTv;
    private LinearLayout mConfirmAndCancelLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The text and type go into the arguments Bundle, which the system restores when it recreates
     * the fragment.
     */
    public static ServiceHallNotSupportDialog getInstance(String tipText, String type) {
        ServiceHallNotSupportDialog dialog = new ServiceHallNotSupportDialog();
        Bundle b = new Bundle();
        b.putString(KEY_TIP_TEXT, tipText);
        b.putString(KEY_SUPPORT, type);
        dialog.setArguments(b);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog is already set here, because a DialogFragment creates its dialog before
        // onCreateView. The transparent window lets only the inflated layout's own background
        // show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The base Fragment implementation returns null, so the dialog's content comes entirely
        // from the view built in onCreateDialog.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Inflated without a parent, because the AlertDialog itself hosts the view.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.zw_lbs_map_point_of_service_tip_view, null, false);
        initView(view);
        registerDismissClickListener(view);
        builder.setView(view);
        return builder.create();
    }


    private void initView(View v) {
        mTipTv = v.findViewById(R.id.tv_zw_map_tip_text);
        mConfirmTv = v.findViewById(R.id.tv_zw_map_confirm);
        mConfirmAndCancelLayout = v.findViewById(R.id.lly_confirm_cancel);
        mNotSupportConfirmTv = v.findViewById(R.id.tv_zw_map_not_support_confirm);

        if (getArguments() != null) {
            mTipTv.setText(getArguments().getString(KEY_TIP_TEXT));
            String type = getArguments().getString(KEY_SUPPORT);
            // Example: TYPE_NOT_SUPPORT shows the single button and hides the pair;
            // TYPE_NOT_SUGGEST does the reverse; a null type hides both.
            mNotSupportConfirmTv.setVisibility(TYPE_NOT_SUPPORT.equals(type)? View.VISIBLE: View.GONE);
            mConfirmAndCancelLayout.setVisibility(TYPE_NOT_SUGGEST.equals(type)? View.VISIBLE: View.GONE);
        }
    }

    private void registerDismissClickListener(View view) {
        view.findViewById(R.id.iv_zw_map_tip_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServiceHallNotSupportDialog.this.dismiss();
                    }
                });
        view.findViewById(R.id.tv_zw_map_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServiceHallNotSupportDialog.this.dismiss();
                    }
                });

        mNotSupportConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceHallNotSupportDialog.this.dismiss();
            }
        });

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Confirm only forwards the click; with no listener set nothing happens, and the dialog
        // stays open unless the listener dismisses it.
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    /**
     * Held in a field set after getInstance, not in the arguments.
     */
    private OnConfirmBtnClickListener mListener;

    public void setConfirmBtnClickListener(OnConfirmBtnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnConfirmBtnClickListener {
        void onClick(View v );
    }

}
