/*
 * Work-service page for legal entities: it reuses WorkServiceBaseFragment and only sets mForPerson
 * to false after the base onCreate.
 */
package com.ali.zw.biz.workservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class LegalWorkFragment extends WorkServiceBaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForPerson = false;
    }

    public static LegalWorkFragment newInstance() {
        return new LegalWorkFragment();
    }

}
