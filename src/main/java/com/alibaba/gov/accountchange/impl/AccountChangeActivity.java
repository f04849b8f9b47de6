/*
 * Hosts the account-change flows: on first creation it reads the action extra and hands itself to
 * the matching helper, and it routes activity results back to those helpers. Results for
 * REQUEST_CODE_INIT_ZMCERT go to CertificateHelper.processResult, which continues the
 * certification. Any other result finishes the activity, which closes the flow.
 */
package com.alibaba.gov.accountchange.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

public class AccountChangeActivity extends FragmentActivity {

    public static String KEY_ACTION = "action";
    public static String ACTION_SWITCH_TO_LEGAL = "switch_to_legal";
    public static String ACTION_SWITCH_TO_PERSON = "switch_to_person";
    public static String ACTION_CERT_AND_SWITCH_TO_LEGAL = "cert_switch_to_legal";

    public static int REQUEST_CODE_INIT_ZMCERT = 10;
    /**
     * Used when opening the found-account screens; their result only reaches the finish() branch
     * of onActivityResult.
     */
    public static int REQUEST_CODE_NONE = 101; //无实际意义的请求码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when the activity is restored from saved state, so a recreated activity does not
        // start the switch or show its dialog a second time.
        if (savedInstanceState == null) {
            processWithAction();
        }
    }

    private void processWithAction() {
        String action = getIntent().getStringExtra(KEY_ACTION);
        if(ACTION_SWITCH_TO_LEGAL.equals(action)) {
            //切换法人
            ChangeToLegalAccountHelper.changeToLegalAccount(this);
        }
        if(ACTION_SWITCH_TO_PERSON.equals(action)) {
            //切换个人
            ChangeToPersonalAccountHelper.changeToPersonalAccount(this);
        }
        if(ACTION_CERT_AND_SWITCH_TO_LEGAL.equals(action)) {
            //认证并成为法人用户
            CertificateHelper.certificate(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_INIT_ZMCERT) {
            CertificateHelper.processResult(this, resultCode, data);
        } else {
            finish();
        }
    }
}
