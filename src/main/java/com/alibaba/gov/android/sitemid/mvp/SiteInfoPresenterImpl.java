/*
 * Connects a view to a model. getData asks the model for site data, and each result is passed to
 * the view's updateView. The view is held weakly, so results that arrive after the view has been
 * collected are dropped. setModel replaces the default SiteInfoModelImpl and only affects getData
 * calls made after it.
 */
package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;

import java.lang.ref.WeakReference;

public class SiteInfoPresenterImpl implements ISiteInfoPresenter {

    private WeakReference<IView> mView;

    private ISiteInfoModel mModel;

    public SiteInfoPresenterImpl(IView view) {
        mView = new WeakReference<>(view);
        mModel = new SiteInfoModelImpl();
    }

    public void setModel(ISiteInfoModel siteInfoModel) {
        mModel = siteInfoModel;
    }

    @Override
    public void getData(String sceneId, SiteParams siteParams) {
        // The view is read once, so it cannot be collected between the null check and the call.
        mModel.getSiteInfo(sceneId, siteParams, (parentData, data) -> {
            IView view = mView != null ? mView.get() : null;
            if (view != null) {
                view.updateView(parentData, data);
            }
        });
    }

}
