/*
 * Runs keyword searches for the search screens and keeps a per-user search history in the local
 * DAO table. search(), searchMore() and mainSearchMore() all post to the same searchAtgV2 endpoint
 * and differ in paging and reply code: 4396 goes to setData, 4397 goes to setDataMore, and 213
 * goes to setDetailData. Only the first two record the keyword in history. isLocked() fetches the
 * locked region level, which setLocked turns into a number for SearchActivity. Results reach the
 * activity only when it is the matching type.
 */
package com.midanor.zhengwuwang.controller;

import android.text.TextUtils;

import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.activity.SearchResultDetailActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.LockedInfo;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zhengwuwang.bean.WithoutSearchInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.DeviceUuidFactory;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchController extends BaseController {
    /**
     * Holds the last keyword sent by search().
     */
    private String mKeyword = "";

    /**
     * Holds the last keyword sent by mainSearchMore(); setDataMore records it in history.
     */
    private String mMoreKeyword = "";

    public SearchController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    private void addLocalHistory(String keyword) {
        // The key is the fixed prefix plus userId plus keyword, and the data is the keyword.
        // insertOrReplace therefore means repeating a keyword replaces its row instead of adding a
        // second one. With an empty userId, the key is just the prefix plus the keyword.
        ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("历史记录" + AccountHelper.userId + keyword, keyword));
    }

    public List<String> getLocalHistories() {
        // LIKE on the prefix plus user id also matches users whose id starts with the same
        // characters, so only records whose key is exactly this user's are kept. Order follows
        // the DAO query with no explicit sort.
        List<User> results = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Id.like("历史记录" + AccountHelper.userId + "%")).list();
        List<String> histories = new ArrayList<>();
        for (User item : results) {
            if (("历史记录" + AccountHelper.userId + item.getData()).equals(item.getId())) {
                histories.add(item.getData());
            }
        }
        return histories;
    }

    public void deleteLocalHistory(String keyword) {
        // Builds the same composed key as addLocalHistory using the current userId, so rows saved
        // under a different user are not reached.
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey("历史记录" + AccountHelper.userId + keyword);
    }

    public void isLocked() {
        VolleyRequestUtil.RequestGet(com.eldero.android.zhejiang.activity.BuildConfig.BASE_SEARCH_URL + "api/v1/appSearch/lockedRegion", "appSearch", 224, -224);
    }

    /**
     * 搜索页面搜索
     *
     * @param word       搜索字段
     * @param regionCode 当前页面region
     * @param scope      搜索范围
     */
    public void search(String word, String regionCode, String scope) {
        // Kept for setData, which adds it to history only after a successful reply. If search()
        // runs again before the first reply arrives, the newer word is the one recorded.
        mKeyword = word;
        String url = com.eldero.android.zhejiang.activity.BuildConfig.BASE_SEARCH_URL + "api/v2/appSearch/searchAtgV2";
        Map<String, String> params = new HashMap<>();
        params.put("word", word);
        params.put("regionCode", regionCode);
        // The first page is fixed at startNo 0 and size 3.
        params.put("startNo", String.valueOf(0));
        params.put("size", String.valueOf(3));
        params.put("categoryCode", scope);
        // When userId is empty, the device UUID is sent in its place.
        params.put("userId", AccountHelper.userId.isEmpty() ? DeviceUuidFactory.getUuid(mBaseActivity) : AccountHelper.userId);
        params.put("token", AccountHelper.accessToken);
        // globalRegionCode is added only when a non-empty city_code is stored in shared
        // preferences.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("city_code", ""))) {
            params.put("globalRegionCode", SharedPreferencesUtil.getString("city_code", ""));
        }
        VolleyRequestUtil.RequestPostJsonString(url, "appSearch", params, 4396, -4396);
    }

    /**
     * 搜索更多
     *
     * @param word       搜索字段
     * @param regionCode 当前页面region
     * @param scope      搜索范围
     */
    public void searchMore(String word, String regionCode, String scope, int startNo, int size) {
        // Unlike the other two searches, this one sets neither mKeyword nor mMoreKeyword. Its
        // reply on code 213 goes to setDetailData, which never records history.
        Map<String, String> params = new HashMap<>();
        params.put("word", word);
        params.put("regionCode", regionCode);
        params.put("categoryCode", scope);
        params.put("startNo", String.valueOf(startNo));
        params.put("size", String.valueOf(size));
        params.put("userId", AccountHelper.userId.isEmpty() ? DeviceUuidFactory.getUuid(mBaseActivity) : AccountHelper.userId);
        params.put("token", AccountHelper.accessToken);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("city_code", ""))) {
            params.put("globalRegionCode", SharedPreferencesUtil.getString("city_code", ""));
        }
        VolleyRequestUtil.RequestPostJsonString(com.eldero.android.zhejiang.activity.BuildConfig.BASE_SEARCH_URL + "api/v2/appSearch/searchAtgV2", "appSearch_more", params, 213, -213);
    }

    /**
     * 首页搜索更多
     */
    public void mainSearchMore(String word, String regionCode, String categoryCode, int startNo, int size) {
        mMoreKeyword = word;
        Map<String, String> params = new HashMap<>();
        params.put("word", word);
        params.put("regionCode", regionCode);
        params.put("categoryCode", categoryCode);
        params.put("startNo", String.valueOf(startNo));
        params.put("size", String.valueOf(size));
        params.put("userId", AccountHelper.userId.isEmpty() ? DeviceUuidFactory.getUuid(mBaseActivity) : AccountHelper.userId);
        params.put("token", AccountHelper.accessToken);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("city_code", ""))) {
            params.put("globalRegionCode", SharedPreferencesUtil.getString("city_code", ""));
        }
        // Success arrives on 4397, but failure reuses -4396. A failed load-more therefore shows
        // the same ask_fail toast as a failed first search.
        VolleyRequestUtil.RequestPostJsonString(com.eldero.android.zhejiang.activity.BuildConfig.BASE_SEARCH_URL + "api/v2/appSearch/searchAtgV2", "appSearch_more", params, 4397, -4396);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 224:
                setLocked(message.getmMessage());
                break;
            case -224:
                Tools.showToast(R.string.ask_fail);
                break;
            case 4396:
                setData(message);
                break;

            case -4396:
                Tools.showToast(R.string.ask_fail);
                break;
            case 4397:
                setDataMore(message);
                break;
            case 213:
                setDetailData(message);
                break;
            case -213:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setLocked(String data) {
        Gson gson = new Gson();
        LockedInfo info = gson.fromJson(data, LockedInfo.class);
        if (info.isSuccess()) {

            int type = 0;
            // Maps the level string to 0 through 5, in the order "", province, city, district,
            // town, village. Any other string keeps the initial 0, the same as an empty one.
            switch (info.getData().getLocked()) {
                case "":
                    type = 0;
                    break;
                case "province":
                    type = 1;
                    break;
                case "city":
                    type = 2;
                    break;
                case "district":
                    type = 3;
                    break;
                case "town":
                    type = 4;
                    break;
                case "village":
                    type = 5;
                    break;
            }
            if (mBaseActivity instanceof SearchActivity) {
                ((SearchActivity) mBaseActivity).setLocked(type);
            }
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        try {
            SearchInfo searchApplicationInfo = gson.fromJson(message.getmMessage(), SearchInfo.class);
            if (searchApplicationInfo.isSuccess()) {
                if (!TextUtils.isEmpty(mKeyword)) {
                    addLocalHistory(mKeyword);
                }

                if (mBaseActivity instanceof SearchActivity) {
                    ((SearchActivity) mBaseActivity).getSearchResult(searchApplicationInfo);
                }
            } else {
                Tools.showToast(this.errInfo(1, searchApplicationInfo.getErrorDetail()));
            }

        } catch (JsonSyntaxException e) {
            // When the body does not fit SearchInfo, Gson throws JsonSyntaxException. The same
            // body is then parsed as WithoutSearchInfo, and its data description is shown as a
            // toast.
            WithoutSearchInfo info = gson.fromJson(message.getmMessage(), WithoutSearchInfo.class);
            Tools.showToast(info.getData().getDescription());
        }
    }

    private void setDataMore(CallbackMessage message) {
        Gson gson = new Gson();
        try {
            SearchInfo searchApplicationInfo = gson.fromJson(message.getmMessage(), SearchInfo.class);
            if (searchApplicationInfo.isSuccess()) {
                if (!TextUtils.isEmpty(mMoreKeyword)) {
                    addLocalHistory(mMoreKeyword);
                }

                if (mBaseActivity instanceof SearchActivity) {
                    ((SearchActivity) mBaseActivity).getSearchRelultMore(searchApplicationInfo);
                }

            } else {
                Tools.showToast(this.errInfo(1, searchApplicationInfo.getErrorDetail()));
            }

        } catch (JsonSyntaxException e) {
            WithoutSearchInfo info = gson.fromJson(message.getmMessage(), WithoutSearchInfo.class);
            Tools.showToast(info.getData().getDescription());
        }
    }

    private void setDetailData(CallbackMessage message) {
        Gson gson = new Gson();
        try {
            SearchInfo searchApplicationInfo = gson.fromJson(message.getmMessage(), SearchInfo.class);
            // A non-success reply here shows nothing, unlike setData and setDataMore, which both
            // toast the error.
            if (searchApplicationInfo.isSuccess()) {
                if (mBaseActivity instanceof SearchResultDetailActivity) {
                    ((SearchResultDetailActivity) mBaseActivity).getSearchResultList(searchApplicationInfo);
                }

            }
        } catch (JsonSyntaxException e) {
            WithoutSearchInfo info = gson.fromJson(message.getmMessage(), WithoutSearchInfo.class);
            Tools.showToast(info.getData().getDescription());
        }
    }
}
