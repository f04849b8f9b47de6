package com.ali.zw.foundation.maprouter.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.foundation.maprouter.util.MapPackageUtil;

import java.util.Arrays;
import java.util.List;

/**
 * The sheet at the bottom of the screen that lists the installed map apps and a cancel row. A pick
 * reports the app's index in MapPackageUtil.packageNames (0 Gaode, 1 Baidu, 2 Tencent) with its
 * package name; cancel, back or a touch outside report onCancel.
 */
public class BottomDialog extends Dialog {
    private static final String[] NAMES = {"高德地图", "百度地图", "腾讯地图"};

    private OnSelectListener mListener;

    public BottomDialog(Activity activity, List<String> installedPackageList) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        List<String> known = Arrays.asList(MapPackageUtil.packageNames);
        for (String packageName : installedPackageList) {
            int index = known.indexOf(packageName);
            TextView row = row(activity, index >= 0 ? NAMES[index] : packageName, Color.parseColor("#333333"));
            row.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onSelect(index, packageName);
                }
            });
            content.addView(row);
        }
        TextView cancel = row(activity, "取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(v -> cancel());
        content.addView(cancel);
        setContentView(content);
        setOnCancelListener(d -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Activity activity, String text, int color) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    public void setClickListener(OnSelectListener listener) {
        mListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int index, String packageName);

        void onCancel();
    }
}
