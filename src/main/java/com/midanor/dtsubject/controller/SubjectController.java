/*
 * Requests the subject list for a city from the remote business repository and hands the resulting
 * list to a SubjectFragment host. fetchSubjectList starts the request, and the success callback
 * routes through setData, which unwraps the payload.
 */
package com.midanor.dtsubject.controller;

import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.base.BaseController;
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.SubjectInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtsubject.fragment.SubjectFragment;

public class SubjectController extends BaseController {
    private static final String SUBJECT_LIST = "subjectList";

    public SubjectController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public SubjectController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public void fetchSubjectList(String cityId) {
        ParamInfo<SubjectInfo> param = new ParamInfo<>(true, SUBJECT_LIST, new IRequestCallback<SubjectInfo>() {
            @Override
            public void onFetchSuccess(SubjectInfo data) {
                setData(data);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        });
        DataRepository.sRemoteBusinessDataRepository.fetchSubjectData(param,cityId);
    }

    /**
     * Only the inner data list is forwarded, and only when the response and that list are both
     * non-null and the host fragment is a SubjectFragment. In every other case the result is
     * discarded without touching the view.
     */
    private void setData(SubjectInfo data) {
        if (data == null || data.getData() == null) {
            return;
        }
        if (mBaseFragment instanceof SubjectFragment) {
            ((SubjectFragment) mBaseFragment).setSubjectData(data.getData());
        }
    }
}
