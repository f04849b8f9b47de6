// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview), a wheel date picker that no
// registry serves: the platform date dialog (then the time dialog for the types with hours and minutes),
// opened on the set date and limited to the set range; confirming reports the picked Date.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN, YEAR_MONTH, HOURS_MINS, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private boolean keyBackCancelable = true;

    TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    public void show() {
        final Calendar picked = Calendar.getInstance();
        if (builder.date != null) {
            picked.setTimeInMillis(builder.date.getTimeInMillis());
        }
        final boolean withTime = builder.type == Type.ALL || builder.type == Type.YEAR_MONTH_DAY_HOUR_MIN
                || builder.type == Type.MONTH_DAY_HOUR_MIN || builder.type == Type.HOURS_MINS;
        if (builder.type == Type.HOURS_MINS) {
            showTime(picked);
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(builder.context, (view, year, month, day) -> {
            picked.set(year, month, day);
            if (withTime) {
                showTime(picked);
            } else {
                report(picked);
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        if (builder.startDate != null) {
            dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            dialog.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
        }
        if (builder.titleText != null) {
            dialog.setTitle(builder.titleText);
        }
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.setCancelable(keyBackCancelable);
        dialog.show();
    }

    private void showTime(final Calendar picked) {
        TimePickerDialog dialog = new TimePickerDialog(builder.context, (view, hour, minute) -> {
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            report(picked);
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.setCancelable(keyBackCancelable);
        dialog.show();
    }

    private void report(Calendar picked) {
        if (builder.listener != null) {
            builder.listener.onTimeSelect(picked.getTime(), null);
        }
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        Type type = Type.ALL;
        Calendar date;
        Calendar startDate;
        Calendar endDate;
        String titleText;
        boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setCancelText(String text) {
            return this;
        }

        public Builder setSubmitText(String text) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
