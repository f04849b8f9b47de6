/*
 * An Android Activity for account login whose lifecycle and logic are native: onCreate and
 * onDestroy bracket the screen's life, one native takes an account and password, and another turns
 * a response string into a result string. The handler, pDialog and loginClickListener fields are
 * public, so classes such as UserLoginClickListener, which holds a UserLogin, can reach them
 * directly.
 */
package com.eldero.android.zhejiang.util.jssdk.login;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;

public class UserLogin extends Activity {
    private SharedPreferences sharedPreferences;
    private TextView accountEdit;
    private TextView passwordEdit;
    private Button loginBtn;
    private TextView registerTxt;
    public  Handler handler;
    public ProgressDialog pDialog;
    public View.OnClickListener loginClickListener;
    /**
     * Starts null; being static, it is shared by every UserLogin rather than owned by one
     * instance.
     */
    public static UserLogin instance = null;

    // Registers the native method implementations.
    static {
        fixHelper.fixfunc(new int[]{12213, 12214, 12215, 12216, 12217, 12218, 12219, 12220});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public UserLogin() {
    }

    protected native void onCreate(Bundle savedInstanceState);

    private native void findViewById();

    private native void initView();

    /**
     * The annotation only silences lint's HandlerLeak check for this method and changes nothing at
     * runtime.
     */
    @SuppressLint({"HandlerLeak"})
    public native void initHandle();

    public native void requestLogin(String account, String password);

    public native String parserUserLogin(String response);

    protected native void onDestroy();

}
