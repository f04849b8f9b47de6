package com.ali.zw.biz.workservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class PersonalWorkFragment extends WorkServiceBaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this page as the personal variant of WorkServiceBaseFragment; set after the base
        // onCreate has run.
        mForPerson = true;
    }

    public static PersonalWorkFragment newInstance() {
        return new PersonalWorkFragment();
    }

}
