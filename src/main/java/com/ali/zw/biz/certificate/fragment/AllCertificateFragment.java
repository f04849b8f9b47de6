/*
 * Loads the user's certificates from CertificatePresenter one page at a time, with 100 groups per
 * page. It turns each server entry into a CertificateGroupBean of CertificateBeans and puts them
 * into AllCertificateAdapter. The first load and each refresh replace the data, and load-more
 * appends to it. Paging state and the live subscription come from BaseCertificateFragment, which
 * bumps or resets mPageNum before calling loadMore or initOrRefresh.
 */
package com.ali.zw.biz.certificate.fragment;

import android.support.v7.widget.RecyclerView;

import com.ali.zw.biz.certificate.adapter.AllCertificateAdapter;
import com.ali.zw.biz.certificate.data.CardBannerInfo;
import com.ali.zw.biz.certificate.data.CertificateBean;
import com.ali.zw.biz.certificate.data.CertificateGroupBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 显示所有证件
 */
public class AllCertificateFragment extends BaseCertificateFragment {

    public AllCertificateFragment() {
        // Replaces the base page size of 20; processResponse also uses this value to decide
        // whether another page may exist.
        mPageSize = 100;
    }

    public static AllCertificateFragment newInstance() {
        return new AllCertificateFragment();
    }

    @Override
    protected void loadMore() {
        // mPageNum has already been increased by the base load-more listener.
        loadData(mPageNum, mPageSize, true);
    }

    @Override
    protected void initOrRefresh() {
        loadData(mPageNum, mPageSize, false);
    }

    private void loadData(int pageNum, int pageSize, boolean append) {
        // Only one request is live at a time, so a refresh started during a load-more cancels it
        // and a stale page cannot land after the new first page.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.getCardList(pageNum, pageSize)
                .subscribe(new Consumer<List<CardBannerInfo.DataBean.CardBagVOListBean>>() {
                    @Override
                    public void accept(List<CardBannerInfo.DataBean.CardBagVOListBean> cardBagVOListBeans) throws Exception {
                        processResponse(cardBagVOListBeans, append);
                        loadDataFinished();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the spinners stop and a failed load-more's page is asked again
                        // next time. The list and the load-more state are left as they were.
                        if (append) {
                            mPageNum--;
                        }
                        loadDataFinished();
                    }
                });
    }

    private void processResponse(List<CardBannerInfo.DataBean.CardBagVOListBean> response, boolean append) {
        // Load-more stays on only after a full page: with mPageSize 100, 100 entries keep it on,
        // while 37 entries, null or an empty list turn it off.
        enableLoadingMore(response != null && response.size() >= mPageSize);
        if (response != null && !response.isEmpty()) {
            List<CertificateGroupBean> groupBeans = new ArrayList<>();
            for (CardBannerInfo.DataBean.CardBagVOListBean item : response) {
                // Null entries are skipped, but a group whose card list is null or empty is still
                // added, with itemList left null.
                if (item == null) {
                    continue;
                }
                CertificateGroupBean groupBean = new CertificateGroupBean();
                groupBean.groupName = item.getGroupName();
                //设置item
                List<Map<String, String>> cardComList = item.getCardComList();
                if (cardComList != null && !cardComList.isEmpty()) {
                    List<CertificateBean> itemList = new ArrayList<>();
                    for (Map<String, String> tempCard : cardComList) {
                        if (tempCard == null) {
                            continue;
                        }
                        CertificateBean bean = new CertificateBean();
                        bean.map = tempCard;
                        itemList.add(bean);
                    }
                    groupBean.itemList = itemList;
                }
                groupBeans.add(groupBean);
            }
            if (append) {
                ((AllCertificateAdapter) mAdapter).appendData(groupBeans);
            } else {
                ((AllCertificateAdapter) mAdapter).setData(groupBeans);
            }
        }
        // The empty view shows only when a first load or refresh returns nothing. An empty
        // load-more hides it and keeps the rows already shown, and neither empty case changes the
        // adapter.
        boolean emptyViewVisible = !append && (response == null || response.isEmpty());
        showEmptyView(emptyViewVisible);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new AllCertificateAdapter();
    }
}
