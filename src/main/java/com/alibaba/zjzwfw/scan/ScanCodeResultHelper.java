/*
 * Routes a scanned string to an action by testing it against patterns in a fixed order: debug
 * marker, mini-app codes, portal QR login, legal-person QR login, template preview, generic URLs
 * or app schemes, then a dialog for plain text. The order matters, since a URL matching an earlier
 * prefix never reaches the generic router branch.
 */
package com.alibaba.zjzwfw.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.ui.personal.login.QrLoginActivity;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.utils.GotoUtil;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.external.cert.LegalCertHelper;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;
import com.taobao.android.preview.DXTemplatePreviewActivity;

public class ScanCodeResultHelper {

    /**
     * Context for every toast, dialog and started activity.
     */
    private Activity mActivity;

    public ScanCodeResultHelper(Activity activity) {
        this.mActivity = activity;
    }

    public void handleResult(String result) {
        // A null or empty result only shows an invalid-code toast.
        if (!TextUtils.isEmpty(result)) {
            LogUtil.v("相册中扫码结果: " + result);
            // The debug marker is consumed with no action.
            if (isDebugUrl(result)) {
                return;
            }
            Uri scanResult = Uri.parse(result);
            // When canOpenMiniApp returns true the method stops and no other branch runs.
            if (GotoUtil.canOpenMiniApp(result)) {
                return;
            } else if (result.startsWith(MINI_APP)) {
                // replace strips every occurrence of the prefix, e.g. "MidaNorMiniApp=abc" gives
                // id "abc".
                String id = result.replace(MINI_APP, "");
                // A bare prefix leaves an empty id, so nothing opens.
                if (!TextUtils.isEmpty(id)) {
                    GotoUtil.openMiniApp(id, "", "");
                }

            } else if (result.startsWith(BuildConfig.PORTAL_HOST + "sso/usp.do?action=qrlogin")) {
                // The full scanned string goes to QrLoginActivity.
                mActivity.startActivity(QrLoginActivity.Companion.intentFor(mActivity, result));
            } else if (result.contains("\"qrCodeFlag\":\"icinfo\"")) {
                // Payloads carrying the icinfo flag go to legal-person QR login, which checks the
                // account first.
                tryLegalQrLogin(result);
            } else if (result.startsWith("http://m.taobao.com/homepage/preview.htm")) {
                String url = scanResult.getQuery();
                if (url == null) {
                    return;
                }
                // The last piece after splitting the query on '=' is used; e.g. query "a=b=c"
                // gives previewInfo "c". A query made only of '=' splits to no pieces and starts
                // nothing.
                String[] split = url.split("=");
                String previewInfo;
                if (split.length != 0) {
                    previewInfo = split[split.length - 1];
                    Intent intent = new Intent(mActivity, DXTemplatePreviewActivity.class);
                    intent.putExtra("previewInfo", previewInfo);
                    mActivity.startActivity(intent);
                }
            } else if (result.contains("http://")
                    || result.contains("https://")
                    || result.startsWith("zwfw://")
                    || result.startsWith("epgov://")) {
                IRouterService service = (IRouterService) ServiceManager.getInstance()
                        .getService(IRouterService.class.getName());
                if (service != null) {
                    service.goToUri(mActivity, result);
                }
            } else {
                // Everything else is shown as plain text.
                isNotUrl(result);
            }
        } else {
            Toast.makeText(mActivity, "该二维码无效", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs a logged-in legal-person account at auth level "3"; each failed check shows a centered
     * toast and stops.
     */
    private void tryLegalQrLogin(String qrCodeLoginArgs) {
        if (!AccountHelper.isLoggedIn()) {
            showToastInCenter("请先登录");
            return;
        }
        if (AccountHelper.isLegal()) {
            if ("3".equals(AccountHelper.accountAuthLevel)) {
                LegalCertHelper.qrLogin(mActivity, qrCodeLoginArgs, null);
            } else {
                showToastInCenter("当前帐号等级不足，请提升帐号等级");
            }
        } else {
            showToastInCenter("当前功能仅支持法人，请切换帐号重试");
        }
    }

    private void showToastInCenter(String msg) {
        Toast toast = Toast.makeText(mActivity, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * One button only toasts that the code is invalid; the other copies the raw text to the
     * clipboard.
     */
    private void isNotUrl(final String result) {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.qr_code_notification)
                .setMessage(result)
                .setNegativeButton(R.string.qr_code_positive_button_know, (dialog, which) -> {
                    Toast.makeText(mActivity, "该二维码无效", Toast.LENGTH_SHORT).show();
                })
                .setPositiveButton(R.string.qr_code_positive_button_copy, (dialog, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText(null, result);
                        clipboard.setPrimaryClip(clip);
                    }
                })
                .show();
    }

    private static final String MINI_APP = "MidaNorMiniApp=";
    private static final String WEEX = "MidaNorWeex=";

    /**
     * Only an exact match counts; null returns false.
     */
    public static boolean isDebugUrl(String url) {
        if ("zwfw://openDebug".equals(url)) {
            return true;
        }
        return false;
    }
}
