/*
 * Certificate search tab with pull-to-refresh and load-more both off. Nothing loads when the view
 * is created, so search is the only way rows appear.
 */
package com.ali.zw.biz.certificate.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.zw.biz.certificate.adapter.CommonCertificateAdapter;
import com.ali.zw.biz.certificate.data.CertificateBean;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.Tools;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SearchCertificateFragment extends BaseCertificateFragment {

    public static SearchCertificateFragment newInstance() {
        return new SearchCertificateFragment();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        mAdapter = new CommonCertificateAdapter();
        return mAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        enableLoadingMore(false);
        enableRefresh(false);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void initOrRefresh() {

    }

    /**
     * Must be called after the view is created, because results go into mAdapter, which
     * initBaseView sets. Disposing the previous search means only the latest keyword's result or
     * error is handled.
     */
    public void search(String keyword) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.searchCardList(keyword)
                .subscribe(new Consumer<List<CertificateBean>>() {
                    @Override
                    public void accept(List<CertificateBean> certificateBeans) throws Exception {
                        // A null or empty result keeps the previous rows and only shows a toast;
                        // this tab uses neither the empty view nor the spinners.
                        if (certificateBeans != null && !certificateBeans.isEmpty()) {
                            ((CommonCertificateAdapter) mAdapter).setData(certificateBeans);
                            return;
                        }
                        Tools.showToast("暂无搜索结果");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The toast shows the message ExceptionResolver gives for the throwable.
                        Tools.showToast(ExceptionResolver.msgFor(throwable));
                    }
                });
    }
}
