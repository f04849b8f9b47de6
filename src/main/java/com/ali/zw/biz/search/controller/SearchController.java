/*
 * Runs the app-wide search: request methods post a parameter map through VolleyRequestUtil, and
 * replies return as CallbackMessages on the EventBus main-thread callback, which routes them by
 * status code to Gson parsers feeding SearchActivity or SearchResultDetailActivity. A successful
 * first-page search or main "more" search stores its keyword in per-user history rows of the User
 * DAO, keyed by a fixed prefix, the user id and the text. isLocked asks for the search lock level,
 * which is turned into a number for SearchActivity. Hosts of other types are skipped by instanceof
 * checks.
 */
package com.ali.zw.biz.search.controller;

import android.text.TextUtils;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.biz.search.activity.SearchResultDetailActivity;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.LockedInfo;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zhengwuwang.bean.WithoutSearchInfo;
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
    public SearchController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * 4396 and 4397 go to the SearchActivity handlers, 213 to the detail list and 224 to the lock
     * parser; -4396, -213 and -224 show the generic failure toast, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        int statusCode = callbackMessage.getmStatusCode();
        switch (statusCode) {
            case 4396:
                setData(callbackMessage);
                break;
            case 213:
                setDetailData(callbackMessage);
                break;
            case 4397:
                setDataMore(callbackMessage);
                break;
            case -4396:
                Tools.showToast(R.string.ask_fail);
                break;
            case -213:
                Tools.showToast(R.string.ask_fail);
                break;
            case -224:
                Tools.showToast(R.string.ask_fail);
                break;
            case 224:
                setLocked(callbackMessage.getmMessage());
                break;
        }
    }

    /**
     * Keying by prefix + userId + text keeps histories per user and makes a repeated keyword
     * replace its row; e.g. user 42 searching "tax" writes id 历史记录42tax. With an empty userId all
     * such rows share the bare prefix.
     */
    private void addLocalHistory(String data) {
        ZhengwuwangApplication
                .getDaoSession()
                .getUserDao()
                .insertOrReplace(new User("历史记录" + AccountHelper.userId + data, data));
    }

    public List<String> getLocalHistories() {
        List<User> users = ZhengwuwangApplication
                .getDaoSession()
                .getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.Id.like("历史记录" + AccountHelper.userId + "%"))
                .list();
        List<String> histories = new ArrayList<>();
        for (User user : users) {
            // The LIKE also matches ids of longer user ids, e.g. user 4 matches 历史记录42tax, so only
            // rows whose id is exactly prefix + userId + data are kept; that row's data "tax"
            // rebuilds 历史记录4tax, which differs.
            if (("历史记录" + AccountHelper.userId + user.getData()).equals(user.getId())) {
                histories.add(user.getData());
            }
        }
        return histories;

    }

    /**
     * Rebuilds the same key as addLocalHistory, so only the current user's row for this exact text
     * is deleted.
     */
    public void deleteLocalHistory(String data) {
        ZhengwuwangApplication
                .getDaoSession()
                .getUserDao()
                .deleteByKey("历史记录" + AccountHelper.userId + data);
    }

    /**
     * Set only by the two search overloads.
     */
    private String mKeyword = "";

    /**
     * Set by mainSearchMore; a 4397 result records it in history.
     */
    private String mMoreKeyword = "";

    /**
     * 全局搜索是否已经上锁
     */
    public void isLocked() {
        // 224 carries the reply to setLocked; -224 shows the failure toast.
        VolleyRequestUtil.RequestGet(ApiConstant.IS_LOCKED_URL, "appSearch", 224, -224);
    }

    /**
     * First-page search: always startNo 0 and size 3, and the word is kept in mKeyword so a
     * successful 4396 reply can store it in history. It differs from the three-argument overload
     * only by the guid entry.
     */
    public void search(String word, String regionCode, String categoryCode, String guid) {
        mKeyword = word;
        Map<String, String> map = new HashMap<>();
        map.put("word", word);
        map.put("regionCode", regionCode);
        map.put("startNo", String.valueOf(0));
        map.put("size", String.valueOf(3));
        map.put("categoryCode", categoryCode);
        // When userId is empty the device UUID is sent as userId instead.
        map.put("userId", AccountHelper.userId.isEmpty() ? DeviceUuidFactory.getUuid(mBaseActivity) : AccountHelper.userId);
        map.put("token", AccountHelper.accessToken);
        map.put("guid", guid);
        // globalRegionCode is sent only when a non-empty city_code is saved in SharedPreferences.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("city_code", ""))) {
            map.put("globalRegionCode", SharedPreferencesUtil.getString("city_code", ""));
        }
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SEARCH_APPLICATION_URL, "appSearch", map, 4396, -4396);
    }

    /**
     * Same request as above, without a guid entry.
     */
    public void search(String word, String regionCode, String categoryCode) {
        mKeyword = word;
        Map<String, String> map = new HashMap<>();
        map.put("word", word);
        map.put("regionCode", regionCode);
        map.put("startNo", String.valueOf(0));
        map.put("size", String.valueOf(3));
        map.put("categoryCode", categoryCode);
        map.put("userId", AccountHelper.userId.isEmpty() ? DeviceUuidFactory.getUuid(mBaseActivity) : AccountHelper.userId);
        map.put("token", AccountHelper.accessToken);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("city_code", ""))) {
            map.put("globalRegionCode", SharedPreferencesUtil.getString("city_code", ""));
        }
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SEARCH_APPLICATION_URL, "appSearch", map, 4396, -4396);
    }


    /**
     * startNo and size are sent as given; mKeyword is left untouched, so these results never enter
     * history.
     */
    public void searchMore(String word, String regionCode, String categoryCode, int startNo, int size) {
        Map<String, String> map = new HashMap<>();
        map.put("word", word);
        map.put("regionCode", regionCode);
        map.put("categoryCode", categoryCode);
        map.put("startNo", String.valueOf(startNo));
        map.put("size", String.valueOf(size));
        map.put("userId", AccountHelper.userId.isEmpty() ? DeviceUuidFactory.getUuid(mBaseActivity) : AccountHelper.userId);
        map.put("token", AccountHelper.accessToken);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("city_code", ""))) {
            map.put("globalRegionCode", SharedPreferencesUtil.getString("city_code", ""));
        }
        // Tagged appSearch_more; 213 routes the reply to setDetailData.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SEARCH_APPLICATION_DETAIL_URL, "appSearch_more", map, 213, -213);
    }

    /**
     * Same endpoint and parameters as searchMore, but success returns as 4397 to SearchActivity
     * and the word is kept in mMoreKeyword for history.
     */
    public void mainSearchMore(String word, String regionCode, String categoryCode, int startNo, int size) {
        mMoreKeyword = word;
        Map<String, String> map = new HashMap<>();
        map.put("word", word);
        map.put("regionCode", regionCode);
        map.put("categoryCode", categoryCode);
        map.put("startNo", String.valueOf(startNo));
        map.put("size", String.valueOf(size));
        map.put("userId", AccountHelper.userId.isEmpty() ? DeviceUuidFactory.getUuid(mBaseActivity) : AccountHelper.userId);
        map.put("token", AccountHelper.accessToken);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("city_code", ""))) {
            map.put("globalRegionCode", SharedPreferencesUtil.getString("city_code", ""));
        }
        // Failure reuses -4396, so it shows the same toast as a failed first-page search.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SEARCH_APPLICATION_DETAIL_URL, "appSearch_more", map, 4397, -4396);
    }

    /**
     * Maps the lock level to an int: province 1, city 2, district 3, town 4, village 5, any other
     * value 0; an unsuccessful reply does nothing.
     */
    private void setLocked(String data) {
        LockedInfo lockedInfo = new Gson().fromJson(data, LockedInfo.class);
        if (lockedInfo.isSuccess()) {
            String locked = lockedInfo.getData().getLocked();
            int lockedType = 0;
            switch (locked) {
                case "district":
                    lockedType = 3;
                    break;
                case "province":
                    lockedType = 1;
                    break;
                case "city":
                    lockedType = 2;
                    break;
                case "town":
                    lockedType = 4;
                    break;
                case "village":
                    lockedType = 5;
                    break;
            }
            if (mBaseActivity instanceof SearchActivity) {
                ((SearchActivity) mBaseActivity).setLocked(lockedType);
            }
        }
    }

    /**
     * Handles 4396: on success a non-empty keyword is stored before results reach SearchActivity;
     * a reported failure toasts errInfo(1, error detail).
     */
    private void setData(CallbackMessage callbackMessage) {
        Gson gson = new Gson();
        try {
            SearchInfo searchInfo = gson.fromJson(callbackMessage.getmMessage(), SearchInfo.class);
            if (searchInfo.isSuccess()) {
                if (!TextUtils.isEmpty(mKeyword)) {
                    addLocalHistory(mKeyword);
                }

                if (mBaseActivity instanceof SearchActivity) {
                    ((SearchActivity) mBaseActivity).getSearchResult(searchInfo);
                }
            } else {
                Tools.showToast(errInfo(1, searchInfo.getErrorDetail()));
            }
        } catch (JsonSyntaxException e) {
            // A reply that does not fit SearchInfo is reparsed as WithoutSearchInfo, and its data
            // description is shown as a toast.
            WithoutSearchInfo withoutSearchInfo = gson.fromJson(callbackMessage.getmMessage(), WithoutSearchInfo.class);
            Tools.showToast(withoutSearchInfo.getData().getDescription());
        }
    }

    /**
     * Handles 4397 like setData but stores mMoreKeyword and calls getSearchRelultMore.
     */
    private void setDataMore(CallbackMessage callbackMessage) {
        Gson gson = new Gson();
        try {
            SearchInfo searchInfo = gson.fromJson(callbackMessage.getmMessage(), SearchInfo.class);
            if (searchInfo.isSuccess()) {
                if (!TextUtils.isEmpty(mMoreKeyword)) {
                    addLocalHistory(mMoreKeyword);
                }
                if (mBaseActivity instanceof SearchActivity) {
                    ((SearchActivity) mBaseActivity).getSearchRelultMore(searchInfo);
                }
            } else {
                Tools.showToast(errInfo(1, searchInfo.getErrorDetail()));
            }
        } catch (JsonSyntaxException e) {
            WithoutSearchInfo withoutSearchInfo = gson.fromJson(callbackMessage.getmMessage(), WithoutSearchInfo.class);
            Tools.showToast(withoutSearchInfo.getData().getDescription());
        }

    }

    /**
     * Handles 213 for SearchResultDetailActivity; an unsuccessful reply is dropped without a toast
     * and stores no history.
     */
    private void setDetailData(CallbackMessage callbackMessage) {
        Gson gson = new Gson();
        try {
            SearchInfo searchInfo = gson.fromJson(callbackMessage.getmMessage(), SearchInfo.class);
            if (searchInfo.isSuccess()) {
                if (mBaseActivity instanceof SearchResultDetailActivity) {
                    ((SearchResultDetailActivity) mBaseActivity).getSearchResultList(searchInfo);
                }
            }
        } catch (JsonSyntaxException e) {
            WithoutSearchInfo withoutSearchInfo = gson.fromJson(callbackMessage.getmMessage(), WithoutSearchInfo.class);
            Tools.showToast(withoutSearchInfo.getData().getDescription());
        }
    }
}
