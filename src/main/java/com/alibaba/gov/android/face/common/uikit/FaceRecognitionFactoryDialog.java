/*
 * Bottom-anchored, full-width dialog that lists face recognition items, one tappable row each.
 * Tapping a row stores its type and dismisses the dialog; the dismiss handler then passes the
 * stored type to the listener set through Builder. The private constructor makes Builder the only
 * way to obtain an instance, and the layout is built in onCreate, which Dialog runs on first show.
 */
package com.alibaba.gov.android.face.common.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.face.R;
import com.alibaba.gov.android.face.common.data.FaceRecognitionItem;
import com.alibaba.gov.android.face.common.util.FaceRecognitionUtil;

import java.util.List;

public class FaceRecognitionFactoryDialog extends Dialog {

    private LinearLayout mPayContainerLayout;

    /**
     * Null until a row is tapped, so closing the dialog by back press reports null.
     */
    private String mPayType;

    private OnDialogDismissListener mOnDialogDismissListener;

    private FaceRecognitionFactoryDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_recognition_dialog_face_recognition_content);

        initDialogAttr();
        // initView must run before updateData, which fills the container it looks up.
        initView();
        updateData();
        setListener();
    }

    private void setListener() {
        // Dialog's own dismiss hook, fired for dismiss() and for a back-press cancel alike.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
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
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(layoutParams);
            // White background drawable replaces the default dialog window background.
            window.setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    private void initView() {
        mPayContainerLayout = (LinearLayout) findViewById(R.id.cashier_desk_pay_container);
    }

    private void updateData() {
        List<FaceRecognitionItem> list = FaceRecognitionUtil.getFaceRecognitionItems();
        // With an empty list the container keeps whatever the layout file put in it; a null list
        // would throw.
        if (list.size() > 0) {
            mPayContainerLayout.removeAllViews();
            for (FaceRecognitionItem data : list) {
                // Parent is passed so the row gets the container's layout params, but attachToRoot
                // is false because addView attaches it below.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.face_recognition_face_recognition_dialog_item, mPayContainerLayout, false);
                TextView tvPayDesc = (TextView) view.findViewById(R.id.tv_desc);
                tvPayDesc.setText(data.getDesc());

                registerOnItemClickListener(view, data);
                mPayContainerLayout.addView(view);
            }
        }
    }

    private void registerOnItemClickListener(View view, final FaceRecognitionItem data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type is stored before dismiss so the dismiss handler reads it.
                mPayType = data.getType();
                dismiss();
            }
        });
    }

    public interface OnDialogDismissListener {

        void onDismiss(String payType);

    }

    public static class Builder {

        private FaceRecognitionFactoryDialog mDialog;

        public Builder(Activity activity) {
            mDialog = new FaceRecognitionFactoryDialog(activity);
        }

        public Builder setOnDismissListener(OnDialogDismissListener dialogDismissListener) {
            mDialog.mOnDialogDismissListener = dialogDismissListener;
            return this;
        }

        /**
         * Returns the same dialog made in the constructor on every call.
         */
        public FaceRecognitionFactoryDialog build() {
            return mDialog;
        }

    }

}
