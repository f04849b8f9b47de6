package com.ali.zw.framework.widget;

import android.content.Context;

/**
 * The loading dialog under the name the controllers import: BaseLoadingDialog, with its optional
 * tip text.
 */
public class LoadingDialog extends BaseLoadingDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, String text) {
        super(context, text);
    }
}
