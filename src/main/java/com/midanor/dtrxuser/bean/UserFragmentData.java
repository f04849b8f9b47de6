/*
 * Holds the three results the user page shows: the natural-person profile, the legal-person
 * profile and the list of exhibition services. Each field stays null until its setter runs, and
 * each setter only replaces the reference, so one instance can collect results from separate
 * requests.
 */
package com.midanor.dtrxuser.bean;

import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.LegalPersonalInfo;
import com.midanor.dtdataengine.bean.PersonalSettingInfo;

import java.util.List;

public class UserFragmentData {
    private PersonalSettingInfo.DataBean mPersonInfo;
    private LegalPersonalInfo.DataBean mLegalPersonInfo;
    private List<ExhibitionServiceBean> mExhibitionList;

    public PersonalSettingInfo.DataBean getPersonInfo() {
        return mPersonInfo;
    }

    public void setPersonInfo(PersonalSettingInfo.DataBean personInfo) {
        mPersonInfo = personInfo;
    }

    public LegalPersonalInfo.DataBean getLegalPersonInfo() {
        return mLegalPersonInfo;
    }

    public void setLegalPersonInfo(LegalPersonalInfo.DataBean legalPersonInfo) {
        mLegalPersonInfo = legalPersonInfo;
    }

    public List<ExhibitionServiceBean> getExhibitionList() {
        return mExhibitionList;
    }

    public void setExhibitionList(List<ExhibitionServiceBean> exhibitionList) {
        mExhibitionList = exhibitionList;
    }
}
