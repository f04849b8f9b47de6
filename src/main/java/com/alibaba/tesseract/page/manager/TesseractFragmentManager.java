/*
 * Wraps one BaseTesseractFragment, created when the manager is built, and forwards each
 * configuration call to it. createFragment sets the page name, request URL and optional header and
 * bottom views on that same instance and returns it, so every other setting made through this
 * manager applies to the returned fragment. The shorter createFragment overloads pass null for the
 * views they leave out.
 */
package com.alibaba.tesseract.page.manager;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;
import com.alibaba.tesseract.page.inter.ILifecycleCallback;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;
import com.alibaba.tesseract.page.inter.ITesseractFragment;

import java.util.Map;

public final class TesseractFragmentManager implements ITesseractFragment {

    /**
     * Only assigned in the constructor, so each manager owns exactly one fragment for its
     * lifetime.
     */
    private BaseTesseractFragment mFragment ;
    public TesseractFragmentManager() {
        mFragment = new BaseTesseractFragment();
    }


    @Override
    public void refresh() {
        if (mFragment != null) {
            mFragment.refresh();
        }
    }

    @Override
    public void refresh(JSONObject refreshParam) {
        if (mFragment != null) {
            mFragment.refresh(refreshParam);
        }
    }

    @Override
    public void loadMore(JSONObject loadMoreParam) {
        if (mFragment != null) {
            mFragment.loadMore(loadMoreParam);
        }
    }

    @Override
    public void registerLoadMoreListener(ILoadMoreListener listener) {
        if (mFragment != null) {
            mFragment.setLoadMoreListener(listener);
        }
    }

    @Override
    public void registerRefreshListener(IRefreshListener listener) {
        if (mFragment != null) {
            mFragment.setRefreshListener(listener);
        }
    }


    @Override
    public void setEnablePullRefresh(boolean enable) {
        if (mFragment != null) {
            mFragment.setEnablePullRefresh(enable);
        }
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        if (mFragment != null) {
            mFragment.setEnableLoadMore(enable);
        }
    }

    @Override
    public void setEventSubscriberMap(Map<String, ISubscriber> subscriberMap) {
        if (mFragment != null){
            mFragment.setEventSubscriberMap(subscriberMap);
        }
    }

    @Override
    public void setRequestHeader(Map<String, String> headMap) {
        if (mFragment != null) {
            mFragment.setRequestHeader(headMap);
        }
    }

    @Override
    public void registerLifecycle(ILifecycleCallback listener) {
        if (mFragment != null) {
            mFragment.registerLifecycle(listener);
        }
    }

    @Override
    public void hideHeaderView(boolean hide) {
        if (mFragment != null) {
            mFragment.hideHeaderView(hide);
        }
    }

    @Override
    public Fragment createFragment(String pageName, String requestUrl) {
        return     createFragment(pageName,requestUrl,null,null);
    }

    @Override
    public Fragment createFragment(String pageName, String requestUrl, View headerView) {
        return     createFragment(pageName,requestUrl,headerView,null);
    }

    @Override
    public Fragment createFragment(String pageName, String requestUrl, View headerView, View bottomView) {
        // Calling again reconfigures and returns the same fragment instance rather than building a
        // new one; null views are passed through as given.
        mFragment.setPageName(pageName);
        mFragment.setRequestUrl(requestUrl);
        mFragment.setHeaderView(headerView);
        mFragment.setBottomView(bottomView);
        return mFragment;
    }

    @Override
    public void enablePageCache() {
        if (mFragment != null) {
            mFragment.enableCache();
        }
    }

    @Override
    public void mgopRequestNeedLogin(boolean needLogin) {
        if(mFragment!= null){
            mFragment.mgopRequestNeedLogin(needLogin);
        }
    }



    @Override
    public void setMultiPageRequestApi(String multiPageRequestApi) {
        if (mFragment != null) {
            mFragment.setMultiPageRequestUrl(multiPageRequestApi);
        }
    }

    @Override
    public void setPageBackgroundCorlor(String color) {
        if (mFragment != null) {
            mFragment.setPageBackgroundColor(color);
        }
    }
}
