/*
 * Gates navigation on the user's login state and on an authentication level read from the level
 * extra or the _level_ query parameter. levelCheck and doLevelCheck return true when they have
 * taken over the navigation, by starting a login, showing a toast or dialog, or re-routing to a
 * target extra; false lets the chain continue. When no level blocks, a _needLogin_=true URI still
 * forces login for a logged-out user. After a login started by doLogin succeeds, the check is
 * repeated and, if it passes, RouterInterceptorManager resumes the chain after this interceptor.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.router.interceptor.dialog.AuthorityAlterDialog;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 用户登录鉴权拦截器
 */
public class UserStatusInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        return needIntercept(context, targetUri, param, requestCode);
    }

    private boolean needIntercept(Context context, String targetUri, Bundle param, int requestCode) {
        // 级别校验
        if (!levelCheck(context, targetUri, param, requestCode)) {
            // Consulted only when the level checks let the URI through; without an ILoginService
            // the flag has no effect.
            boolean needLogin = Uri.parse(targetUri).getBooleanQueryParameter("_needLogin_", false);
            if (needLogin) {
                // 登录校验
                ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                if (loginService != null) {
                    if (!loginService.isLogin()) {
                        doLogin(context, targetUri, param, requestCode);
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 进行级别检查
     * @param context
     * @param targetUri
     * @param param
     * @param requestCode
     * @return true-授权失败， false-授权成功
     */
    private boolean levelCheck(final Context context, final String targetUri, final Bundle param, int requestCode) {
        // 1.获取页面认证级别
        String level = getLevelFromBundle(param);
        // The bundle's level wins over the URL's; e.g. a level extra of 1 with ?_level_=3 in the
        // URI is checked as level 1.
        if (TextUtils.isEmpty(level)) {
            level = getLevelFromUrl(targetUri);
        }

        if (TextUtils.isEmpty(level)) {
            // With no level, a non-empty target extra turns this call into a redirect and consumes
            // the original URI. A logged-out user is sent to login and then to the target, and a
            // logged-in user goes straight to the target. The login branch runs from the current
            // Activity rather than from the passed context.
            if(!TextUtils.isEmpty(getTargetUriFormBundle(param))){
                ILoginService loginService = (ILoginService)ServiceManager.getInstance().getService(ILoginService.class.getName());
                if(loginService != null && !loginService.isLogin()) {
                    loginService.login(ActivityManager.getInstance().getCurrentActivity(), goToTargetAfterLogin(context, param));
                } else {
                    IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                    if (routerService != null) {
                        routerService.goToUri(context, getTargetUriFormBundle(param));
                    }
                }
                return true;
            }else{
                return false;
            }
        }

        return doLevelCheck(context, targetUri, param, requestCode, level);
    }

    private boolean doLevelCheck(final Context context, final String targetUri, final Bundle param, int requestCode, String level){

        ILoginService loginService = (ILoginService)ServiceManager.getInstance().getService(ILoginService.class.getName());
        IUserManagerService userManagerService = (IUserManagerService)ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // If either service is missing, no level rule applies and the URI passes.
        if(loginService != null && userManagerService != null){
            UserInfo userInfo = userManagerService.getUserInfo();
            if(userInfo == null){
                // With no user info, level 1 passes and any other level starts a login.
                if(!"1".equals(level)){
                    doLogin(context, targetUri, param, requestCode);
                    return true;
                }
                return false;
            }
            String authLevel = userInfo.getAuthLevel();

            // As in levelCheck, a target extra takes precedence over the level rules below.
            if(!TextUtils.isEmpty(getTargetUriFormBundle(param))){
                //登录鉴权
                if(!loginService.isLogin()){
                    loginService.login(ActivityManager.getInstance().getCurrentActivity(), goToTargetAfterLogin(context, param));
                } else {
                    IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                    if (routerService != null) {
                        routerService.goToUri(context, getTargetUriFormBundle(param));
                    }
                }
                return true;
            }else if("1".equals(level) || loginService.isLogin()){//登录鉴权
                if(userInfo.getUserType() == 2 && !"5".equals(level) && !"1".equals(level)){
                    ToastUtil.showToast("此应用不支持法人用户");
                    return true;
                }
                //实名鉴权
                if("3".equals(level) && "1".equals(authLevel)){
                    AuthorityAlterDialog authorityAlterDialog = new AuthorityAlterDialog(context);
                    authorityAlterDialog.show();
                    return true;
                }

                //KYC鉴权
                if("4".equals(level) && ("1".equals(authLevel) || "2".equals(authLevel))){
                    AuthorityAlterDialog authorityAlterDialog = new AuthorityAlterDialog(context);
                    authorityAlterDialog.show();
                    return true;
                }
                //法人鉴权
                if("5".equals(level) && userInfo.getUserType() != 2){
                    // Level 5 is reserved for users of type 2; any other user gets this toast and
                    // the URI is consumed.
                    ToastUtil.showToast("此应用不支持个人用户");
                    return true;
                }
            }else{// 需要登录鉴权
                //登录
                doLogin(context, targetUri, param, requestCode);
                // A logged-out user with a level other than 1 must log in first, after which
                // onSuccess repeats the check.
                return true;
            }
        }

        return false;
    }

    /**
     * 登录成功后打开bundle中的target
     */
    private ILoginCallback goToTargetAfterLogin(final Context context, final Bundle param) {
        // On success the callback reads the target extra from the bundle passed in at redirect
        // time and routes to it; errors are only logged.
        return new ILoginCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (routerService != null) {
                    routerService.goToUri(context, getTargetUriFormBundle(param));
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                GLog.e("Gov-Router", errMsg);
            }
        };
    }

    /**
     * 从业务参数中获取
     *
     * @param param
     * @return
     */
    private String getLevelFromBundle(Bundle param) {
        // Returns an empty string for a null bundle and otherwise whatever getString gives, which
        // may be null; callers test with TextUtils.isEmpty, which covers both.
        return param == null ? "" : param.getString("level");
    }

    private String getTargetUriFormBundle(Bundle param){
        return param == null ? "" : param.getString("target");
    }

    /**
     * 从targetUri中解析
     *
     * @param targetUri
     * @return
     */
    private String getLevelFromUrl(String targetUri) {
        // Returns an empty string for an empty URI, and otherwise the _level_ value, or null when
        // that parameter is absent.
        String level = "";
        if (TextUtils.isEmpty(targetUri)) {
            return level;
        }
        Uri uri = Uri.parse(targetUri);
        if (uri == null) {
            return level;
        }
        level = uri.getQueryParameter("_level_");
        return level;
    }

    /**
     * 登录
     *
     * @param context
     * @param targetUri
     * @param param
     * @param requestCode
     */
    private void doLogin(final Context context, final String targetUri, final Bundle param, final int requestCode) {
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (loginService != null) {
            // The callback keeps the original URI, bundle and request code so navigation can
            // resume after login; on error it only logs, and the navigation is dropped.
            loginService.login(context, new ILoginCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    // Re-running levelCheck with the user now logged in can still block the URI,
                    // for example with the dialog for an insufficient authentication level.
                    if (!levelCheck(context, targetUri, param, requestCode)) {
                        // 跳转到targetUri
                        RouterInterceptorManager.getInstance().continueNextInterceptors(context, targetUri, param, requestCode, UserStatusInterceptor.this);
                    }
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    GLog.e("Gov-Router", errMsg);
                }
            });
        }
    }
}
