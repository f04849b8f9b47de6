/*
 * Implements the debug service. It opens a DebugDialog on the given activity and forwards listener
 * registration to DebugServiceHelper's static list, which the dialog notifies on each switch.
 */
package com.alibaba.gov.android.debug.service;

import android.app.Activity;

import com.alibaba.gov.android.api.debug.IDebugService;
import com.alibaba.gov.android.api.debug.IEnvChangedListener;
import com.alibaba.gov.android.debug.dialog.DebugDialog;

import java.util.ArrayList;
import java.util.List;

public class DebugServiceImpl implements IDebugService {

    private List<IEnvChangedListener> mListener = new ArrayList<>();

    @Override
    public void openDebug(Activity context) {
        // A fresh dialog is built on every call. Showing it needs an Activity as its context.
        DebugDialog debugDialog = new DebugDialog(context);
        debugDialog.show();
    }

    @Override
    public void addEnvChangedListener(final IEnvChangedListener listener) {
        DebugServiceHelper.addListener(listener);
    }

}
