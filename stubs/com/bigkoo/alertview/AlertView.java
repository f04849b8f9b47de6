// Stand-in for the AlertView widget library (com.bigkoo.alertview, served by no registry here):
// an alert or action sheet shown as a plain AlertDialog. Buttons are numbered destructive ones
// first, then the others, from 0; cancel is CANCELPOSITION.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet, Alert
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> buttons = new ArrayList<>();
    private final Context context;
    private final Style style;
    private final OnItemClickListener listener;
    private View extView;
    private AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.style = style;
        this.listener = listener;
    }

    public AlertView addExtView(View extView) {
        this.extView = extView;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        final String[] items = buttons.toArray(new String[0]);
        if (style == Style.ActionSheet || extView == null && msg == null) {
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    click(which);
                }
            });
        } else {
            builder.setMessage(msg);
            for (int i = 0; i < items.length && i < 2; i++) {
                final int position = i;
                DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        click(position);
                    }
                };
                if (i == 0) {
                    builder.setPositiveButton(items[i], l);
                } else {
                    builder.setNeutralButton(items[i], l);
                }
            }
        }
        if (extView != null) {
            builder.setView(extView);
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    click(CANCELPOSITION);
                }
            });
        }
        dialog = builder.create();
        dialog.show();
    }

    private void click(int position) {
        if (listener != null) {
            listener.onItemClick(this, position);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Closes at once; this stand-in plays no closing animation in either case. */
    public void dismissImmediately() {
        dismiss();
    }

    public static class Builder {
        private Context context;
        private Style style = Style.Alert;
        private String title;
        private String message;
        private String cancelText;
        private String[] destructive;
        private String[] others;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) { this.context = context; return this; }

        public Builder setStyle(Style style) { this.style = style; return this; }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setMessage(String message) { this.message = message; return this; }

        public Builder setCancelText(String cancelText) { this.cancelText = cancelText; return this; }

        public Builder setDestructive(String... destructive) { this.destructive = destructive; return this; }

        public Builder setOthers(String[] others) { this.others = others; return this; }

        public Builder setOnItemClickListener(OnItemClickListener listener) { this.onItemClickListener = listener; return this; }

        public AlertView build() {
            return new AlertView(title, message, cancelText, destructive, others, context, style, onItemClickListener);
        }
    }
}
