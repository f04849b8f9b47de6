/*
 * Handles the current user, login and favourites. User and bookmark rows live in the xUtils
 * database opened in the constructor. getUser and haveUserInfo read the user table, and deleteUser
 * clears it. Login, profile, password, count and ticket requests go through NetRequestOnThread
 * with BaseConfig codes, and onSuccess forwards the raw JSON string to the handler under the same
 * code. Favourites use xUtils HTTP directly. getCollection reads local bookmarks, or starts
 * UserRequestThread when there are none. That thread's UserCallback2 refills the bookmark table
 * without notifying the handler. Adding and cancelling a favourite post a message carrying only
 * the code.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;
import com.eldero.android.platform.utils.httpRequest.NetRequestOnThread;
import com.eldero.android.zhejiang.application.model.dataparser.ParserPublic;
import com.eldero.android.zhejiang.application.model.entity.BookmarkEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @name 用户业务处理类
 */

public class UserBlf implements NetRequestListener {

    private Handler mHandler;
    private Context mContext;

    /**
     * Used by the local queries and by the static callbacks, which reach it through their UserBlf
     * reference.
     */
    private DbManager db;
    private DbManager.DaoConfig dbconfig;

    private String userid;
    private int page;
    private String loginpass;

    public UserBlf(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;

        // Same database name and version 11 as QuanliListBlf, so both open the same database.
        dbconfig = new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME)
                .setDbVersion(11).setAllowTransaction(true).setDbUpgradeListener(null);
        try {
        	db = x.getDb(dbconfig);
        } catch (DbException e) {
        	e.printStackTrace();
        }
    }

    /**
     * 是否已有用户信息
     */
    public boolean haveUserInfo() {
        boolean isHaveUser = false;
        try {
            // limit(1) fetches at most one row, which is enough to answer yes or no.
            List<UserEntity> userList = db.selector(UserEntity.class).limit(1).findAll();
            if (userList != null && userList.size() > 0) {
                isHaveUser = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return isHaveUser;
    }


    /**
     * 获取用户信息
     */
    public UserEntity getUser() {
        UserEntity user = null;
        try {
            // Loads all rows and returns the first one. It returns null when the table is empty or
            // the query throws.
            List<UserEntity> list = db.selector(UserEntity.class).findAll();
            if (list != null && list.size() > 0) {
                user = list.get(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }


    /**
     * 退出用户 删除缓存信息
     */
    public void deleteUser() {
        try {
            // Deletes every UserEntity row, not just one.
            db.delete(UserEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //==========================固安相关=======================//

    public void requestDosCount(String webId) {
        String requestURl = BaseRequestUrl.getInstance().getDosCount(webId);
        // Each request method from here on passes its BaseConfig code. onSuccess sends that same
        // code as what, with the JSON string as obj.
        NetRequestOnThread.getRequestOnThread(requestURl, BaseConfig.REQUEST_DOSCOUNT, this);
    }


    //个人修改用户信息
    public void modifyUserInfo(String token, String name, String sex, String age, String phone, String address) {
        String requestUrl = BaseRequestUrl.getInstance().getModifyUserInfo(token, name, sex, age, phone, address);
        LogUtil.i("requestModifyUserInfo+requestUrl===" + requestUrl);
        NetRequestOnThread.getRequestOnThread(requestUrl, BaseConfig.REQUEST_MODIFY_USERINFO, this);
    }

    //密码修改 验证
    public void requestPwdCheck(String userid) {
        String requestUrl = BaseRequestUrl.getInstance().getPwdCheck(userid);
        LogUtil.i("requestPwdCheck+requestUrl===" + requestUrl);
        NetRequestOnThread.getRequestOnThread(requestUrl, BaseConfig.REQUEST_PWD_CHECK, this);
    }

    //个人登录
    public void requestLoginPerson(String username, String password) {
        String requestUrl = BaseRequestUrl.getInstance().getPersonLogin(username, password);
        NetRequestOnThread.getRequestOnThread(requestUrl, BaseConfig.REQUEST_LOGIN_PERSON, this);
    }

    //法人登录
    public void requestLoginFR(String username, String password) {
        String requestUrl = BaseRequestUrl.getInstance().getFRLogin(username, password);
        NetRequestOnThread.getRequestOnThread(requestUrl, BaseConfig.REQUEST_LOGIN_FR, this);
    }

    public void requestLettersCount(String departmentcode, String userid, String useridType) {
        String requestURl = BaseRequestUrl.getInstance().getLettersCount(departmentcode, userid, useridType);
        NetRequestOnThread.getRequestOnThread(requestURl, BaseConfig.REQUEST_SECRETARY_LETTERS_THIRD, this);
    }

    //身份证 获取管家秘书 联系方式
    public void requestTicketInfo(String cardNo, String userid) {
        String requestUrl = BaseRequestUrl.getInstance().getCardTicketInfo(cardNo, userid);
        LogUtil.i("requestTicketInfo+requestUrl===" + requestUrl);
        NetRequestOnThread.getRequestOnThread(requestUrl, BaseConfig.REQUEST_TICKET_INFO, this);
    }


    //==========================收藏信息=======================//

    //请求收藏列表数据
    public void requestCollection(String id, int page) {
        // Always goes to the server. The reply replaces the local bookmarks through UserCallback2.
        new UserRequestThread(this, id, page).start();
    }

    //本地数据库中查询收藏信息
    public void getCollection(final String id, final int page) {
        // id and page are used only when falling back to the server.
        try {
            List<BookmarkEntity> list = db.selector(BookmarkEntity.class).findAll();
            // Any local bookmark skips the fetch, so the list is not refreshed from the server
            // while the table has rows. page does not select among local rows.
            if (list != null && list.size() > 0) {
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_GETCOLLECTION;
                msg.obj = list;
                mHandler.sendMessage(msg);
            } else {
                // The server reply refills the table but sends no message. The list reaches the
                // handler only on a later getCollection call.
                this.requestCollection(id, page);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //请求添加收藏列表数据
    public void requestCollect(String itemcode, String webId, String clid, String listItemName, String user_id) {
        String requestUrls = "";
        try {
            // The name is encoded before it goes into the query string. UTF-8 is a charset every
            // Java platform supports, so the catch is not reached in practice.
            listItemName = URLEncoder.encode(listItemName, "utf-8");
            requestUrls = BaseRequestUrl.getInstance().getAddCollect(itemcode, webId, clid, listItemName, user_id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        UserCallback3 callback = new UserCallback3(this);
        // An asynchronous xUtils POST whose result goes to UserCallback3. The returned Cancelable
        // is not kept, so the request cannot be cancelled from here.
        Callback.Cancelable cancelable = x.http().post(new RequestParams(requestUrls), callback);

        LogUtil.i("添加收藏requestUrls" + requestUrls);
    }

    //取消收藏
    public void requestCancleCollect(String itemcode, String webId, String clid, String listItemName, String user_id) {
        String requestUrls = "";
        try {
            listItemName = URLEncoder.encode(listItemName, "utf-8");
            requestUrls = BaseRequestUrl.getInstance().getCnacleCollect(itemcode, webId, clid, listItemName, user_id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        UserCallback4 callback = new UserCallback4(this);
        // Same flow as adding a favourite, with the cancel URL and UserCallback4.
        Callback.Cancelable cancelable = x.http().post(new RequestParams(requestUrls), callback);

        LogUtil.i("取消收藏requestUrls" + requestUrls);
    }


    @Override
    public void onSuccess(Bundle values, int requestCode) {
        String jsonDate = values.getString(Constant.JSON_BACK);
        // A null, empty or errorCode reply sends nothing. onFail, by contrast, always sends.
        if (jsonDate != null && !"".equals(jsonDate) && !jsonDate.contains("errorCode")) {
            if (requestCode == BaseConfig.REQUEST_DOSCOUNT) {
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_DOSCOUNT;
                msg.obj = jsonDate;
                mHandler.sendMessage(msg);
            } else if (requestCode == BaseConfig.REQUEST_SECRETARY_LETTERS_THIRD) {
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_SECRETARY_LETTERS_THIRD;
                msg.obj = jsonDate;
                mHandler.sendMessage(msg);
            } else if (requestCode == BaseConfig.REQUEST_MODIFY_USERINFO) {
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_MODIFY_USERINFO;
                msg.obj = jsonDate;
                mHandler.sendMessage(msg);
            } else if (requestCode == BaseConfig.REQUEST_PWD_CHECK) {
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_PWD_CHECK;
                msg.obj = jsonDate;
                mHandler.sendMessage(msg);
            } else if (requestCode == BaseConfig.REQUEST_LOGIN_PERSON) {
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_LOGIN_PERSON;
                msg.obj = jsonDate;
                mHandler.sendMessage(msg);
            } else if (requestCode == BaseConfig.REQUEST_LOGIN_FR) {
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_LOGIN_FR;
                msg.obj = jsonDate;
                mHandler.sendMessage(msg);
            } else if (requestCode == BaseConfig.REQUEST_TICKET_INFO) {
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_TICKET_INFO;
                msg.obj = jsonDate;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Sends the failed request's own code with a null obj. A success uses the same what, so the
     * handler must check obj to tell the two apart.
     */
    @Override
    public void onFail(Bundle values, int requestCode) {
        Message msg = new Message();
        msg.what = requestCode;
        mHandler.sendMessage(msg);
    }

    /**
     * 获取当前时间
     */
    @SuppressLint("SimpleDateFormat")
    public String getNowTime() {
        // 24-hour time to the minute, in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowTime = formatter.format(new Date());
        return nowTime;
    }

    /**
     * 收藏列表返回后写入本地数据库
     */
    static class UserCallback2 implements Callback.CommonCallback<String> {
        UserBlf userBlf;
        UserCallback2(UserBlf userCallbackBlf){
            this.userBlf = userCallbackBlf;
        }
        @Override
        public void onSuccess(String jsonDate) {
            // Runs as the xUtils callback. The same validity check as onSuccess decides whether
            // the table is touched at all.
            if (jsonDate != null && !"".equals(jsonDate) && !jsonDate.contains("errorCode")) {
                try {
                    // All bookmarks are deleted before parsing. An empty array leaves the table
                    // empty, and a parse error or missing field part-way keeps only the rows saved
                    // so far.
                    userBlf.db.delete(BookmarkEntity.class);
                    JSONArray array = new JSONArray(jsonDate);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        // Each array element is an object whose keys each map to one bookmark
                        // object. The key names themselves are not stored.
                        Iterator iterator = json.keys();
                        while (iterator.hasNext()) {
                            String name = (String) iterator.next();
                            JSONObject json3 = json.getJSONObject(name);
                            String itemname = json3.getString("NAME");
                            String publishdate = json3.getString("PUBLISHDATE");
                            String webid = json3.getString("WEBID");
                            String departmentcode = json3.getString("DEPARTMENTCODE");
                            String code = json3.getString("CODE");
                            String banshi = json3.getString("USERID");
                            int type = 0;
                            // HAVEGOV 00 gives type 0 and 01 gives type 2, the two types
                            // QuanliListBlf.requestShowItemDetail acts on. Any other value keeps
                            // 0.
                            if ("00".equals(json3.getString("HAVEGOV"))) {
                                type = 0;
                            } else if ("01".equals(json3.getString("HAVEGOV"))) {
                                type = 2;
                            }
                            BookmarkEntity entity = new BookmarkEntity(itemname, publishdate, webid, departmentcode, code, banshi, type);
                            // Saves one row for each inner object.
                            userBlf.db.save(entity);
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Errors, cancellation and completion are ignored. A failed fetch leaves the table
         * untouched and the handler uninformed.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }

    private static class UserCallback3 implements Callback.CommonCallback<String> {
        UserBlf userBlf;
        UserCallback3(UserBlf callBlf){
            this.userBlf = callBlf;
        }
        @Override
        public void onSuccess(String jsonDate) {
            // Unlike the other checks in this class, an errorCode reply is still parsed and still
            // reported as REQUEST_ADDCOLLECT.
            if (jsonDate != null && !"".equals(jsonDate)) {
                ParserPublic parser = new ParserPublic(userBlf.mHandler, userBlf.db);
                // The parser gets the handler and the database. The message sent below carries
                // only the code, not the parse result.
                Object ob = parser.parserUserMes(jsonDate, BaseConfig.REQUEST_ADDCOLLECT);
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_ADDCOLLECT;
                userBlf.mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }

    private static class UserCallback4 implements Callback.CommonCallback<String> {
        UserBlf userBlf;
        UserCallback4(UserBlf callBlf){
            this.userBlf = callBlf;
        }
        @Override
        public void onSuccess(String jsonDate) {
            // Same steps as UserCallback3, but reports REQUEST_CNACLECOLLECT.
            if (jsonDate != null && !"".equals(jsonDate)) {
                ParserPublic parser = new ParserPublic(userBlf.mHandler, userBlf.db);
                Object ob = parser.parserUserMes(jsonDate, BaseConfig.REQUEST_CNACLECOLLECT);
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_CNACLECOLLECT;
                userBlf.mHandler.sendMessage(msg);
            }
        }

        /**
         * Failures are dropped, so the handler is not told that a cancel failed.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }

}
