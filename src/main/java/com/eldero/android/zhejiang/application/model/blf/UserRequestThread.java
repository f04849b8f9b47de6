/*
 * Starts the server fetch of one page of a user's favourites. It posts to the getMyCollection URL
 * with UserCallback2 handling the reply, which rewrites the local bookmark table.
 */
package com.eldero.android.zhejiang.application.model.blf;

import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.LogUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

class UserRequestThread extends Thread {
    UserBlf userBlf;
    String userid ;
    int page ;
    UserRequestThread(UserBlf blf ,String userid ,int page){
        userBlf = blf;
        this.userid = userid;
        this.page = page;
    }

    @Override
    public void run() {
        String requestUrl = BaseRequestUrl.getInstance().getMyCollection(userid, page);
        UserBlf.UserCallback2 callback = new UserBlf.UserCallback2(userBlf);
        // x.http().post is itself asynchronous, so this thread ends right after the request is
        // queued.
        Callback.Cancelable cancelable = x.http().post(new RequestParams(requestUrl), callback);
        LogUtil.i("我的收藏requestUrl" + requestUrl);
    }
}
