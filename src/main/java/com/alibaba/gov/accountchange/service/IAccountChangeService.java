/*
 * Declares operations that switch the current account between personal and legal forms, each given
 * an Android Context.
 */
package com.alibaba.gov.accountchange.service;

import android.content.Context;

public interface IAccountChangeService {

    void changeToPersonalAccount(Context context);

    void changeToLegalAccount(Context context);

    void certAndChangeToLegal(Context context);

}
