/*
 * Shows the user's common certificates as one unpaged list. Load-more is off, and both the first
 * load and pull-to-refresh fetch the whole list again from the presenter.
 */
package com.ali.zw.biz.certificate.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.zw.biz.certificate.adapter.CommonCertificateAdapter;
import com.ali.zw.biz.certificate.data.CertificateBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CommonCertificateFragment extends BaseCertificateFragment {

    public static CommonCertificateFragment newInstance() {
        return new CommonCertificateFragment();
    }

    private void loadData() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.getCommonCardList()
                .subscribe(new Consumer<List<CertificateBean>>() {
                    @Override
                    public void accept(List<CertificateBean> certificateBeans) throws Exception {
                        // A null or empty result leaves the adapter unchanged, and the empty view
                        // is shown for it below.
                        if (certificateBeans != null && !certificateBeans.isEmpty()) {
                            ((CommonCertificateAdapter) mAdapter).setData(certificateBeans);
                        }
                        loadDataFinished();
                        boolean emptyViewVisible = certificateBeans == null || certificateBeans.isEmpty();
                        showEmptyView(emptyViewVisible);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error only the spinners stop; the rows and the empty view stay as
                        // they were.
                        loadDataFinished();
                    }
                });
    }


    @Override
    protected void loadMore() {

    }

    @Override
    protected void initOrRefresh() {
        loadData();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Also assigns mAdapter itself; initBaseView then stores the same object again.
        mAdapter = new CommonCertificateAdapter();
        return mAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Runs after initBaseView, so mRefreshLayout is already set; the base load-more listener
        // is attached later but cannot fire.
        mRefreshLayout.setEnableLoadMore(false);
    }
}
