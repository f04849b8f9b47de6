/*
 * Loads news for the news screens from the remote repository and hands each result to the screen
 * that created the controller. Each request first reads the saved city code and passes it along,
 * and list requests ask for pages of PAGE_SIZE items. Success and failure callbacks go through
 * private helpers that cast the stored activity or fragment. A result therefore reaches a screen
 * only when the host is a NewsActivity or NewsFragment. Failures also show the error detail as a
 * toast.
 */
package com.midanor.dtnews.controller;

import android.text.TextUtils;

import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.base.BaseController;
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.NewsInfo;
import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtnews.activity.NewsActivity;
import com.midanor.dtnews.fragment.NewsFragment;

public class NewsController extends BaseController {
    /**
     * Page size for every list request. NewsFragment compares each page's item count with it to
     * decide whether more pages may exist, so a page of exactly 15 keeps load more on.
     */
    public static final int PAGE_SIZE = 15;

    public NewsController(BaseActivity activity) {
        super(activity);
    }

    public NewsController(BaseFragment fragment) {
        super(fragment);
    }

    public void fetchNewsData() {
        // The saved city code, or an empty string when none is stored, is sent with the request.
        String cityCode = SharedPreferencesUtil.getString("city_location","");
        DataRepository.sRemoteNewsDataRepository.fetchNewsData(new ParamInfo<NewsInfo>(false, new IRequestCallback<NewsInfo>() {
            @Override
            public void onFetchSuccess(NewsInfo news) {
                updateView(news);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                Tools.showToast(errorMessage.getErrorDetail());
            }
        }, ""), cityCode);
    }

    public void fetchNewsDataList(String nodeId) {
        // A null or empty node id sends no request, so neither callback runs.
        if (TextUtils.isEmpty(nodeId))
            return;
        String cityCode = SharedPreferencesUtil.getString("city_location","");
        // Always asks for page 1; the fragment's page counter only feeds fetchMoreNewsData.
        DataRepository.sRemoteNewsDataRepository.fetchNewsListWithPage(new ParamInfo<NewsListInfo>(false, new IRequestCallback<NewsListInfo>() {
            @Override
            public void onFetchSuccess(NewsListInfo newsListInfo) {
                setNewsData(newsListInfo);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                Tools.showToast(errorMessage.getErrorDetail());
                // Ends the fragment's pending refresh or load more after the toast.
                setNewsFail();
            }
        }, ""), nodeId, 1, PAGE_SIZE , cityCode);
    }

    /**
     * pageId is the page the fragment expects next, for example 2 after a full first page. Unlike
     * fetchNewsDataList, this sends the request whatever nodeId holds.
     */
    public void fetchMoreNewsData(String nodeId, int pageId) {
        String cityCode = SharedPreferencesUtil.getString("city_location","");
        DataRepository.sRemoteNewsDataRepository.fetchNewsListWithPage(new ParamInfo<NewsListInfo>(false, new IRequestCallback<NewsListInfo>() {
            @Override
            public void onFetchSuccess(NewsListInfo newsListInfo) {
                setMoreNewsData(newsListInfo);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                Tools.showToast(errorMessage.getErrorDetail());
                setNewsFail();
            }
        }, ""), nodeId, pageId, PAGE_SIZE , cityCode);
    }

    private void updateView(NewsInfo newsInfo) {
        // The single-item result is shown only when the host activity is a NewsActivity; otherwise
        // it is dropped.
        if (mBaseActivity instanceof NewsActivity)
            ((NewsActivity) mBaseActivity).updateData(newsInfo);
    }

    private void setNewsData(NewsListInfo newsData) {
        // These three helpers act only when the host fragment is a NewsFragment. For any other
        // host, the list result or failure is dropped after the toast.
        if (mBaseFragment instanceof NewsFragment)
            ((NewsFragment) mBaseFragment).setData(newsData);
    }

    private void setMoreNewsData(NewsListInfo newsData) {
        if (mBaseFragment instanceof NewsFragment)
            ((NewsFragment) mBaseFragment).setMoreData(newsData);
    }

    private void setNewsFail() {
        if (mBaseFragment instanceof NewsFragment)
            ((NewsFragment) mBaseFragment).setDataFail();
    }
}
