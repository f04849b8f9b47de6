/*
 * Shows the user page: a RecyclerView whose adapter gets profile data and a service list, plus two
 * settings views that open the settings screen. initView builds the adapter and the
 * UserController, and updateView asks the controller to fetch. The controller later calls setData,
 * which reads mUserType to pick which profile to hand to the adapter.
 */
package com.midanor.dtrxuser.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtrouter.Routers;
import com.midanor.dtrxuser.R;
import com.midanor.dtrxuser.adapter.UserAdapter;
import com.midanor.dtrxuser.bean.UserFragmentData;
import com.midanor.dtrxuser.controller.UserController;
import com.midanor.dtrxuser.decoration.UserDecoration;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    private RequestManager mRequestManager;
    private RecyclerView mRvUser;
    private UserAdapter mUserAdapter;
    private UserController mUserController;
    private int mUserType;
    private ImageView mIvSetting;
    private TextView mTvSetting;

    @Override
    public int initLayout() {
        return R.layout.dtuser_fragment_user;
    }

    @Override
    public void findView(View view) {
        mRvUser = (RecyclerView) view.findViewById(R.id.rv_user);
        mIvSetting = (ImageView) view.findViewById(R.id.iv_setting);
        mTvSetting = (TextView) view.findViewById(R.id.tv_setting);        

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Glide.with(this) ties image requests to this fragment's lifecycle; the adapter loads its
        // images through this manager.
        mRequestManager = Glide.with(this);
        mUserAdapter = new UserAdapter(mActivity);
        mUserAdapter.setRequestManager(mRequestManager);
        mRvUser.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvUser.setAdapter(mUserAdapter);
        mRvUser.addItemDecoration(new UserDecoration());
        mUserController = new UserController(this);
    }

    @Override
    public void initListener() {
        mTvSetting.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);
    }

    @Override
    public void updateView() {
        if (mActivity != null) {
            // When logged in, the profile fetch also ends with a hot-service fetch, so together
            // with the call below the hot-service request runs twice.
            if (Tools.isLogin()) {
                // 1: legal person, 2: natural person (default)
                mUserType = SharedPreferencesUtil.getInt("user_type", 2);
                mUserController.fetchBaseUserInfo(mUserType);
            }
            mUserController.fetchHotServiceData();
        }
    }

    public void setData(UserFragmentData mUserFragmentData) {
        // mUserType is set only while logged in. Otherwise it stays 0, neither profile is passed,
        // and only the service list reaches the adapter.
        if (mUserType == 1) {
            mUserAdapter.setLegalPersonalInfo(mUserFragmentData.getLegalPersonInfo());
        }  else if (mUserType == 2) {
            mUserAdapter.setPersonalInfo(mUserFragmentData.getPersonInfo());
        }
        // The list is passed even when it is null, for instance when the hot-service request has
        // never succeeded.
        mUserAdapter.setData(mUserFragmentData.getExhibitionList());
        mUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The settings icon and its label open the same route.
        if (id == R.id.iv_setting || id == R.id.tv_setting) {
            Routers.open(mActivity, "router://SettingActivity");
        }

    }
}
