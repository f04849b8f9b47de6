/*
 * Shows a consent screen listing a masked name and masked ID number, and reports whether the user
 * grants or rejects access. newInstance packs both strings into the argument bundle, onCreate
 * reads them back, and onViewCreated builds the coloured labels and wires the two buttons to
 * Callback.onGrantConfirm with true or false. The hosting activity must implement Callback;
 * onAttach throws otherwise, so the fragment cannot be attached to any other host.
 */
package com.ali.zw.biz.certificate.idcard.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

public class NetIdCardAuthorizeFragment extends Fragment {

    private static final String ARG_MASKED_NAME = "maskedName";
    private static final String ARG_MASKED_NUMBER = "maskedNumber";

    public interface Callback {
        void onGrantConfirm(Boolean granted);
    }

    /**
     * Host activity, assigned in onAttach; the click handlers check it for null before calling.
     */
    private Callback mListener;
    private String maskedName;
    private String maskedNumber;
    private TextView tvName;
    private TextView tvIdCard;
    private ImageView ivClose;
    private TextView btnGrant;
    private TextView btnReject;

    public NetIdCardAuthorizeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            mListener = (Callback) context;
        } else {
            throw new RuntimeException(
                "$context must implement NetIdCardAuthorizeFragment.Callback");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the string concatenation in onViewCreated
        // then shows the text null in place of each value.
        Bundle arg = getArguments() ;
        if (arg != null) {
            maskedName = arg.getString(ARG_MASKED_NAME);
            maskedNumber = arg.getString(ARG_MASKED_NUMBER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_net_idcard_authorize, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClose = view.findViewById(com.ali.zw.router.R.id.iv_close);
        tvName = view.findViewById(R.id.tv_name);
        tvIdCard = view.findViewById(R.id.tv_id_card);
        btnGrant = view.findViewById(R.id.btn_grant);
        btnReject = view.findViewById(R.id.btn_reject);

        SpannableString warn = new SpannableString("授权 浙里办 获取以下信息为您服务：");
        // Characters 3 to 5 are the three-character app name between the two spaces, so only that
        // name turns blue; with INCLUSIVE_EXCLUSIVE, text inserted at index 3 would join the span.
        warn.setSpan(new ForegroundColorSpan(Color.parseColor("#108EE9")),
            3,
            6,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.textView19)).setText(warn);

        SpannableString name = new SpannableString("姓    名  " + maskedName);
        // The prefix is 姓, four spaces, 名 and two spaces, exactly 8 characters, so the span greys
        // the label and leaves the masked name in the default colour.
        name.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                0,
                8,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString number = new SpannableString("身份证  " + maskedNumber);
        // Only the three label characters are greyed; the two following spaces and the masked
        // number keep the default colour.
        number.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                0,
                3,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvName.setText(name);
        tvIdCard.setText(number);

        // Grant passes true and reject passes false; the host decides what happens next.
        btnGrant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGrantConfirm(true);
                }
            }
        });

        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGrantConfirm(false);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Values go into the argument bundle rather than fields so the framework can restore them when
     * it recreates the fragment.
     */
    public static NetIdCardAuthorizeFragment newInstance(String name, String number) {
        NetIdCardAuthorizeFragment fragment = new NetIdCardAuthorizeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MASKED_NAME, name);
        args.putString(ARG_MASKED_NUMBER, number);
        fragment.setArguments(args);
        return fragment;
    }
}
