/*
 * Turns a JSON action description into an ordered array of event types, each optionally carrying
 * string parameters. parseAction picks the "action" sub-object (or the whole object), records the
 * delay and net error code, splits "name" on semicolons and matches each entry against the "loc:"
 * constants. Entries that match none fall back to paraseAction when written as calls, otherwise to
 * None or Submit. Parameters land in different places: comma-split strings go to actionParams, the
 * EventType and the enum constant; JSON parameters go to mParamsMap; a "params" string goes to the
 * params field. All of this is state from the last parseAction call, so the getters are meaningful
 * only after it.
 */
package com.alipay.android.app.flybird.ui.event;

import android.text.TextUtils;

import com.alipay.android.app.json.JSONObject;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 解析动作类型，目前使用name字段解析
 */

public class FlybirdActionType {

    /**
     * name属性 Bncb ： 回退事件
     */
    public static final String ACTION_STRING_BNCB = "loc:bncb";
    public static final String ACTION_STRING_BNVB = "loc:bnvb";
    public static final String ACTION_STRING_RETURNDATA = "loc:returnData";
    public static final String ACTION_STRING_SCANCARD = "loc:scancard";
    public static final String ACTION_STRING_READSMS = "loc:readsms";
    public static final String ACTION_STRING_OPENWEB = "loc:openweb";
    public static final String ACTION_STRING_WAPPAY = "loc:wappay";
    public static final String ACTION_STRING_SHOWTPL = "loc:showTpl";
    public static final String ACTION_STRING_OPRENURL = "loc:openurl";
    public static final String ACTION_STRING_SCANFACE = "loc:scanface";
    public static final String ACTION_STRING_RELOAD = "loc:reload"; // 刷新当前页面
    public static final String ACTION_STRING_SHARE = "loc:share";
    public static final String ACTION_STRING_DESTROY = "loc:destroy";
    public static final String ACTION_STRING_AUTH = "loc:auth"; // 鉴权

    public static final String ACTION_STRING_DISMISS = "loc:dismiss";

    public static final String ACTION_STRING_NONE = "loc:none";

    public static final String ACTION_STRING_SCAN = "loc:scan";

    public static final String ACTION_STRING_CONTINUE = "loc:continue";

    public static final String ACTION_STRING_LOGIN = "loc:login"; // 登录

    public static final String ACTION_STRING_VERIFYID = "loc:verifyid"; // 实名认证

    public static final String ACTION_STRING_BACK = "loc:back"; // 返回

    public static final String ACTION_STRING_CASHIERMAIN = "loc:cashiermain";

    public static final String ACTION_STRING_FULLPAY = "loc:fullpay";

    public static final String ACTION_STRING_OPERATION = "loc:operation";

    public static final String ACTION_STRING_EXIT = "loc:exit"; // 点击关闭按钮

    public  static final String ACTION_STRING_READPHONENUM = "loc:readPhoneNum"; // 读取手机号

    public static final String ACTION_STRING_LOG = "loc:log"; // 写日志

    public static final String ACTION_STRING_FEEDBACK = "loc:feedback";

    public static final String ACTION_STRING_SETRESULT = "loc:setResult";// 设置Result

    public static final String ACTION_STRING_SWLOAD = "loc:swload";

    public static final String ACTION_STRING_ALIPAY = "loc:alipay";

    public static final String ACTION_STRING_ALERT = "loc:alert";


    /**
     * 触发的事件类型
     *
     */
    public enum Type {

