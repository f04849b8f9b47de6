/*
 * Dialog whose whole content is a SignatureView, titled-less, with touches outside it ignored.
 * When the view reports a finished signature, the file path is passed to the listener set through
 * setSignListener, and the dialog then closes. The listener is read only when the signature
 * completes, so it can be set before or after the dialog is shown.
 */
package com.ali.zw.biz.affair.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SignatureDialog extends DialogFragment {
    public static final String TAG = SignatureDialog.class.getName();
    private SignatureView mSignatureView;

    private SignatureView.OnSignatureDoneListener mSignListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Stops a stray touch outside the dialog from closing it in the middle of a signature.
        getDialog().setCanceledOnTouchOutside(false);
        return new SignatureView(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE;
        // The style is set in onCreate, before the dialog and its view are created.
        setStyle(style, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view returned by onCreateView is the SignatureView itself, so this cast holds.
        mSignatureView = (SignatureView) view;
        setListener();
    }

    private void setListener() {
        mSignatureView.setOnSignatureDoneListener(new SignatureView.OnSignatureDoneListener() {
            @Override
            public void signDone(String path) {
                if (mSignListener != null) {
                    mSignListener.signDone(path);
                }
                // Dismisses after every completed signature, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setSignListener(SignatureView.OnSignatureDoneListener listener) {
        mSignListener = listener;
    }
}
