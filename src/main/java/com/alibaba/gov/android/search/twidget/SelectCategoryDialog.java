/*
 * Bottom-sheet dialog that lists the accepting departments for an item. The caller sets a title, a
 * list of maps and an item click listener, then shows the dialog, and onCreateDialog builds it
 * from those values. Each map's "orgName" entry fills one row, and a tap is handed to the caller's
 * listener with its position, so that position indexes the same list. If the fragment is recreated
 * without its data, it closes itself.
 */
package com.alibaba.gov.android.search.twidget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.gov.android.search.R;

import java.util.List;
import java.util.Map;

public class SelectCategoryDialog extends DialogFragment {

    ListView departmentListLv;

    TextView titleTv;
    private String title;
    /**
     * Held by reference and read by the adapter directly; it must be set before the dialog is
     * created.
     */
    List<Map<String, String>> mData;
    private AdapterView.OnItemClickListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mData == null) {
            // Rebuilt by the system without the data, title and listener its caller set: close it.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.search_select_cotegory_bottom_dialog, null, false);

        //取消
        contentView.findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
            dismiss();
        });

        titleTv = contentView.findViewById(R.id.tv_title);
        // Shows the title in quotes ahead of the fixed caption; a null title prints as the text
        // null.
        titleTv.setText("\""+title+"\""+"有以下受理部门可选");
        departmentListLv = contentView.findViewById(R.id.lv_search_select_department_list);
        // The tap is forwarded without a null check, so setOnItemClickListener must have been
        // called before any row is tapped.
        departmentListLv.setOnItemClickListener((parent, view, position, id) -> {
            mListener.onItemClick(parent, view, position, id);
        });

        // Binds each map's orgName value to the row's name text view; rows ignore all other keys.
        SimpleAdapter adapter = new SimpleAdapter(
                getContext(),
                mData,
                R.layout.dialog_search_select_category_bottom,
                new String[]{"orgName"},
                new int[]{R.id.ep_gov_department_name_tv});
        departmentListLv.setAdapter(adapter);

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // Transparent window background, full width and bottom gravity make the content layout
        // draw as a sheet anchored to the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<Map<String, String>> array) {
        mData = array;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }
}
