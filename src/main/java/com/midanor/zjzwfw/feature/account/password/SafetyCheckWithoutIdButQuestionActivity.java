/*
 * Activity whose layout, view lookup, intent reading, listener wiring, token handling and teardown
 * are all declared native. The Java side only holds the view, string, array and controller fields.
 * It exposes those fields through package-private static access methods to the listener and
 * watcher classes in this package. BaseActivity decides when the lifecycle overrides are called.
 * The static block runs at class initialization, so the loader call with this class comes before
 * any of those overrides or getToken.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_legal.ForgetPwdCheckQuestionController;
import com.midanor.zhengwuwang.controller_user.SafetyCheckOfQuestionController;
import com.j2c.enhance.SoLoad371662184;

public class SafetyCheckWithoutIdButQuestionActivity extends BaseActivity {

    private RelativeLayout rlBack;
    private RelativeLayout rlQuestionChoose;
    private TextView tvNext;
    private RelativeLayout rlQuestion;
    private EditText etInputAnswer;

    @Override
    public native int initLayout();

    @Override
    public native void initViews();

    @Override
    public native void findViews();
    private TextView tvQuestion;
    private TextView tvQuestionContent1;
    private TextView tvQuestionContent2;
    private TextView tvQuestionContent3;
    private String mQuestion;
    private String mQuestionContentList;
    private String mQuestionIdList;
    private String[] mQuestionContent;
    private String[] mQuestionId;
    private int type;
    private String mAccount;
    private TextView tvTitle;
    private String myQuestionId;
    private String tvQuestionId;

    @Override
    public native void getIntentData();

    @Override
    protected native void onDestroy();

    /**
     * Nothing shown here assigns the two controllers. Other classes reach them only through
     * access$1200 and access$1000.
     */
    private ForgetPwdCheckQuestionController mForgetPwdCheckQuestionController;
    private SafetyCheckOfQuestionController mSafetyCheckOfQuestionController;

    @Override
    public native void addListeners();

    /**
     * Public and native with no Java body, so code outside the activity can pass it a token
     * string.
     */
    public native void getToken(String token);

    // 加载本地实现
    static {
        // Runs once, before the first instance exists, so the loader call precedes every native
        // method declared above.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                SafetyCheckWithoutIdButQuestionActivity.class);
    }

    /**
     * Each access method returns one private field unchanged. The number after access$ does not
     * follow field order, so check the body before using one.
     */
    static RelativeLayout access$000(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.rlQuestionChoose;
    }

    static TextView access$100(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.tvQuestionContent1;
    }

    static SafetyCheckOfQuestionController access$1000(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.mSafetyCheckOfQuestionController;
    }

    static String access$1100(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.mAccount;
    }

    static ForgetPwdCheckQuestionController access$1200(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.mForgetPwdCheckQuestionController;
    }

    static TextView access$200(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.tvQuestion;
    }

    static String access$300(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.tvQuestionId;
    }

    /**
     * The only writer among these methods. It stores the id into tvQuestionId and returns that
     * same value, so a caller can assign and use the result in one expression.
     */
    static String access$302(SafetyCheckWithoutIdButQuestionActivity activity, String questionId) {
        activity.tvQuestionId = questionId;
        return questionId;
    }

    /**
     * Returns the array reference itself, so a caller that changes its elements changes the
     * activity's mQuestionId too.
     */
    static String[] access$400(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.mQuestionId;
    }

    static TextView access$500(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.tvQuestionContent2;
    }

    static TextView access$600(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.tvQuestionContent3;
    }

    static EditText access$700(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.etInputAnswer;
    }

    static TextView access$800(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.tvNext;
    }

    static int access$900(SafetyCheckWithoutIdButQuestionActivity activity) {
        return activity.type;
    }

}
