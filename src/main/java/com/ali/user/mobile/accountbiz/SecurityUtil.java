/*
 * Static helpers for account screens: masking account names, phone numbers and personal names for
 * display, a password character-class check, keyboard and focus control, dialing, measuring views,
 * checking or removing device accounts of one fixed account type, matching URIs against a fixed
 * prefix list, and running tasks on executors. The methods share no state except the prefix list,
 * which the static block fills once and isNoNeedAutoLogin only reads. In several methods, failures
 * are logged and a default value is returned instead of an exception being thrown.
 */
package com.ali.user.mobile.accountbiz;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.user.mobile.AliUserInit;
import com.ali.user.mobile.log.AliUserLog;
import com.alipay.android.phone.inside.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 安全工具类 -- 隐藏帐号信息
 * 
 */
public class SecurityUtil {
    
    private static final String     TAG                                  = "SecurityUtil";
    private static final String     WAP_TOKEN_REGISTER_FROM_PC_URI_PREFIX = "alipays://platformapi/startapp?appid=20000009";
    private static final String     FORGOT_MOBILE_PWD_FROM_MSP           = "alipays://platformapi/startapp?appid=20000060";
    private static final String     FORGOT_LOGIN_PWD_FROM_MSP            = "alipays://platformapi/startapp?appid=20000015";
    private static final String     MODIFY_PAY_PWD_FROM_MSP              = "alipays://platformapi/startapp?appid=20000013";
    public static final String HIDEACCOUNT = "hideaccount";
    public static final String HIDENAME = "hidename";
    /**
     * Holds the URI prefixes that isNoNeedAutoLogin matches; the static block below fills it when
     * the class loads, and nothing shown changes it afterwards.
     */
    private static final List<String>      mNoNeedAutoLoginLists                = new ArrayList<String>();
    static{
        mNoNeedAutoLoginLists.add(WAP_TOKEN_REGISTER_FROM_PC_URI_PREFIX);
        mNoNeedAutoLoginLists.add(FORGOT_MOBILE_PWD_FROM_MSP);
        mNoNeedAutoLoginLists.add(FORGOT_LOGIN_PWD_FROM_MSP);
        mNoNeedAutoLoginLists.add(MODIFY_PAY_PWD_FROM_MSP);
    }
    private AlertDialog mAlertDialog;

    /**
     * Masks a value by type and returns null only if that can't happen: null input gives "", and
     * an unknown type returns the value unchanged. The email check runs before the phone check, so
     * any value containing "@" is never treated as a phone number.
     */
    public static String hide(String value, String type){
        String hideValue = null;
        if (value != null) {
            hideValue = value;
            if (HIDEACCOUNT.equals(type)) {
                if (value.contains("@")) {
                    int index = value.indexOf('@');
                    String beforeStr = value.substring(0, index);
                    String endStr = value.substring(index, value.length());
                    if (beforeStr.length() >= 3) {
                        hideValue = beforeStr.substring(0, 3) + "***" + endStr;
                    } else {
                        hideValue = beforeStr + "***" + endStr;
                    }
                } else if (value.matches("1\\d{10}")) {
                    String beforeStr = value.substring(0, 3);
                    String endStr = value.substring(7, value.length());
                    hideValue = beforeStr + "****" + endStr;
                }
            } else if (HIDENAME.equals(type)) {
                int length = value.length();
                // Replaces only the first character, so "Wang" becomes "*ang"; an empty or
                // one-character name is returned as is.
                if (length > 1) {
                    hideValue = "*" + value.substring(1, length);
                }
            } 
        } else {
            hideValue = "";
        }
        return hideValue;
    }
    
    /**
     * Each pattern must match the whole string. So "abc" or "123" gives true, and a mixed string
     * such as "abc1" matches none of them and gives false.
     */
    public static Boolean isFitPwd(String pwd){
    	int i = 0;
    	if (pwd.matches("([a-zA-Z])+"))
    		i++;
    	
    	if (pwd.matches("([0-9])+"))
    		i++;
    	
		if (pwd.matches("[^a-zA-Z0-9]+"))
    		i++;
    	
    	if (i < 1){
    		return false;
    	}
    	return true;
    }
    
    // 隐藏键盘
    public static void hideInputPanel(Context context, View view) {
        // Hides the keyboard first, then clears focus from whichever descendant of the view holds
        // it, so the field does not keep the cursor.
        try {
            hideInput(context, view);
            View v = view.findFocus();
            if (v != null) {
                v.clearFocus();
            }
        } catch (Exception e) {
            AliUserLog.e("StackTrace", e);
        }
    }
    