        Submit("submit"),   /** 提交 */
        None("none"), /** 发送失败重试 */
        Redo("redo"), /** 返回 */
        Back("back"),   /** 向前跳多步返回 */
        Bncb("bncb"),
        Bnvb("bnvb"),  /** 打开外部链接 */
        OpenUrl("openurl"), /** 空白区域关闭 */
        Dismiss("dismiss"),   /** 点击关闭按钮 */
        Exit("exit"),   /** 返回到商户 */
        ReturnData("returndata"),
        Scan("scan"), /* 扫描二维码 */
        Auth("auth"), //鉴权
        Continue("continue"),
        Swload("swload"),
        ScanCard("scancard"), // 扫描银行卡
        ReadSms("readsms"), // 读取短信
        OpenWeb("openweb"), // 打开网页
        WapPay("wappay"),
        ShowTpl("showtpl"),  // 切换模板
        VerifyId("verifyid"),  // 实名认证
        ScanFace("scanface"), // 扫脸
        ReadPhoneNum("readphonenum"), //读取手机号码
        ReLoad("reload"), //刷新当前页面
        Share("share"), //分享
        Destroy("destroy"), //销毁
        Operation("operation"),
        Login("login"), //登录
        CashierMain("cashiermain"), //收银台主页
        Alert("alert"),
        Alipay("alipay"),
        Feedback("feedback"),
        SetResult("setResult"),
        Log("log");
        /**
         * One array per enum constant, shared by every FlybirdActionType instance: paraseAction
         * writes it on whichever constant it returns, and the single-type constructor copies it,
         * so it holds the params last parsed for that constant.
         */
        private String[] params;


        /** 返回字符串*/
        private String mAction;

        private Type(String action) {
            mAction = action;
        }

        public String getmAction() {
            return mAction;
        }

        public String[] getParams() {
            return params;
        }

        public void setParams(String[] params) {
            this.params = params;
        }
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing FlybirdActionType;
     * parseAction creates it with a placeholder type and then overwrites the public mType.
     */
    public class EventType {
        public Type mType = null;

        public EventType(Type type) {
            mType = type;
        }

        private String mAction;
        private String[] params;


        public String getmAction() {
            return mAction;
        }

        public String[] getParams() {
            return params;
        }

        public void setParams(String[] params) {
            this.params = params;
        }
    }


    /**
     * Filled by the single-type constructor or by parseAction; left unchanged when parseAction
     * returns early because the source is null or has no "name".
     */
    private EventType[] types;

    public FlybirdActionType() {
    }

    /**
     * Wraps one type as a one-element array and copies the params currently stored on that enum
     * constant.
     */
    public FlybirdActionType(Type type) {
        types = new EventType[1];
        types[0] = new EventType(type);
        types[0].setParams(type.getParams());
    }

    /**
     * 单机 js 接口的参数
     */
    private Map<String, String> mParamsMap;


    /**
     * 延迟时间
     */
    private int delayTime;

    /**
     * Null until an Alert, Feedback or Log entry is parsed; each such entry replaces the whole
     * map, so after a multi-entry name only the last one's keys remain.
     */
    public Map<String, String> getParamsMap() {
        return mParamsMap;
    }

    /**
     * 获取当前的type
     */
    public EventType[] getCurrent() {
        return types;
    }

    /**
     * 动作源
     */
    private String mActionData;

    /**
     * Text of the full source object given to parseAction, including the outer wrapper when an
     * "action" sub-object was used; it is recorded even if parsing later returns null.
     */
    public String getActionData() {
        return mActionData;
    }

    public void setActionData(String actionData) {
        this.mActionData = actionData;
    }

    public Object getSourceJson() {
        return null;
    }

    private int mLogFieldEndCode;

    public int getmLogFieldEndCode() {
        return mLogFieldEndCode;
    }

    public void setmLogFieldEndCode(int code) {
        mLogFieldEndCode = code;
    }

    private boolean mIsFromLocalEvent = false;

    /** 是否是本地事件
     * @return  是否是本地事件
     */
    public boolean ismIsFromLocalEvent() {
        return mIsFromLocalEvent;
    }

    public void setmIsFromLocalEvent(boolean mIsFromLocalEvent) {
        this.mIsFromLocalEvent = mIsFromLocalEvent;
    }

