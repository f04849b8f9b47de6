/*
 * Implements IAccountChangeService by opening AccountChangeActivity with the action extra that
 * selects its flow, one action per method.
 */
package com.alibaba.gov.accountchange.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.gov.accountchange.service.IAccountChangeService;

public class AccountChangeServiceImpl implements IAccountChangeService {

    @Override
    public void changeToLegalAccount(Context context) {
        goToAccountChangeActivity(context, AccountChangeActivity.ACTION_SWITCH_TO_LEGAL);
    }

    @Override
    public void changeToPersonalAccount(Context context) {
        goToAccountChangeActivity(context, AccountChangeActivity.ACTION_SWITCH_TO_PERSON);
    }

    @Override
    public void certAndChangeToLegal(Context context) {
        goToAccountChangeActivity(context, AccountChangeActivity.ACTION_CERT_AND_SWITCH_TO_LEGAL);
    }

    private void goToAccountChangeActivity(Context context, String action) {
        Intent intent= new Intent(context, AccountChangeActivity.class);
        intent.putExtra(AccountChangeActivity.KEY_ACTION, action);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application context; an activity context keeps the new screen in the
        // caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