    public static void hideInput(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            AliUserLog.e("StackTrace", e);
        }
    }
    
    public static void showInputPanel(Context contex, View inputView) {
        if (null != contex && null != inputView) {
            // Requests focus before asking for the keyboard, because the input method shows for
            // the focused view; a null context or view does nothing.
            inputView.requestFocus();
            InputMethodManager input = (InputMethodManager) contex.getSystemService(Context.INPUT_METHOD_SERVICE);
            input.showSoftInput(inputView, 0);
        }
    }
    
    public static void moveCursorToLast(Editable etable) {
        // Using the length as the single selection point collapses the selection and puts the
        // caret after the last character.
        Selection.setSelection(etable, etable.length());
    }

    public static void callPhoneDial(Context context, String phoneNumber) {

        // The pattern accepts digits only, so "+8613800000000" or "138-0000" is logged and not
        // dialed, while an empty string passes and opens the dialer with no number.
        if (phoneNumber != null && phoneNumber.matches("^[0-9]*$")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            // NEW_TASK lets this start the dialer from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AliUserLog.e(TAG, "手机号码格式不正确：" + phoneNumber);
        }
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as non-empty here.
        return null == str || "".equals(str);
    }

    //在主线程中删除本机存在的所有支付宝账户
    public static void removeAccountManager(){
        // The removal runs on the main looper, so the method returns before any account is
        // removed, and removeAccount with no callback is not waited on either.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable(){

            @Override
            public void run() {
                try {
                    AccountManager accountService = AccountManager.get(AliUserInit.getApplicationContext());
                    Account []  accounts =  accountService.getAccountsByType("com.eg.android.AlipayGphone");
                    if(accounts != null){
                        for(Account account : accounts){
                            accountService.removeAccount(account, null, null);
                            AliUserLog.d(TAG, "accountManager需要删除当前账户："+account.toString());
                        }
                    }

                } catch (Exception e){
                    AliUserLog.e(TAG,e.getMessage());
                }
            }
        });
    }

    public static int getViewWidth(View view) {

        // UNSPECIFIED lets the view report the size it wants with no parent limit; calling measure
        // replaces whatever measured size the view had before.
        int maxWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int maxHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(maxWidth, maxHeight);
        return view.getMeasuredWidth();
    }

    public static  int getViewHeight(View view) {

        int maxWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int maxHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(maxWidth, maxHeight);
        return view.getMeasuredHeight();
    }

    public static boolean isRegisterFromPC(String uri) {
        if (!StringUtils.isBlank(uri)) {
            uri = uri.trim();
            // The trimmed URI is compared by case-sensitive prefix, unlike isNoNeedAutoLogin.
            if (uri.startsWith(WAP_TOKEN_REGISTER_FROM_PC_URI_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isExitAccountManager(){
        Account []  accounts = null;
        try{
            AccountManager accountService = AccountManager.get(AliUserInit.getApplicationContext());
            accounts =  accountService.getAccountsByType("com.eg.android.AlipayGphone");
        } catch (Exception e){
            AliUserLog.e(TAG,e.getMessage());
        }
        // A failed lookup leaves accounts null, so errors and an empty result both give false.
        return accounts != null && accounts.length > 0;
    }

    public static boolean isNoNeedAutoLogin(String uri){
        boolean isMatch  = false;
        try {
            if (mNoNeedAutoLoginLists != null && !mNoNeedAutoLoginLists.isEmpty() &&
                    !StringUtils.isEmpty(uri)) {
                // Both sides are lowercased, so the prefix match ignores case; a null or empty
                // URI, or any thrown error, gives false.
                uri = uri.toLowerCase();
                for (String str : mNoNeedAutoLoginLists) {
                    if (uri.startsWith(str.toLowerCase())) {
                        isMatch = true;
                        break;
                    }
                }
            }
        } catch (Throwable exception) {
            AliUserLog.e(TAG, exception);
        }
        return isMatch;
    }

    public static void executeTask(Runnable task) {
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(task);
    }

    public static void scheduleTask(Runnable task, int second, TimeUnit unit){
        // Calling shutdown right after schedule does not drop the delayed task, because a
        // scheduled pool by default still runs delayed tasks queued before shutdown; the task runs
        // after the given delay in the given unit.
        ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(5);
        scheduledExecutor.schedule(task, second, unit);
        scheduledExecutor.shutdown();
    }

    /**
     * Waits up to timeout milliseconds on the task and returns its result. On timeout, failure or
     * interruption it cancels the task with an interrupt and returns null, so a null result does
     * not tell these cases apart.
     */
    public static Object getResultEvenTimeout(FutureTask<Object> task, long timeout){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Object result = null;
        executor.execute(task);

        try {
            result = task.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Throwable t) {
            task.cancel(true);
        } finally {
            // Shutting down in finally lets the single worker thread end once the task finishes or
            // is cancelled, whichever way get returned.
            executor.shutdown();
        }

        return result;
    }




}
