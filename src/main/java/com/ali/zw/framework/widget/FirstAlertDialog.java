/*
 * Shows the privacy-agreement prompt as HTML text with a tappable policy link, and reports an
 * exposure event to the monitor service each time the dialog is created. Refusing reports a click
 * and finishes the host activity. Agreeing reports a click, stores "1" in shared preferences under
 * TAG, runs the optional Callback and dismisses the dialog. The Context given to the constructor
 * must be an Activity, and setCallback must be called before the user taps agree for the callback
 * to run.
 */
package com.ali.zw.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

public class FirstAlertDialog extends AlertDialog {
    /**
     * Also used as the shared-preferences key, so other code can test for the stored "1" value to
     * see whether the user has already agreed.
     */
    public static final String TAG = "com.ali.zw.framework.widget.FirstAlertDialog";

    private Context mContext;
    private TextView tvDialogContent;
    private Callback mCallback;

    public FirstAlertDialog(Context context) {
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yinsixieyi);
        tvDialogContent = findViewById(R.id.tv_dialog_content);
        String content = "感谢您信任并使用浙里办！<br/>"
                + "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在使用我们的产品前，"
                + "请务必审慎阅读<b><font color=\"#0000FF\"><a href=\"zwfw://tesseract?_title_=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96&pageId=10450\">《隐私政策》<a></font></b>内的所有条款，"
                + "我们将严格按照经您同意的条款使用您的个人信息，以便为您提供更好的服务。<br/><br/>"
                + "您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，"
                + "开始使用我们的产品和服务。\n";

        tvDialogContent.setText(Html.fromHtml(content));
        // Html.fromHtml only creates link spans; without LinkMovementMethod taps on the policy
        // link would do nothing.
        tvDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvAgree = findViewById(R.id.tv_dialog_agree);
        //不同意
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> {
            // The cast below requires the constructor's Context to be an Activity; any other
            // Context throws ClassCastException when refuse is tapped.
            clickEvent("privacy_agreement_dialog_refuse");
            ((Activity) mContext).finish();
        });
        //同意
        tvAgree.setOnClickListener(view -> {
            clickEvent("privacy_agreement_dialog_agree");
            // Written before the callback runs, so code started by agree() already sees the stored
            // agreement.
            SharedPreferencesUtil.putString(TAG, "1");
            if (mCallback != null) {
                mCallback.agree();
            }
            dismiss();
        });
        exposure();
    }

    private void exposure() {
        // The monitor service may not be registered; when it is null the event is skipped and the
        // dialog works the same.
        IZWMonitor izwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (izwMonitor != null) {
            izwMonitor.getUserOperationApi()
                    .exposure("Page_privacy_agreement_dialog", "privacy_agreement_dialog_init", null);
        }
    }

    private void clickEvent(String module) {
        IZWMonitor izwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (izwMonitor != null) {
            izwMonitor.getUserOperationApi().click("Page_privacy_agreement_dialog", module, null);
        }
    }


    /**
     * Run once on agreement, after the preference is saved and before the dialog is dismissed.
     */
    public interface Callback {
        void agree();
    }
}
