// Stand-in for MultiColumnPickView (com.bigkoo.pickerview), a two-column variant of Android-PickerView's
// options picker that no registry serves: a dialog with one platform NumberPicker per column (the columns are
// independent; the second is left out when it has no rows). Confirming reports both picked rows.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class MultiColumnPickView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, View v);
    }

    private final Builder builder;
    private List<?> column1;
    private List<?> column2;
    private int selected1;
    private int selected2;
    private AlertDialog dialog;

    MultiColumnPickView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> options1, List<?> options2) {
        column1 = options1;
        column2 = options2;
    }

    public void setSelectOptions(int option1, int option2) {
        selected1 = option1;
        selected2 = option2;
    }

    private NumberPicker column(Context context, List<?> rows, int selected) {
        NumberPicker picker = new NumberPicker(context);
        String[] labels = new String[rows.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(rows.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(selected >= 0 && selected < labels.length ? selected : 0);
        picker.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void show() {
        if (column1 == null || column1.isEmpty()) {
            return;
        }
        LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker first = column(builder.context, column1, selected1);
        row.addView(first);
        final NumberPicker second = column2 != null && !column2.isEmpty()
                ? column(builder.context, column2, selected2) : null;
        if (second != null) {
            row.addView(second);
        }
        dialog = new AlertDialog.Builder(builder.context)
                .setView(row)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, (d, which) -> {
                    selected1 = first.getValue();
                    selected2 = second != null ? second.getValue() : 0;
                    if (builder.listener != null) {
                        builder.listener.onOptionsSelect(selected1, selected2, null);
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        String cancelText = "取消";
        String submitText = "确定";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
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

        public MultiColumnPickView build() {
            return new MultiColumnPickView(this);
        }
    }
}
