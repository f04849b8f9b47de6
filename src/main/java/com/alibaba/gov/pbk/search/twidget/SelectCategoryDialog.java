/*
 * Bottom sheet for choosing a department. The caller sets a title, a list of maps whose "orgName"
 * entries fill the rows, and a click listener, then shows the fragment. onCreateDialog builds a
 * full-width dialog pinned to the bottom with a transparent background, a cancel button that
 * dismisses it, and a ListView whose clicks go to the listener. The setters only fill plain
 * fields, so a fragment the system recreates has no data and closes itself.
 */
package com.alibaba.gov.pbk.search.twidget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

import java.util.List;
import java.util.Map;

public class SelectCategoryDialog extends DialogFragment {

    ListView departmentListLv;
    TextView titleTv;

    private String title;

    List<Map<String, String>> mData;
    private AdapterView.OnItemClickListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (mData == null) {
            // Rebuilt by the system without the data, title and listener its caller set: close it.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.search_select_cotegory_bottom_dialog, null, false);

        contentView.findViewById(com.ali.zw.jupiter.R.id.tv_cancel).setOnClickListener(v ->{
            SelectCategoryDialog.this.dismiss();
        });

        titleTv = contentView.findViewById(com.ali.zw.router.R.id.tv_title);
        // The title is shown in quotes inside a fixed sentence; a title that was never set appears
        // as the text null.
        titleTv.setText("\"" + title + "\"有以下受理部门可选");

        departmentListLv = contentView.findViewById(R.id.lv_search_select_department_list);
        // Clicks are forwarded with the same position, so the listener can index the list it
        // passed to setData; the listener must be set before the first click.
        departmentListLv.setOnItemClickListener((parent, view, position, id) -> {
            mListener.onItemClick(parent, view, position, id);
        });
        // Only each map's orgName value is shown, bound to the single text view in the row layout;
        // the other keys stay reachable through the caller's list.
        String from[] = {"orgName"};
        int to[] = {R.id.ep_gov_department_name_tv};
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), mData, R.layout.dialog_search_select_category_bottom, from, to);
        departmentListLv.setAdapter(simpleAdapter);

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // A transparent background, MATCH_PARENT width and bottom gravity turn the dialog into a
        // full-width sheet at the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        ViewGroup.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes((WindowManager.LayoutParams) params);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<Map<String, String>> data) {
        this.mData = data;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

}