    /**
     * parseAction sets this to true for each Submit fallback entry and never clears it, so only
     * the setter turns it back off.
     */
    public boolean ismNeedForbidDuplicateState() {
        return mNeedForbidDuplicateState;
    }

    public void setmNeedForbidDuplicateState(boolean mNeedForbidDuplicateState) {
        this.mNeedForbidDuplicateState = mNeedForbidDuplicateState;
    }

    /**
     * 是否需要禁止重复点击
     */
    private boolean mNeedForbidDuplicateState = false;

    /**
     * Read from the action's "time" field; when the field is absent the previous value stays,
     * which is 0 on a new instance.
     */
    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 通过json去解析, 获取动作类型.
     * 解析name和act来获取
     */

    public EventType[] parseAction(
            JSONObject actionsource) {
        JSONObject action = null;
        if (null != actionsource) {
            mActionData = actionsource.toString();

            // A nested "action" object takes priority; otherwise the top-level object itself holds
            // name, time and neec.
            if (actionsource.optJSONObject("action") != null) {
                action = actionsource.optJSONObject("action");
            } else {
                action = actionsource;
            }
        }

        if (action != null) {
            LogUtils.record(4, "phonecashiermsp#flybird", "FlybirdActionType.parseAction", action.toJSONString());
            if (action.has("time")) {
                delayTime = action.optInt("time");
            }

            if (action.has("neec")) {
                mNetErrorCode = action.optString("neec");
            }
        } else {
            return null;
        }

        if (action.has("name")) {
            // Example: "loc:bncb('a');submit" gives two entries, a Bncb with params ["a"] and a
            // Submit. Because String.split drops trailing empty strings, a trailing ";" adds no
            // entry, but an empty segment between two semicolons reaches the fallback and becomes
            // Submit.
            String[] temType = action.optString("name").split(";");
            if (null != temType) {
                types = new EventType[temType.length];

                for (int i = 0; i < temType.length; i++) {
                    // Exit is only a seed value; every branch below assigns mType again.
                    types[i] = new EventType(Type.Exit);
                    // Exit and Back need an exact match, unlike the startsWith checks, so
                    // "loc:exit('x')" falls through to the call-form fallback and becomes Submit.
                    if (ACTION_STRING_EXIT.equals(temType[i])) {
                        types[i].mType = Type.Exit;
                    } else if (ACTION_STRING_BACK.equals(temType[i])) {
                        types[i].mType = Type.Back;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_BNCB)) {
                        // Only the actionParams side effect is used here; the returned Type is
                        // ignored. When the parentheses are empty or absent, actionParams is null.
                        paraseAction(temType[i]);
                        types[i].mType = Type.Bncb;
                        types[i].setParams(actionParams);
                    }else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_BNVB)) {
                        types[i].mType = Type.Bnvb;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_RELOAD)) {
                        types[i].mType = Type.ReLoad;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_SHOWTPL)) {
                        paraseAction(temType[i]);
                        types[i].mType = Type.ShowTpl;
                        types[i].setParams(actionParams);
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_OPRENURL)) {
                        paraseAction(temType[i]);
                        types[i].mType = Type.OpenUrl;
                        types[i].setParams(actionParams);
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_DISMISS)) {
                        types[i].mType = Type.Dismiss;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_RETURNDATA)) {
                        // Stores the action's "params" string on this object rather than on the
                        // EventType; readers use getParams.
                        if (action.has("params")) {
                            params = action.getString("params");
                        }
                        types[i].mType = Type.ReturnData;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_SCANCARD)) {
                        types[i].mType = Type.ScanCard;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_READSMS)) {
                        types[i].mType = Type.ReadSms;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_OPENWEB)) {
                        // For this branch and Share, VerifyId, SetResult and WapPay the parsed
                        // values stay only in actionParams and are not put on the EventType, so a
                        // later entry that also calls paraseAction overwrites what getActionParams
                        // returns.
                        paraseAction(temType[i]);
                        types[i].mType = Type.OpenWeb;
                    }else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_WAPPAY)) {
                        paraseAction(temType[i]);
                        types[i].mType = Type.WapPay;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_SCANFACE)) {
                        types[i].mType = Type.ScanFace;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_NONE)) {
                        types[i].mType = Type.None;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_SHARE)) {
                        paraseAction(temType[i]);
                        types[i].mType = Type.Share;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_DESTROY)) {
                        types[i].mType = Type.Destroy;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_READPHONENUM)) {
                        types[i].mType = Type.ReadPhoneNum;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_CONTINUE)) {
                        types[i].mType = Type.Continue;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_LOGIN)) {
                        types[i].mType = Type.Login;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_VERIFYID)) {
                        paraseAction(temType[i]);
                        types[i].mType = Type.VerifyId;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_ALERT)) {
                        // Alert, Feedback and Log carry a JSON object rather than a comma list, so
                        // they use the key/value parser.
                        parseJSONAction(temType[i]);
                        types[i].mType = Type.Alert;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_FEEDBACK)) {
                        parseJSONAction(temType[i]);
                        types[i].mType = Type.Feedback;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_SETRESULT)) {
                        paraseAction(temType[i]);
                        types[i].mType = Type.SetResult;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_ALIPAY)) {
                        types[i].mType = Type.Alipay;
                    } else if (null != temType[i] && temType[i].startsWith(ACTION_STRING_LOG)) {
                        parseJSONAction(temType[i]);
                        types[i].mType = Type.Log;
                    } else {
                        // 带括号的按函数形式解析, 否则按 None 或 Submit 处理
                        if (temType[i].indexOf("(") == -1 || temType[i].indexOf(")") == -1) {
                            // The replacement name is read from the outer source's "name" object,
                            // not from the "action" sub-object, and only an exact exit string ends
                            // the entry early.
                            if (action.has("act")) {

                                JSONObject json = actionsource
                                        .optJSONObject("name");

                                if (json != null) {
                                    temType[i] = json.optString("name");
                                }

                                if (ACTION_STRING_EXIT.equals(temType[i])) {
                                    types[i].mType = Type.Exit;
                                    continue;
                                }
                            }

                            // "loc" anywhere in the entry counts, so an unmatched local name such
                            // as "loc:unknown" becomes None.
                            if (temType[i].contains("loc")) {
                                /** 本地事件未匹配时当作 None */
                                types[i].mType = Type.None;
                            } else {
                                mNeedForbidDuplicateState = true;
                                types[i].mType = Type.Submit;
                            }
                        } else {
                            // Only Operation, Scan, Auth and Swload are recognised by call form;
                            // any other call such as "x('1')" yields Submit. The EventType's own
                            // params are not set here; they are stored on the returned enum
                            // constant.
                            types[i].mType = paraseAction(temType[i]);
                        }
                    }
                }
                return types;
            }
        }
        return null;
    }

    /**
     * 是否是延迟类型的EventType
     */
    public boolean isDelayEventType(){
        // True only for a single entry of type Auth, which parseAction can produce only through
        // the call form, e.g. "loc:auth('t')", or the single-type constructor.
        if (null != types && types.length ==1 && types[0].mType == Type.Auth) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Taken from the action's "neec" string; kept from the previous call when absent.
     */
    private String mNetErrorCode;

    public String getNetErrorCode() {
        return mNetErrorCode;
    }

    /**
     * 单机 js对象接口的参数
     */
    private void parseJSONAction(String name) {
        // The map is replaced before validation, so a malformed entry leaves an empty map rather
        // than the previous one.
        mParamsMap =new HashMap<String, String>();
        int start = name.indexOf("('");
        // Example: for "loc:log('{}')" (length 13) start is 7, 9 is not past 11, and the text
        // between the quotes is "{}". Without "('" or a closing "')" the map stays empty.
        if (start == -1 || !name.endsWith("')") || start + 2 > name.length() - 2) {
            return;
        }
        String params = name.substring(start + 2, name.length() - 2);
        // Parsed as JSON rather than split on commas, so values containing commas survive intact;
        // each value is kept as its string form.
        JSONObject jsonObject = new JSONObject(params);
        Iterator<?> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            String value = jsonObject.optString(key, "");
            mParamsMap.put(key, value);
        }
    }

    /**
     * 解析括号内以逗号分隔的参数
     */
    public static String[] parseAction(String name) {

        // Takes everything between the first "(" and the final character; when there is no "(" the
        // start index becomes 0, so the whole name minus its last character is split.
        String[] dataParams = null;
        CharSequence params = name.subSequence(name.indexOf("(") + 1,
                name.length() - 1);
        if (!TextUtils.isEmpty(params)) {
            String[] temArray = params.toString().split(",");
            dataParams = new String[temArray.length];
            for (int n = 0; n < temArray.length; n++) {
                String temp = temArray[n];
                // Only pieces containing a quote are kept, with all quotes removed; unquoted
                // pieces stay null, e.g. "loc:openurl('u',x)" gives ["u", null].
                if (temp.indexOf("'") != -1) {
                    dataParams[n] = temp.replaceAll("'", "");
                }
            }
        }
        return dataParams;
    }

    /**
     * Set only by ReturnData entries in parseAction.
     */
    private String params;

    public String getParams() {
        return params;
    }

    /**
     * Written by every paraseAction call and reset to null at its start, so it reflects the most
     * recent call-form entry.
     */
    private String[] actionParams;

    /**
     * 解析参数
     */
    private Type paraseAction(String name) {
        // Submit is returned, and its enum params overwritten, for every action name not matched
        // below.
        Type type = Type.Submit;
        actionParams = null;
        // Without "(" the whole name is the action name and there are no params. The last
        // character is assumed to be ")".
        int open = name.indexOf("(");
        String act = open == -1 ? name : name.substring(0, open);
        CharSequence params = open == -1 ? "" : name.subSequence(open + 1,
                name.length() - 1);
        if (!TextUtils.isEmpty(params)) {
            // Splitting ignores quotes, so "('a,b')" yields "'a" and "b'", which become the two
            // params "a" and "b".
            String[] temArray = params.toString().split(",");
            actionParams = new String[temArray.length];
            for (int n = 0; n < temArray.length; n++) {
                String temp = temArray[n];
                if (temp.indexOf("'") != -1) {
                    // Unlike the static parseAction, an unquoted piece is both left null and
                    // reported as a field error.
                    actionParams[n] = temp.replaceAll("'", "");
                } else {
                    // 参数未加引号
                    StatisticManager.putFieldError(
                            "ex",
                            "JsActionQuoteEx",
                            "name: " + name);
                }
            }
        }
        // Action names here are compared exactly against the text before "(", so "loc:auth"
        // matches but "loc:authx" does not.
        if (ACTION_STRING_OPERATION.equals(act)) {
            type = Type.Operation;
        }

        if(ACTION_STRING_SCAN.equals(act)) {
            type = Type.Scan;
        }

        if (ACTION_STRING_AUTH.equals(act)) {
            type = Type.Auth;
        }

        if(ACTION_STRING_SWLOAD.equals(act)){
            type = Type.Swload;
        }
        // Writes onto the shared enum constant, so another instance parsing the same type later
        // replaces these params for everyone holding that constant.
        type.setParams(actionParams);
        return type;
    }

    /**
     * 是否使用后台网络服务
     */
    private boolean mIsAjax = false;

    public void setIsAjax(boolean ajax) {
        mIsAjax = ajax;
    }

    public boolean isAjax() {
        return mIsAjax;
    }

    public String[] getActionParams() {
        return actionParams;
    }
}
