/*
 * Presenter that forwards requests to a model, which setModel can replace, and passes each loaded
 * SiteInfo to the view if the view still exists.
 */
package com.ali.zw.common.site.mvp;

import com.ali.zw.common.site.data.SiteInfo;
import com.ali.zw.common.site.data.SiteParams;
import com.ali.zw.common.site.siteproxy.ILoadSiteInfoProxy;

import java.lang.ref.WeakReference;

public class SiteInfoPresenterImpl implements ISiteInfoPresenter {

    private ISiteInfoModel mModel;
    /**
     * Held weakly so a pending load does not keep the view alive; results that arrive after the
     * view is collected are dropped.
     */
    private WeakReference<IView> mView;

    public SiteInfoPresenterImpl(IView view) {
        this.mView = new WeakReference<>(view);
        this.mModel = new SiteInfoModelImpl();
    }

    /**
     * 替换默认的model
     */
    public void setModel(ISiteInfoModel model) {
        // Affects only getData calls made afterwards.
        mModel = model;
    }

    @Override
    public void getData(String siteCode, SiteParams params) {
        mModel.getSiteInfo(siteCode, params, new ILoadSiteInfoProxy.OnDataLoadListener() {
            @Override
            public void onDataLoaded(SiteInfo siteInfo) {
                IView view = mView != null ? mView.get() : null;
                if (view != null) {
                    view.updateView(siteInfo);
                }
            }
        });
    }
}
