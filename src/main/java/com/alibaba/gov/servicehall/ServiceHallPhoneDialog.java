/*
 * Shows a list of phone numbers as a full-width dialog anchored to the bottom of the screen, whose
 * height grows with the number of entries. getInstance stores the numbers in the fragment
 * arguments. onCreateView wraps a copy of them with a title row and a cancel row and hands it to
 * ServiceHallPhoneAdapter, whose cancel callback dismisses the dialog. onActivityCreated reads the
 * same arguments again to size the window.
 */
package com.alibaba.gov.servicehall;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.mpaas.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceHallPhoneDialog extends DialogFragment {

    private static final String KEY_PHONE_LIST = "key_phone_list";

    //item 数量
    private static int mItemNum;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static ServiceHallPhoneDialog getInstance(ArrayList<String> phoneList) {

        ServiceHallPhoneDialog fragment = new ServiceHallPhoneDialog();
        // A null or empty list leaves the fragment without arguments, so the dialog later gets
        // zero height and shows no rows.
        if (phoneList != null && !phoneList.isEmpty()) {
            //取消 + 分割线2 + 标题  每个item 是 47dp
            mItemNum = phoneList.size() + 3;
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(KEY_PHONE_LIST, phoneList);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Tapping outside the window closes the dialog, and the window background is a
            // translucent colour resource instead of the default.
            getDialog().setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparency_30)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            Bundle args = getArguments();
            List<String> storedList = args != null ? args.getStringArrayList(KEY_PHONE_LIST) : null;
            // Recomputed here from the arguments, which survive fragment recreation, rather than
            // taken from the static field set in getInstance. With two numbers this gives 2 + 3 =
            // 5 rows, so the height is 5 times 47dp converted to pixels.
            mItemNum = storedList != null && !storedList.isEmpty() ? storedList.size() + 3 : 0;
            params.height = mItemNum * ScreenUtil.dp2px(47.0F);
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(com.eldero.android.zhejiang.activity.R.layout.zw_lbs_map_point_of_service_phone_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(com.eldero.android.zhejiang.activity.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ServiceHallPhoneAdapter adapter = new ServiceHallPhoneAdapter();
        recyclerView.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<String> phoneList = bundle.getStringArrayList(KEY_PHONE_LIST);
            if (phoneList != null && phoneList.size() > 0) {
                // Copied before the title and cancel rows are added, so the arguments keep only
                // the bare numbers and onActivityCreated counts just those. The added rows sit at
                // the first and last positions, which the adapter treats specially.
                phoneList = new ArrayList<>(phoneList);
                phoneList.add(0, "是否拨打电话?");
                phoneList.add("取消");
                adapter.setData(phoneList);
                adapter.setOnCancelClickListener(new ServiceHallPhoneAdapter.OnCancelClickListener() {
                    @Override
                    public void onCancelClicked() {
                        dismiss();
                    }
                });
            }
        }
    }
}
