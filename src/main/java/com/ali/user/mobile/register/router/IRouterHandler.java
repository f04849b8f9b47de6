/*
 * Callbacks a register router handler supplies: state changes, post-dialog work, verify-token
 * handling and its host activity.
 */
package com.ali.user.mobile.register.router;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.register.model.State;

public interface IRouterHandler {
    boolean handleStateChange(State toState);

    void afterDialog();

    void handleVerifySuccess(final String verifyToken);

    BaseActivity getActivity();
}
