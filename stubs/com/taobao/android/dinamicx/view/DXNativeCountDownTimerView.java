// Stand-in for the DinamicX SDK (a closed server-driven view engine): the countdown view: hour, minute and
// second fields with the two colons between them.
package com.taobao.android.dinamicx.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DXNativeCountDownTimerView extends LinearLayout {
    private final TextView hour, colonFirst, minute, colonSecond, second;

    public DXNativeCountDownTimerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        hour = add(context, "00");
        colonFirst = add(context, ":");
        minute = add(context, "00");
        colonSecond = add(context, ":");
        second = add(context, "00");
    }

    private TextView add(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        addView(view);
        return view;
    }

    public void setRemaining(long millis) {
        long s = Math.max(0, millis / 1000);
        hour.setText(String.format("%02d", s / 3600));
        minute.setText(String.format("%02d", (s / 60) % 60));
        second.setText(String.format("%02d", s % 60));
    }

    public TextView getHour() { return hour; }

    public TextView getColonFirst() { return colonFirst; }

    public TextView getMinute() { return minute; }

    public TextView getColonSecond() { return colonSecond; }

    public TextView getSecond() { return second; }
}
