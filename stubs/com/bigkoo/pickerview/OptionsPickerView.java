// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview), a wheel picker
// that no registry serves: a plain list dialog with a cancel and a submit button. The submit button
// (or a tap on a row) reports the picked row as options1 to OnOptionsSelectListener. With linked second and
// third columns (setPicker with three lists), the rows of the next column under the picked one follow in
// a dialog of their own, and the three picked rows are reported together.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final List<T> items = new ArrayList<>();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int selected;
    private AlertDialog dialog;

    OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        setPicker(options1);
        options2Items = options2;
        options3Items = options3;
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    public void show() {
        int checked = selected >= 0 && selected < items.size() ? selected : 0;
        selected = checked;
        showColumn(items, checked, picked1 -> {
            selected = picked1;
            List<T> column2 = options2Items != null && picked1 < options2Items.size() ? options2Items.get(picked1) : null;
            if (column2 == null || column2.isEmpty()) {
                report(picked1, 0, 0);
                return;
            }
            showColumn(column2, 0, picked2 -> {
                List<List<T>> areas = options3Items != null && picked1 < options3Items.size() ? options3Items.get(picked1) : null;
                List<T> column3 = areas != null && picked2 < areas.size() ? areas.get(picked2) : null;
                if (column3 == null || column3.isEmpty()) {
                    report(picked1, picked2, 0);
                    return;
                }
                showColumn(column3, 0, picked3 -> report(picked1, picked2, picked3));
            });
        });
    }

    private interface OnPicked {
        void picked(int index);
    }

    private void showColumn(List<T> column, int checked, OnPicked onPicked) {
        CharSequence[] labels = new CharSequence[column.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(column.get(i));
        }
        final int[] current = {checked};
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.titleText)
                .setSingleChoiceItems(labels, checked, (d, which) -> current[0] = which)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, (d, which) -> {
                    if (current[0] < column.size()) {
                        onPicked.picked(current[0]);
                    }
                })
                .setCancelable(builder.outSideCancelable)
                .create();
        dialog.show();
    }

    private void report(int options1, int options2, int options3) {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(options1, options2, options3, null);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        String cancelText = "取消";
        String submitText = "确定";
        boolean outSideCancelable = true;
        String titleText;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
