/*
 * Drives the search and subscription screens by building request bodies, calling the remote search
 * and subscribe repositories, and sending results back to whichever activity owns the controller.
 * Each callback first dismisses the loading dialog and then forwards data to SearchActivity or
 * SearchCategoryActivity, using instanceof checks, so one controller serves both screens.
 * Subscriptions are kept as a single JSON list in the local cache table. That list is re-read,
 * changed and written back only after the server confirms a subscribe or unsubscribe. Each write
 * then tells the activity to refresh its subscription views.
 */
package com.midanor.dtsearch.controller;

import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.base.BaseController;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.SearchHotWordsInfo;
import com.midanor.dtdataengine.bean.SearchInfo;
import com.midanor.dtdataengine.body.CommitHotWord;
import com.midanor.dtdataengine.body.SearchBody;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.local.entity.CacheData;
import com.midanor.dtdataengine.local.greendao.CacheDataDao;
import com.midanor.dtsearch.activity.SearchActivity;
import com.midanor.dtsearch.activity.SearchCategoryActivity;
import com.midanor.dtview.bean.SubscribeInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchController extends BaseController {
    /**
     * Key of the single cache row holding the whole subscription list as JSON.
     */
    public static final String SUBSCRIBE_SERVICE_DATA = "subscribe_service_data";

    public SearchController(BaseActivity activity) {
        super(activity);
    }

    /**
     * First-page search over the four fixed categories, with results shown through SearchActivity.
     */
    public void search(final String word, String regionCode, int size) {
        showDialog();

        // The hot-word report is sent before the search, and nothing waits on it or reports its
        // outcome; the user id falls back to an empty string.
        CommitHotWord hotWord=new CommitHotWord();
        hotWord.setWord(word);
        hotWord.setRegionCode(regionCode);
        hotWord.setUserId(SharedPreferencesUtil.getString("user_id",""));
        uploadHotWords(hotWord);

        SearchBody searchBody=new SearchBody();
        searchBody.setWord(word);
        searchBody.setRegionCode(regionCode);
        // Always starts at offset "0", so this overload never pages.
        searchBody.setStartNo("0");
        searchBody.setSize(size+"");
        searchBody.setCategoryCode("01,02,03,04");

        DataRepository.sRemoteSearchDataRepository.search(searchBody, new IRequestCallback<SearchInfo>() {
            @Override
            public void onFetchSuccess(SearchInfo searchInfo) {
                dismissDialog();
                setSearchResult(searchInfo);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                dismissDialog();
                Tools.showToast(errorMessage.getErrorDetail());
            }
        });
    }

    /**
     * Paged search for one set of categories. A page of 0 replaces the list and a page above 0
     * appends to it. For a negative page, neither branch runs on success.
     */
    public void search(String word,String regionCode,int size,final int page,String categorys){
        showDialog();
        SearchBody searchBody=new SearchBody();
        searchBody.setWord(word);
        searchBody.setSize(size+"");
        searchBody.setStartNo(page+"");
        searchBody.setRegionCode(regionCode);
        searchBody.setCategoryCode(categorys);
        DataRepository.sRemoteSearchDataRepository.search(searchBody, new IRequestCallback<SearchInfo>() {
            @Override
            public void onFetchSuccess(SearchInfo searchInfo) {
                dismissDialog();
                // Load-more path, which ends the activity's loading state before appending, so the
                // list stops waiting even when the appended data is empty.
                if(page>0){
                    if(mBaseActivity instanceof SearchCategoryActivity){
                        ((SearchCategoryActivity)mBaseActivity).loadMoreFinish();
                    }
                    loadMoreAppData(searchInfo);
                }
                if(page==0){
                    setAppSearchResult(searchInfo);
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                dismissDialog();
                Tools.showToast(errorMessage.getErrorDetail());

                // On failure, only load-more needs its pending state cleared, because a first page
                // has nothing to end beyond the dialog.
                if(page>0){
                    if(mBaseActivity instanceof SearchCategoryActivity){
                        ((SearchCategoryActivity)mBaseActivity).loadMoreFinish();
                    }
                }
            }
        });
    }

    /**
     * Errors are ignored here, so a failed fetch leaves the hot-word area as it was.
     */
    public void searchHotWords(String regionCode){
        DataRepository.sRemoteSearchDataRepository.searchHotWords(regionCode, new IRequestCallback<SearchHotWordsInfo>() {
            @Override
            public void onFetchSuccess(SearchHotWordsInfo searchHotWordsInfo) {
                setHotWord(searchHotWordsInfo);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
            }
        });
    }

    /**
     * Result and error are both discarded by design of the empty callbacks.
     */
    public void uploadHotWords(CommitHotWord hotWord){
        DataRepository.sRemoteSearchDataRepository.commitHotWord(hotWord, new IRequestCallback<CommonInfo>() {
            @Override
            public void onFetchSuccess(CommonInfo commonInfo) {
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
            }
        });
    }

    public void subscribeService(final SubscribeInfo subscribeInfo) {
        // The limit is checked against the local cache, not the server. With 7 cached entries the
        // request is never sent and only a toast appears.
        if (getDataFromDatabase().size() >= 7) {
            Tools.showToast("最多支持订阅7个应用");
            return;
        }
        showDialog();
        // The token defaults to an empty string when no login value is stored.
        String token = SharedPreferencesUtil.getString("access_token", "");
        DataRepository.sRemoteSubscribeDataRepository.addSubscribeService(token, subscribeInfo.getServiceId() + "", subscribeInfo.getImgUrl(), new IRequestCallback<CommonInfo>() {
            @Override
            public void onFetchSuccess(CommonInfo commonInfo) {
                dismissDialog();
                // The local list is only updated after the server accepts, so a failed request
                // leaves the cache unchanged.
                addServiceData(subscribeInfo);
                Tools.showToast("订阅成功");
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                dismissDialog();
                Tools.showToast(errorMessage.getErrorDetail());
            }
        });
    }

    public void unsubscribeService(final int serviceId) {
        showDialog();
        String token = SharedPreferencesUtil.getString("access_token", "");
        DataRepository.sRemoteSubscribeDataRepository.deleteSubscribeService(token, "" + serviceId, new IRequestCallback<CommonInfo>() {
            @Override
            public void onFetchSuccess(CommonInfo commonInfo) {
                dismissDialog();
                // Removes the entry locally only after the server has confirmed the deletion.
                deleteServiceData(serviceId);
                Tools.showToast("取消订阅成功");
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                dismissDialog();
                Tools.showToast(errorMessage.getErrorDetail());
            }
        });
    }

    /**
     * Read-modify-write of the whole list. A service already present is appended again, because
     * nothing checks for duplicates.
     */
    private void addServiceData(SubscribeInfo info) {
        List<SubscribeInfo> data = getDataFromDatabase();
        data.add(info);
        saveData2Database(data);
    }

    private void deleteServiceData(int serviceId) {
        List<SubscribeInfo> data = getDataFromDatabase();
        // Only the first entry with a matching id is removed. If no entry matches, the list is
        // saved back unchanged, which still triggers an activity refresh.
        for (int i = 0; i < data.size(); i++) {
            if (serviceId == data.get(i).getServiceId()) {
                data.remove(i);
                break;
            }
        }
        saveData2Database(data);
    }

    private void saveData2Database(List<SubscribeInfo> data) {
        // insertOrReplace on the fixed key keeps exactly one row, overwriting the previous list
        // each time.
        CacheData cacheData = new CacheData(SUBSCRIBE_SERVICE_DATA, new Gson().toJson(data));
        DataRepository.sDaoSession.getCacheDataDao().insertOrReplace(cacheData);
        // Both checks run, so the activity is refreshed after every save, whichever screen it is.
        if (mBaseActivity instanceof SearchActivity) {
            ((SearchActivity) mBaseActivity).updateSubscribeData();
        }
        if (mBaseActivity instanceof SearchCategoryActivity) {
            ((SearchCategoryActivity) mBaseActivity).updateSubscribeData();
        }
    }

    /**
     * Looks up the cache row by its id key; forCurrentThread gives a query instance usable on the
     * calling thread.
     */
    private List<SubscribeInfo> getDataFromDatabase() {
        CacheData cacheData = DataRepository.sDaoSession.getCacheDataDao().queryBuilder().where(CacheDataDao.Properties.Id.eq(SUBSCRIBE_SERVICE_DATA)).build().forCurrentThread().unique();
        Type listType = new TypeToken<List<SubscribeInfo>>() {
        }.getType();
        // Returns a fresh empty list when the row or its data is missing, so callers can add to it
        // without null checks.
        return cacheData == null || cacheData.getData() == null ? new ArrayList<SubscribeInfo>() : new Gson().fromJson(cacheData.getData(), listType);
    }

    private void setSearchResult(SearchInfo searchInfo){
        if(mBaseActivity instanceof SearchActivity){
            ((SearchActivity)mBaseActivity).initRecycleView(searchInfo);
        }
    }

    private void setAppSearchResult(SearchInfo searchInfo){
        if(mBaseActivity instanceof SearchCategoryActivity){
            ((SearchCategoryActivity) mBaseActivity).initRecycleView(searchInfo.getData());
        }
    }

    private void loadMoreAppData(SearchInfo searchInfo){
        if(searchInfo.getData() != null && searchInfo.getData().getResults() != null){
            if(mBaseActivity instanceof SearchCategoryActivity){
                ((SearchCategoryActivity) mBaseActivity).loadMore(searchInfo.getData());
            }
        }
    }

    /**
     * With data, the first hot word becomes the search hint and the comma list becomes chips.
     * Without data, the search history is shown instead.
     */
    private void setHotWord(SearchHotWordsInfo searchHotWordsInfo){
        if(searchHotWordsInfo.getData() != null){
            String hint = searchHotWordsInfo.getData().getHotWordFirst();
            String[] hotWords = cleanHotWords(searchHotWordsInfo.getData().getHotWordList());
            if(mBaseActivity instanceof SearchActivity){
                ((SearchActivity) mBaseActivity).initHotWords(hint,hotWords);
            }
        }else {
            if(mBaseActivity instanceof SearchActivity){
                ((SearchActivity)mBaseActivity).initHistory();
            }
        }
    }

    /**
     * Plain String.split: "a,,b" gives ["a", "", "b"], and trailing empties are dropped, so "a,b,"
     * gives ["a", "b"].
     */
    private String[] cleanHotWords(String commaSeparatedString){
        return commaSeparatedString.split(",");

    }
}
