/*
 * Shows a masked name and ID number, lets the user pick a card's start and end dates or mark it
 * long-term with a switch, then fetches CTID info with those values and hands the result to the
 * host activity. newInstance packs the inputs into arguments, onCreate unpacks them, and
 * onViewCreated binds the views and listeners. Dates are kept as yyyyMMdd strings in startDate and
 * endDate. Each picker result or switch change updates that state and then calls
 * refreshFieldStatus, which redraws both date labels and the enabled state of the end-date field
 * and Next button from it.
 */
package com.ali.zw.biz.certificate.idcard.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ali.zw.biz.certificate.idcard.activity.NetIdCardScopeActivity;
import com.ali.zw.framework.tools.Tools;
import com.bigkoo.pickerview.TimePickerView;
import com.eldero.android.zhejiang.activity.R;
import com.sensetime.liveness.ctid.CtidHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NetIdCardModifyValidTermFragment extends Fragment {

    private static final String ARG_MASKED_NAME = "maskedName";
    private static final String ARG_NAME = "name";
    private static final String ARG_NUMBER = "number";
    private static final String ARG_START_DATE = "startDate";
    private static final String ARG_END_DATE = "endDate";
    /**
     * Sent to fetchCtidInfo in place of endDate whenever the long-term switch is on; it is never
     * shown or stored in endDate.
     */
    private static final String LONG_TERM = "00000000";
    private static final String ARG_DO_UPGRADE = "doUpgrade";
    private static final String ARG_DO_BIND = "doBind";

    private Callback mListener;

    private TextView tvName;
    private TextView tvId;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private Switch mSwitch;
    private TextView tvNext;
    private String maskedName;
    private String name;
    private String number;
    /**
     * startDate and endDate hold yyyyMMdd strings from the arguments or the pickers; null means
     * not chosen yet and shows the placeholder text.
     */
    private String startDate;
    private String endDate;
    /**
     * Set only by the switch listener and not read from the arguments, so a fresh view starts with
     * the end date editable.
     */
    private boolean isLongTerm;
    private boolean doUpgrade;
    private boolean doBind;

    public NetIdCardModifyValidTermFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback; attaching to any other context fails at once
        // with a RuntimeException.
        if (context instanceof Callback) {
            mListener = (Callback) context;
        } else {
            throw new RuntimeException(context + "must implement " +
                    "NetIdCardModifyValidTermFragment.Callback");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values come from newInstance under the same ARG_ keys. Without arguments every field
        // stays null or false, so Next stays disabled until dates are picked.
        Bundle args = getArguments();
        if (args != null) {
            maskedName = args.getString(ARG_MASKED_NAME);
            name = args.getString(ARG_NAME);
            number = args.getString(ARG_NUMBER);
            startDate = args.getString(ARG_START_DATE);
            endDate = args.getString(ARG_END_DATE);
            doUpgrade = args.getBoolean(ARG_DO_UPGRADE);
            doBind = args.getBoolean(ARG_DO_BIND);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_net_idcard_valid_term, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName = view.findViewById(R.id.tv_name);
        tvId = view.findViewById(R.id.tv_id);
        tvStartDate = view.findViewById(R.id.tv_date_start);
        tvEndDate = view.findViewById(R.id.tv_date_end);
        mSwitch = view.findViewById(R.id.switch1);
        tvNext = view.findViewById(R.id.tv_next);

        tvName.setText(maskedName);
        tvId.setText(number);

        view.findViewById(R.id.tv_place).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() != null) {
                    startActivity(NetIdCardScopeActivity.intentFor(getContext(), true));
                }
            }
        });

        // Runs after the views are looked up and before any input, so dates passed in the
        // arguments are shown and Next starts enabled only if they already meet the rule in
        // refreshFieldStatus.
        refreshFieldStatus();
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pickerView = buildPicker(new OnTimePickerListener() {
                    @Override
                    public void onTimePicker(Date date) {
                        startDate = getTime(date);
                        refreshFieldStatus();
                    }
                });
                pickerView.show();
            }
        });
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pickerView = buildPicker(new OnTimePickerListener() {
                    @Override
                    public void onTimePicker(Date date) {
                        endDate = getTime(date);
                        refreshFieldStatus();
                    }
                });
                pickerView.show();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the ID number, the unmasked name, the start date, and either the end date
                // or LONG_TERM. Results are observed on the main thread, so the callback and the
                // toast run on the UI thread. The host is notified in doOnSuccess, the subscribe
                // success consumer does nothing, and an error shows its message as a toast, or
                // fallback text when the throwable is null.
                CtidHelper.fetchCtidInfo(getContext(),
                        number,
                        name,
                        startDate,
                        isLongTerm ? LONG_TERM : endDate
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // mListener is null after onDetach, so a result that arrives once
                                // the fragment is detached is dropped.
                                if (mListener != null) {
                                    mListener.onCtidInfoFetched(s, doUpgrade, doBind);
                                }
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Tools.showToast(throwable != null ? throwable.getMessage() : "未知错误");
                            }
                        });
            }
        });

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label and flag change here; tvEndDate's enabled state and tvNext are then
                // updated by refreshFieldStatus.
                if (isChecked) {
                    isLongTerm = true;
                    tvEndDate.setText("长期有效");
                } else {
                    isLongTerm = false;
                    tvEndDate.setText(endDate != null ? asDateFormat(endDate) : "请选择");
                }
                refreshFieldStatus();
            }
        });
    }

    /**
     * Builds a year-month-day picker that opens at today and is limited to 82 years before through
     * 20 years after today, on the same month and day. For example, in year Y the wheels run from
     * Y-82 to Y+20. The local Calendars shadow the startDate and endDate fields.
     */
    private TimePickerView buildPicker(final OnTimePickerListener listener) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 82);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 20);

        // 时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { // 选中事件回调
                listener.onTimePicker(date);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#529FF7"))
                .setTitleBgColor(0xFFFFFFFF)
                .setContentSize(16)
                .setOutSideCancelable(false)
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();
        // Together with setOutSideCancelable(false), neither the back key nor a tap outside closes
        // the picker; only its cancel and confirm buttons do.
        pvTime.setKeyBackCancelable(false);
        return pvTime;
    }

    /**
     * Derives every label from state. End shows the long-term text when the switch is on, and
     * otherwise its date or the placeholder. End is clickable only when not long-term. Next needs
     * a start date plus either an end date or the switch.
     */
    private void refreshFieldStatus() {
        tvStartDate.setText(startDate != null ? asDateFormat(startDate) : "请选择");
        tvEndDate.setText(isLongTerm ? "长期有效" : (endDate != null ? asDateFormat(endDate) : "请选择"));
        tvEndDate.setEnabled(!isLongTerm);
        tvNext.setEnabled(startDate != null && (endDate != null || isLongTerm));
    }

    /**
     * Reformats a yyyyMMdd string as year, month and day with unit characters, then appends a
     * down-arrow icon. A parse failure returns the input unchanged and without the arrow.
     */
    private CharSequence asDateFormat(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            String s = format.format(((new SimpleDateFormat("yyyyMMdd")).parse(date)));
            return appendImage(getContext(), s, R.drawable.ic_arrow_down_ccc_24dp);
        } catch (Exception e) {
            return date;
        }
    }

    private CharSequence appendImage(Context context, CharSequence src, @DrawableRes int drawable) {
        // Two spaces are appended and the ImageSpan covers only the first, so the arrow sits right
        // after the text with one space after it. For an 11-character date label the span runs
        // from index 11 to 12.
        SpannableString spannableString = new SpannableString(src + "  ");
        spannableString.setSpan(new ImageSpan(context, drawable, ImageSpan.ALIGN_BOTTOM),
                src.length(), src.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private String getTime(Date date) {
        // Uses the same yyyyMMdd pattern that asDateFormat parses, so picked dates round-trip into
        // the labels.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Stores every input under the ARG_ keys that onCreate reads back, so the values are restored
     * when the framework recreates the fragment.
     */
    public static NetIdCardModifyValidTermFragment newInstance(String maskedName, String name, String idNumber, String startDate, String endDate, boolean doUpgrade, boolean doBind) {
        NetIdCardModifyValidTermFragment fragment = new NetIdCardModifyValidTermFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MASKED_NAME, maskedName);
        args.putString(ARG_NAME, name);
        args.putString(ARG_NUMBER, idNumber);
        args.putString(ARG_START_DATE, startDate);
        args.putString(ARG_END_DATE, endDate);
        args.putBoolean(ARG_DO_UPGRADE, doUpgrade);
        args.putBoolean(ARG_DO_BIND, doBind);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Narrows the picker's onTimeSelect callback to the chosen Date; each date field supplies its
     * own implementation, which writes startDate or endDate.
     */
    private interface OnTimePickerListener {
        void onTimePicker(Date date);
    }

    /**
     * Implemented by the host activity. It receives the fetched info string with the doUpgrade and
     * doBind flags passed through unchanged from the arguments.
     */
    public interface Callback {
        void onCtidInfoFetched(String info, boolean doUpgrade, boolean doBind);
    }
}
