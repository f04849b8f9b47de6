/*
 * Loads the certificate records for one user type and shows them in a list with no paging. Both
 * initOrRefresh and every onResume call loadData, which runs only one request at a time. Each
 * returned map is wrapped in a CertificateBean and the list is handed to the adapter. getAdapter
 * reads the same type to set the adapter's authorized-person flag, so onCreate must copy the type
 * from the arguments first.
 */
package com.ali.zw.biz.certificate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.certificate.adapter.ShowCertificateAdapter;
import com.ali.zw.biz.certificate.data.CertificateBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShowCertificateFragment extends BaseCertificateFragment {

    /**
     * Key under which newInstance stores the type that onCreate reads back into overrideUserType.
     */
    private static final String ARG_OVERRIDE_TYPE = "override_type";

    // 被强制指定的类型
    private int overrideUserType = -1;

    /**
     * True while a request is outstanding and cleared in both callbacks, so a resume that arrives
     * mid-request is dropped instead of starting a second request.
     */
    private boolean isRequesting = false;

    public static ShowCertificateFragment newInstance(int type) {
        ShowCertificateFragment fragment = new ShowCertificateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_OVERRIDE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            overrideUserType = getArguments().getInt(ARG_OVERRIDE_TYPE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Paging stays off because the whole list comes in one response, and loadMore below does
        // nothing.
        enableLoadingMore(false);
    }

    @Override
    protected void initOrRefresh() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        if (isRequesting) return;

        isRequesting = true;

        // Disposes any earlier subscription before replacing it, so only the latest request can
        // reach the adapter.
        if (mDisposable != null) mDisposable.dispose();
        mDisposable = mPresenter
                .fetchRelationCardList(overrideUserType)
                .subscribe(new Consumer<List<Map<String, String>>>() {
                    @Override
                    public void accept(List<Map<String, String>> list) throws Exception {
                        processResponse(list);
                        loadDataFinished();
                        isRequesting = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadDataFinished();
                        isRequesting = false;
                    }
                });
    }

    @Override
    protected void loadMore() {
        // do nothing
    }

    private void processResponse(List<Map<String, String>> list) {
        // A null list and an empty list are handled alike: the adapter is cleared and the empty
        // view is shown. Otherwise three maps give three beans, in the same order.
        if (list != null && !list.isEmpty()) {
            List<CertificateBean> certificates = new ArrayList<>();
            for (Map<String, String> map : list) {
                CertificateBean certificate = new CertificateBean();
                certificate.map = map;
                certificates.add(certificate);
            }
            ((ShowCertificateAdapter) mAdapter).setData(certificates);
        } else {
            ((ShowCertificateAdapter) mAdapter).clearData();
        }


        showEmptyView(list == null || list.isEmpty());
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        ShowCertificateAdapter adapter = new ShowCertificateAdapter();
        // The flag is true only when AccountHelper.isLegal() is false and the type is 1. With the
        // default of -1 it is always false.
        adapter.setAuthorizedPerson(!AccountHelper.isLegal() && overrideUserType == 1);
        return adapter;
    }
}
