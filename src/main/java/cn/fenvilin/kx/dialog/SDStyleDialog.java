package cn.fenvilin.kx.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** The SDK's two-button question dialog. */
public class SDStyleDialog {

    public interface onDialogClickListener {
        void cancle();

        void confirm();
    }

    public static AlertDialog showAlertDialog(Context context, String message, String cancelText, String confirmText,
                                              final onDialogClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(cancelText, (d, which) -> {
                    if (listener != null) {
                        listener.cancle();
                    }
                })
                .setPositiveButton(confirmText, (d, which) -> {
                    if (listener != null) {
                        listener.confirm();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
