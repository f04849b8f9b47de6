/*
 * Loads the data for the user page and hands it to the fragment that owns this controller.
 * fetchBaseUserInfo picks a profile request by user type, and whether that request succeeds or
 * fails it then starts the hot-service request. Only the hot-service callbacks push the data to
 * the fragment. Results collect in one UserFragmentData instance that lives as long as the
 * controller, so a failed or null response leaves the previous value in place.
 */
package com.midanor.dtrxuser.controller;

import com.midanor.dtbase.base.BaseController;
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtbase.common.GlobalConstant;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.LegalPersonalInfo;
import com.midanor.dtdataengine.bean.PersonalSettingInfo;
import com.midanor.dtdataengine.body.Token;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtrxuser.bean.UserFragmentData;
import com.midanor.dtrxuser.fragment.UserFragment;

public class UserController extends BaseController{

    private static final String CACHE_KEY = "UserController";
    /**
     * One instance is reused for every fetch, and its fields are overwritten only when a response
     * is non-null.
     */
    private UserFragmentData mUserFragmentData = new UserFragmentData();

    public UserController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    /**
     * Only types 1 and 2 send a request; any other value fetches nothing. The token comes from the
     * stored access_token preference, or is empty when none is stored.
     */
    public void fetchBaseUserInfo(final int userType) {
        Token body = new Token(SharedPreferencesUtil.getString("access_token", ""));
        if (userType == 2) {
            DataRepository.sRemoteUserDataRepository
                    .getPersonInfo(body, new ParamInfo<>(true, CACHE_KEY + userType, new IRequestCallback<PersonalSettingInfo>() {
                        @Override
                        public void onFetchSuccess(PersonalSettingInfo personalSettingInfo) {
                            dismissDialog();
                            UserController.this.setPersonData(personalSettingInfo);
                            // Chaining the hot-service request here means the page refreshes only
                            // after both requests have finished, with the profile already stored.
                            fetchHotServiceData();

                        }

                        @Override
                        public void onFetchFail(ErrorMessage errorMessage) {
                            dismissDialog();
                            fetchHotServiceData();
                            // On failure the stored profile stays as it was, but the hot-service
                            // request still runs so the page is refreshed.
                            Tools.showToast(errorMessage.getErrorDetail());
                        }
                    }));
        } else if (userType == 1) {
            DataRepository.sRemoteUserDataRepository
                    .getLegalPersonInfo(body, new ParamInfo<>(true, CACHE_KEY + userType, new IRequestCallback<LegalPersonalInfo>() {
                        @Override
                        public void onFetchSuccess(LegalPersonalInfo legalPersonalInfo) {
                            dismissDialog();
                            UserController.this.setLegalPersonData(legalPersonalInfo);
                            fetchHotServiceData();
                        }

                        @Override
                        public void onFetchFail(ErrorMessage errorMessage) {
                            dismissDialog();
                            fetchHotServiceData();
                            Tools.showToast(errorMessage.getErrorDetail());
                        }
                    }));
        }
    }


    /**
     * Reads the city from the city_location preference, falling back to
     * GlobalConstant.DEFAULT_CITY_CODE. Either callback ends in setData, so the fragment is
     * refreshed whether or not this request works.
     */
    public void fetchHotServiceData() {
        String cityCode = SharedPreferencesUtil.getString("city_location", GlobalConstant.DEFAULT_CITY_CODE);
        DataRepository.sRemoteBusinessDataRepository
                .fetchHotServiceData(new ParamInfo<>(false, CACHE_KEY + "HotService",
                        new IRequestCallback<ExhibitionInfo>() {
                            @Override
                            public void onFetchSuccess(ExhibitionInfo exhibitionInfo) {
                                UserController.this.setUseServiceData(exhibitionInfo);
                            }

                            @Override
                            public void onFetchFail(ErrorMessage errorMessage) {
                                // On failure the exhibition list keeps its previous value, which
                                // is null if it was never loaded, and the fragment gets whatever
                                // is stored.
                                UserController.this.setData();
                            }
                        }), cityCode, "3");
    }

    private void setPersonData(PersonalSettingInfo personalSettingInfo) {
        if (personalSettingInfo != null) {
            mUserFragmentData.setPersonInfo(personalSettingInfo.getData());
        }
    }

    private void setLegalPersonData(LegalPersonalInfo legalPersonalInfo) {
        if (legalPersonalInfo != null) {
            mUserFragmentData.setLegalPersonInfo(legalPersonalInfo.getData());
        }
    }

    private void setUseServiceData(ExhibitionInfo exhibitionInfo) {
        if (exhibitionInfo != null) {
            mUserFragmentData.setExhibitionList(exhibitionInfo.getData());
        }
        // Runs even for a null response, so the fragment still receives the profile data.
        setData();
    }

    private void setData() {
        // Data is pushed only when the owning fragment is a UserFragment; with any other fragment
        // it stays in the controller.
        if (mBaseFragment instanceof UserFragment) {
            ((UserFragment) mBaseFragment).setData(mUserFragmentData);
        }
    }
}
