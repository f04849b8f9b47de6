/*
 * A tappable form row that lets the user pick a value from a wheel picker and records the matching
 * code. setItemInfo fills both labels. A click dispatches on the item's key to one of three
 * pickers ("frType", "gender", "nation"); any other key only writes a debug log. Each picker shows
 * display text but stores a code in RegisterItemInfoHelper under the key. It also writes the
 * chosen label into mLeftDescTv, and that label is used to preselect the same entry the next time
 * the picker opens.
 */
package com.alibaba.zjzwfw.account.legallogin.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.zjzwfw.account.legallogin.data.RegisterItemInfo;
import com.alibaba.zjzwfw.account.legallogin.helper.RegisterItemInfoHelper;
import com.bigkoo.pickerview.OptionsPickerView;
import com.midanor.zhengwuwang.bean.LegalPersonalTypeInfo;
import com.midanor.zhengwuwang.bean.NationCodeInfo;
import com.midanor.zhengwuwang.bean.NationInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RegisterSelectView extends FrameLayout {

    private RegisterItemInfo mItemInfo;
    private TextView mLeftDescTv;
    private TextView mRightDescTv;

    public RegisterSelectView(@NonNull Context context) {
        this(context, null);
    }

    public RegisterSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_legal_register_layout, this);
        mLeftDescTv = (TextView) findViewById(R.id.item_desc);
        mRightDescTv = (TextView) findViewById(R.id.ic_left_desc);
        setListener();
    }

    public void setItemInfo(RegisterItemInfo mItemInfo) {
        this.mItemInfo = mItemInfo;
        updateView();
    }

    private void updateView() {
        mLeftDescTv.setText(mItemInfo.getLeftDesc());
        mRightDescTv.setText(mItemInfo.getRightDesc());
    }

    private void setListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check is needed because a switch on a null String throws
                // NullPointerException. A null key makes the tap do nothing.
                if (mItemInfo.getKey() != null) {
                    switch (mItemInfo.getKey()) {
                        // 人员代码
                        case "frType":
                            showPersonTypePickerView();
                            break;
                        // 性别代码
                        case "gender":
                            showSexPickerView();
                            break;
                        // 民族代码
                        case "nation":
                            showNationPickerView();
                            break;
                        default:
                            Log.d(getClass().getName(), "invalid key");
                            break;
                    }
                }
            }
        });
    }

    private void showPersonTypePickerView() {
        // The display names come from a JSON string resource parsed on every tap.
        LegalPersonalTypeInfo info = new Gson().fromJson(getResources().getString(R.string.person_type), LegalPersonalTypeInfo.class);

        // Codes line up with the resource list by index, so options1 selects both. For example,
        // picking the third entry stores "5". The resource list must not be longer than this
        // array.
        String[] listPersonTypeCode = {"1", "4", "5", "6", "7", "8", "9", "11", "2"};
        final List listPersonType = info.getPersonType();
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String code = listPersonTypeCode[options1];
                // Picking code "2", the last entry, only shows a toast; the label, its color and
                // the stored param stay as they were.
                if ("2".equals(code)) {
                    Toast.makeText(getContext(), getContext().getString(R.string.toast_legal_person_type_other), Toast.LENGTH_LONG).show();
                } else {
                    mLeftDescTv.setText((CharSequence) listPersonType.get(options1));
                    // The text color changes only after a valid choice, in this picker alone.
                    mLeftDescTv.setTextColor(getResources().getColor(com.mpaas.R.color.black_333));
                    RegisterItemInfoHelper.addParam(mItemInfo.getKey(), code);
                }
            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelText("返回")
                .setSubmitText("完成")
                .setOutSideCancelable(true).build();
        // indexOf yields -1 when the current label matches no entry, for instance the placeholder
        // from getLeftDesc. That value is passed on unchanged.
        int selectInt = listPersonType.indexOf(mLeftDescTv.getText().toString());
        pvOptions.setSelectOptions(selectInt);
        // An empty list returns after the picker is built but before it is shown, so the tap has
        // no visible effect.
        if (listPersonType.isEmpty())
            return;
        pvOptions.setPicker(listPersonType);
        pvOptions.show();
    }

    private void showNationPickerView() {
        Gson gson = new Gson();
        // Names and codes come from two separate resources and are paired by position, so both
        // lists must have the same order and length.
        NationInfo info = gson.fromJson(getResources().getString(R.string.nation), NationInfo.class);
        NationCodeInfo nationCodeInfo = gson.fromJson(getResources().getString(R.string.nation_code), NationCodeInfo.class);

        final List listNation = info.getNation();
        final List listNationCode = nationCodeInfo.getNationCode();

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mLeftDescTv.setText((CharSequence) listNation.get(options1));
                // The stored value is the code at the same index as the chosen name, not the name
                // itself.
                RegisterItemInfoHelper.addParam(mItemInfo.getKey(), (String) listNationCode.get(options1));
            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelText("返回")
                .setSubmitText("完成")
                .setOutSideCancelable(true).build();

        int selectInt = listNation.indexOf(mLeftDescTv.getText().toString());
        pvOptions.setSelectOptions(selectInt);
        if (listNation.isEmpty())
            return;
        pvOptions.setPicker(listNation);
        pvOptions.show();
    }

    private void showSexPickerView() {
        // The list is fixed at two entries, so no empty check is needed before setPicker below.
        final List sexList = new ArrayList<String>();
        sexList.add("男");
        sexList.add("女");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mLeftDescTv.setText((CharSequence) sexList.get(options1));
                // "男" maps to "1" and anything else to "2"; picking the second entry, "女", stores
                // "2".
                String code = "男".equals(sexList.get(options1)) ? "1" : "2";
                RegisterItemInfoHelper.addParam(mItemInfo.getKey(), code);
            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelText("返回")
                .setSubmitText("完成")
                .setOutSideCancelable(true).build();
        // As in the other pickers, the current label selects the starting entry, giving -1 when it
        // is neither option.
        int selectInt = sexList.indexOf(mLeftDescTv.getText().toString());
        pvOptions.setSelectOptions(selectInt);
        pvOptions.setPicker(sexList);
        pvOptions.show();
    }
}
