package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;

import java.lang.ref.WeakReference;

public class SiteInfoPresenterImpl implements ISiteInfoPresenter {

    /**
     * Held weakly so a pending load does not keep a destroyed view alive.
     */
    private WeakReference<IView> mView;

    private ISiteInfoModel mModel;

    public SiteInfoPresenterImpl(IView view) {
        mView = new WeakReference<>(view);
        mModel = new SiteInfoModelImpl();
    }

    /**
     * Replaces the default model, for example with a test double.
     */
    public void setModel(ISiteInfoModel siteInfoModel) {
        mModel = siteInfoModel;
    }

    @Override
    public void getData(String sceneId, SiteParams siteParams) {
        // The view is read once for the null check and again for the call; it can be collected in
        // between.
        mModel.getSiteInfo(sceneId, siteParams, (parentData, data) -> {
            if (mView != null) {
                if (mView.get() != null) {
                    mView.get().updateView(parentData, data);
                }
            }
        });
    }

}
