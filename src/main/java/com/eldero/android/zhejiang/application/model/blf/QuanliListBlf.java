/*
 * Sends the approval and power-list HTTP requests through NetRequestOnThread and turns each reply
 * into a Handler message. Each request method passes its own numeric request code and this object
 * as the listener. onSuccess branches on that code and parses the JSON with a ParserBanshi, which
 * is backed by the xUtils database opened in the constructor. For some codes the parser gets the
 * reply and this class sends nothing. For others this class sends a message whose what is the
 * code. The detail request stores banshi_type first, because the code-45 reply reads it later, and
 * both detail replies overwrite the static entity.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.FileUtil;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;
import com.eldero.android.platform.utils.httpRequest.NetRequestOnThread;
import com.eldero.android.zhejiang.application.model.dataparser.ParserBanshi;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.BanshiContentMake;
import com.eldero.android.zhejiang.util.Base64Code;
import com.eldero.android.zhejiang.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class QuanliListBlf implements NetRequestListener {

    private Context mContext;
    private Handler mHandler;
    private FileUtil fileUtils = new FileUtil();

    /**
     * Opened in the constructor. It stays null if xUtils cannot open it, and is then passed as
     * null into every ParserBanshi.
     */
    private DbManager db;
    private DbManager.DaoConfig dbconfig;

    /**
     * Set by requestShowItemDetail and read when a code-45 reply arrives. A second detail call
     * made before the first reply arrives replaces the value that the first reply is formatted
     * with.
     */
    private String banshi_type = "";  //审批类型
    /**
     * Static, so the detail parsed last from code 45 or 46 is shared by every instance and stays
     * reachable after this object is gone.
     */
    public static ThemsEntity entity;

    public QuanliListBlf(Context context, Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;

        // The database name comes from BaseConfig and the version is fixed at 11. No upgrade
        // listener is registered, so no custom code runs on a version change.
        dbconfig = new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME)
                .setDbVersion(11).setAllowTransaction(true).setDbUpgradeListener(null);
        try {
        	// A DbException is only printed, which leaves db null.
        	db = x.getDb(dbconfig);
        } catch (DbException e) {
        	e.printStackTrace();
        }
    }

    /**
     * 审批插入数据库
     */
    public void requestCailiao(String itemcode, String webid, String clid, String list_item_name) {
        try {
            // Percent-encodes the item name so spaces and Chinese characters survive in the query
            // string. UTF-8 is a charset every Java platform must support, so the catch is not
            // reached in practice.
            list_item_name = URLEncoder.encode(list_item_name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String reString = BaseRequestUrl.getInstance().getShowItemDetail1(itemcode, webid, clid, list_item_name);
        // Code 33 sends the reply to ParserBanshi.parserCaiLiao in onSuccess.
        NetRequestOnThread.getRequestOnThread(reString, 33, this);
    }

    /***
     *审批 分类
     * **/
    public void requestShowCategory() {
        String requestUrl = BaseRequestUrl.getInstance().getShowCategory();
        // Code 14 sends the reply to parserThems.
        NetRequestOnThread.getRequestOnThread(requestUrl, 14, this);
    }

    /***
     *权力清单 列表
     * **/
    public void requestShowQlList(String type, String departmentcode, int pos) {
        String requestUrl = BaseRequestUrl.getInstance().getShowQlList(type, departmentcode, pos);
        // Code 15 sends the reply to parserItems. pos is passed through to the URL builder.
        NetRequestOnThread.getRequestOnThread(requestUrl, 15, this);
    }

    /***
     *审批  列表
     * **/
    //审批材料 json
    public void requestBanshiCailiao(String id, String webid, String pagesize) {
        String requestUrl = BaseRequestUrl.getInstance().getBanShiList(id, webid, pagesize);
        LogUtil.i("材料正文requestUrl====" + requestUrl);
        // Code 44: onSuccess sends the result of parsercailiao itself as the message object.
        NetRequestOnThread.getRequestOnThread(requestUrl, 44, this);
    }

    /**
     * 审批 事项后台返回json
     */
    public void requestShowItemDetail(String itemcode, String webid,
                                      int type, String deptorLdep, String banshi_type, String userid) {
        // Stored before the request so the code-45 reply can pass it to
        // BanshiContentMake.getMessageContent.
        this.banshi_type = banshi_type;
        String requestUrl = "";
        // Type 0 sends a code-45 request and type 2 a code-46 request. Any other type sends no
        // request and only logs an empty URL. These are the values 0 and 2 that UserBlf stores for
        // bookmarks.
        if (type == 0) {
            requestUrl = BaseRequestUrl.getInstance().getShowItemDetail(itemcode, webid, userid, deptorLdep);
            NetRequestOnThread.getRequestOnThread(requestUrl, 45, this);
        } else if (type == 2) {
            requestUrl = BaseRequestUrl.getInstance().getShowItemDetail2(itemcode, webid, userid, deptorLdep);
            NetRequestOnThread.getRequestOnThread(requestUrl, 46, this);
        }
        LogUtil.i("信息正文requestUrl====" + requestUrl);
    }

    @Override
    public void onSuccess(Bundle values, int requestCode) {
        String jsonDate = values.getString(Constant.JSON_BACK);
        // A reply counts as valid only if it is non-null, non-empty and has no errorCode text.
        // Anything else, for any code, posts REQUEST_FAIL.
        if (jsonDate != null && !"".equals(jsonDate) && !jsonDate.contains("errorCode")) {
            // A new parser is made for each reply and handed the handler and the database. For
            // codes 14, 15, 20 and 33 this method sends nothing itself, so any message for those
            // comes from the parser.
            ParserBanshi parser = new ParserBanshi(mHandler, db);
            if (requestCode == 14) {
                parser.parserThems(jsonDate, requestCode, "");
            } else if (requestCode == 15) {//权力 未加缓存
                parser.parserItems(jsonDate, 1, requestCode, "", "", "", "");
            } else if (requestCode == 20) {
                // Code 20 is parsed the same way as code 15.
                parser.parserItems(jsonDate, 1, requestCode, "", "", "", "");
            } else if (requestCode == 33) {
                parser.parserCaiLiao(jsonDate, requestCode);
            } else if (requestCode == 44) {//审批 材料
                Object ob = parser.parsercailiao(jsonDate);
                Message msg = new Message();
                msg.what = requestCode;
                msg.obj = ob;
                mHandler.sendMessage(msg);
            } else if (requestCode == 45) {//审批v
                // Replaces the shared static entity, then formats it by the stored banshi_type.
                // The message object is the formatted string.
                entity = parser.parserthems(jsonDate);
                String formatJson = BanshiContentMake.getMessageContent(entity, banshi_type);
                Message msg = new Message();
                msg.what = requestCode;
                msg.obj = formatJson;
                mHandler.sendMessage(msg);
            } else if (requestCode == 46) {
                entity = parser.parserthems(jsonDate);

                // Code 46 wraps the Base64-decoded spconditions field of the entity in a small
                // HTML page. The page has a device-width viewport, margins and grey text styles.
                // The message object is that HTML string.
                String formatJson =
                        "<html><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'>" +
                                "<head><style type='text/css'>" +
                                "body{background-color:translation;font-family:'LTHYSZK';margin-top: 15px;margin-left: 20px;margin-right: 20px;" +
                                "line-height:25px;color:#888888;font-size:medium;word-wrap:break-word;" +
                                "overflow:hidden;}" +
                                "a{color:#888888;text-decoration: none;font-size:16;}" +
                                ".hr1{ height:1px;border:none;border-top:1px solid #dcdcdc;}" +
                                "</style></head><body>"
                                + Base64Code.decryptBASE64(entity.getSpconditions())
                                + "</body></html>";

                Message msg = new Message();
                msg.what = requestCode;
                msg.obj = formatJson;
                mHandler.sendMessage(msg);
            }
        } else {
            // Covers empty, null and errorCode replies for every code.
            Message msg = new Message();
            msg.what = BaseConfig.REQUEST_FAIL;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onFail(Bundle values, int requestCode) {
        // Transport failures are reported as REQUEST_FAIL, not as the request code, so the handler
        // cannot tell which request failed.
        Message msg = new Message();
        msg.what = BaseConfig.REQUEST_FAIL;
        mHandler.sendMessage(msg);
    }
}
