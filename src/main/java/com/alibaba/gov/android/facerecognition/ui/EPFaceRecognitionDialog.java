/*
 * Bottom-anchored dialog that lists the configured recognition methods, one row per item from
 * `EPFaceRecognitionUtil`. Tapping a row stores its type and dismisses the dialog. The dismiss
 * listener then receives that type, or null if the dialog was closed without a tap. Instances come
 * only from `Builder`, because the constructor is private.
 */
package com.alibaba.gov.android.facerecognition.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.face.R;
import com.alibaba.gov.android.facerecognition.data.EPFaceRecognitionItem;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionUtil;

import java.util.List;

public class EPFaceRecognitionDialog extends Dialog {
    private OnDialogDismissListener mOnDialogDismissListener;
    private LinearLayout mPayContainerLayout;
    /**
     * Stays null until a row is tapped; `onDismiss` forwards whatever value it holds at that
     * moment.
     */
    private String mPayType;

    private EPFaceRecognitionDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_recognition_dialog_face_recognition_content);

        // Order matters: `initView` must find the container before `updateData` fills it.
        initDialogAttr();
        initView();
        updateData();

        setListener();
    }

    private void setListener() {
        // This replaces any `DialogInterface` dismiss listener set before `onCreate`; outside
        // listeners go through `mOnDialogDismissListener` instead.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDismiss(mPayType);
                }
            }
        });
    }

    private void initDialogAttr() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams attrs = window.getAttributes();
            // Full screen width with height wrapping the rows; together with `Gravity.BOTTOM`
            // above, the dialog sits at the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setAttributes(attrs);
            window.setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    private void initView() {
        mPayContainerLayout = findViewById(R.id.cashier_desk_pay_container);
    }

    private void updateData() {
        List<EPFaceRecognitionItem> list = EPFaceRecognitionUtil.getFaceRecognitionItems();
        // With an empty list, the container keeps whatever children its layout declares; existing
        // children are cleared only when there are rows to add.
        if (list.size() > 0) {
            mPayContainerLayout.removeAllViews();
            for (final EPFaceRecognitionItem item : list) {
                //填充布局view
                View view = LayoutInflater.from(getContext()).inflate(R.layout.face_recognition_face_recognition_dialog_item, mPayContainerLayout, false);
                TextView descTv = view.findViewById(R.id.tv_desc);
                descTv.setText(item.getDesc());

                registerOnItemClickListener(view, item);
                mPayContainerLayout.addView(view);
            }
        }
    }

    private void registerOnItemClickListener(View view, final EPFaceRecognitionItem data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is stored before `dismiss()` so the dismiss listener sees the tapped
                // item.
                mPayType = data.getType();
                EPFaceRecognitionDialog.this.dismiss();
            }
        });
    }

    public interface OnDialogDismissListener {
        void onDismiss(String payType);
    }

    public static class Builder {
        private EPFaceRecognitionDialog mDialog;

        public Builder(Activity activity) {
            mDialog = new EPFaceRecognitionDialog(activity);
        }

        public Builder setOnDismissListener(OnDialogDismissListener listener) {
            mDialog.mOnDialogDismissListener = listener;
            return this;
        }

        /**
         * Returns the same dialog on every call; `onCreate`, and with it the row list, runs only
         * when the dialog is first shown.
         */
        public EPFaceRecognitionDialog build() {
            return mDialog;
        }
    }
}
