/*
 * Decides whether a URL is a single-sign-on login address and, if it is, gets a ticket for it and
 * hands back the URL with that ticket attached. getUrlType checks the URL against four prefix
 * lists in a fixed order (person, old servant, legal, servant) and returns the type of the first
 * list that matches. ssoAuth uses that type to pick a branch. It fails early with
 * InvalidTokenException when no user id is stored. Otherwise it sends the ticket request for that
 * user type through the IZWHttpService from ServiceManager. Results always come back through
 * AuthCallback: the ticket request runs on an IO thread, and its success or failure is delivered
 * on the Android main thread.
 */
package com.ali.zw.foundation.jupiter.feature.sso;

import android.net.Uri;

import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.foundation.jupiter.feature.sso.network.LegalPersonAuthApi;
import com.ali.zw.foundation.jupiter.feature.sso.network.PersonAuthApi;
import com.ali.zw.foundation.jupiter.feature.sso.network.ServantAuthApi;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.OAuthUtil;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

public class SSOHelper {

    /**
     * getUrlType returns TYPE_NONE when no list entry matches, and isSsoUrl only tests against it.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_PERSON = 0;
    public static final int TYPE_LEGAL = 1;
    public static final int TYPE_SERVANT = 2;
    public static final int TYPE_SERVANT_OLD = 3;

    // 个人url
    public static List<String> PERSONAL_LOGIN_URLS = Arrays.asList(
            "http://sso-person.portal.example/sso/mobile.do?",
            "https://sso-person.portal.example/sso/mobile.do?",
            "https://app-auth.portal.example/api/auth?needTitile=0",
            "http://sso-person.portal.example/sso/usp.do",
            "https://sso-person.portal.example/sso/usp.do",

            "http://203.0.113.10/sso/mobile.do?",
            "https://203.0.113.10/sso/mobile.do?",
            "http://203.0.113.11:8080/usp.do",
            "http://203.0.113.12/sso/mobile.do",
            "https://203.0.113.12/sso/mobile.do"

    );

    // 公务员旧url
    public static List<String> SERVANT_LOGIN_OLD_URLS = Arrays.asList(
            "https://sso-servant.portal.example/idm/servlet",

            "https://203.0.113.13/idm/servlet/auth/",
            "https://203.0.113.13/idm/webservice/authService?wsdl",
            "http://203.0.113.14",
            "https://203.0.113.14",
            "http://203.0.113.15:8088/yjj/sso/login"
    );


    // 公务员url
    public static List<String> SERVANT_LOGIN_URLS = Arrays.asList(
            "https://servant.portal.example/",
            "http://servant.portal.example/"
    );

    // 法人url
    public static List<String> LEGAL_LOGIN_URLS = Arrays.asList(
            "https://sso-legal.portal.example/opensso/spsaehandler/metaAlias/sp",
            "http://sso-legal.portal.example/opensso/spsaehandler/metaAlias/sp"
    );

    /**
     * ssoAuth passes an empty string to onRedirectUrl for URLs that are not SSO, and for old
     * servant URLs that lack serviceCode.
     */
    public interface AuthCallback {
        void onRedirectUrl(String ticketUrl);

        void onException(RuntimeException t);
    }

    public static boolean isSsoUrl(String url) {
        return getUrlType(url) != TYPE_NONE;
    }

    /**
     * For a person URL, only one carrying action=login, action=oauth or action=redirect and no
     * "&ticket=" fetches a ticket; any other is returned unchanged, so a URL that already got its
     * ticket is not fetched again. For example, a person URL containing action=login with a stored
     * user id becomes that URL plus "&ticket=" and the returned ticket.
     */
    public static void ssoAuth(String url, AuthCallback callback) {
        switch (getUrlType(url)) {
            case TYPE_PERSON:
                if (isAuthUrl(url) && !url.contains("&ticket=")) {
                    if (AccountUtil.getUserIdOrEmpty().isEmpty()) {
                        callback.onException(new InvalidTokenException("未登录"));
                    } else {
                        authForPerson(url, callback);
                    }
                } else {
                    callback.onRedirectUrl(url);
                }
                break;
            case TYPE_LEGAL:
                if (AccountUtil.getUserIdOrEmpty().isEmpty()) {
                    callback.onException(new InvalidTokenException("未登录"));
                    break;
                }
                authForLegalPerson(url, callback);
                break;
            // Servant URLs use the same person ticket request and the same "ticket" parameter as
            // person URLs.
            case TYPE_SERVANT:
                if (AccountUtil.getUserIdOrEmpty().isEmpty()) {
                    callback.onException(new InvalidTokenException("未登录"));
                    break;
                }
                authForPerson(url, callback);
                break;
            // Old servant URLs branch on their query: without serviceCode the callback gets an
            // empty string; with serviceCode but no redirectUrl the person ticket is used; with
            // both, the servant request is built from the stored token and serviceCode.
            case TYPE_SERVANT_OLD:
                if (AccountUtil.getUserIdOrEmpty().isEmpty()) {
                    callback.onException(new InvalidTokenException("未登录"));
                    break;
                }
                Uri uri = Uri.parse(url);
                String serviceCode = uri.getQueryParameter("serviceCode");
                String redirectUrl = uri.getQueryParameter("redirectUrl");
                if (serviceCode == null) {
                    callback.onRedirectUrl("");
                } else {
                    if (redirectUrl == null) {
                        authForPerson(url, callback);
                    } else {
                        authForServant(url, serviceCode, callback);
                    }
                }
                break;
            default:
                callback.onRedirectUrl("");
        }
    }

    private static boolean isAuthUrl(String url) {
        // These are plain substring tests, so the markers count anywhere in the URL, not only as
        // query parameters.
        return url.contains("action=login") || url.contains("action=oauth") || url.contains("action=redirect");
    }

    private static void authForPerson(String url, final AuthCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // subscribeOn moves the request to the IO scheduler, and observeOn makes both consumers
        // run on the main thread. The response body is parsed as JSON, and its "data" string is
        // the ticket. A failure is rewrapped as a RuntimeException that carries only the original
        // message.
        httpService.execute(new PersonAuthApi()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> response) throws Exception {
                JSONObject result = (JSONObject) JSONObject.parse(response.getResult());
                String ticket = result.getString("data");
                callback.onRedirectUrl(appendParam(url,"ticket", ticket));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onException(new RuntimeException(throwable.getMessage()));
            }
        });
    }

    private static void authForLegalPerson(String url, final AuthCallback callback) {
        // A stored user who is not a legal-person user gets LevelNotMatchException and no request
        // is made.
        if (!AccountUtil.isLegalUser()) {
            callback.onException(new OAuthUtil.LevelNotMatchException("此应用不支持个人用户"));
            return;
        }
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        httpService.execute(new LegalPersonAuthApi()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> response) throws Exception {
                JSONObject result = (JSONObject) JSONObject.parse(response.getResult());
                String ticket = result.getString("data");
                // Legal tickets are attached under "ssoticket", not "ticket".
                callback.onRedirectUrl(appendParam(url, "ssoticket",ticket));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onException(new RuntimeException(throwable.getMessage()));
            }
        });
    }

    private static void authForServant(String url, String serviceCode, final AuthCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // An absent token becomes an empty string rather than null, and it is sent as is.
        String token = AccountUtil.getTokenOrEmpty();
        httpService.execute(new ServantAuthApi(token, serviceCode)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> response) throws Exception {
                JSONObject result = (JSONObject) JSONObject.parse(response.getResult());
                String ticket = result.getString("data");
                callback.onRedirectUrl(appendParam(url,"ticket", ticket));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onException(new RuntimeException(throwable.getMessage()));
            }
        });
    }

    private static String appendParam(String url, String key, String value) {
        return url + (url.contains("?")? "&" : "?") + key + "=" + value;
    }

    /**
     * The loop order decides the type when a URL could match more than one list. A null url throws
     * in matchesLoginUrl.
     */
    public static int getUrlType(String url) {
        for (String personUrl : PERSONAL_LOGIN_URLS) {
            if (matchesLoginUrl(url, personUrl)) {
                return TYPE_PERSON;
            }
        }
        for (String personOldUrl: SERVANT_LOGIN_OLD_URLS) {
            if (matchesLoginUrl(url, personOldUrl)) {
                return TYPE_SERVANT_OLD;
            }
        }
        for (String legalPersonUrl: LEGAL_LOGIN_URLS) {
            if (matchesLoginUrl(url, legalPersonUrl)) {
                return TYPE_LEGAL;
            }
        }
        for (String servantUrl: SERVANT_LOGIN_URLS) {
            if (matchesLoginUrl(url, servantUrl)) {
                return TYPE_SERVANT;
            }
        }
        return TYPE_NONE;
    }

    private static boolean matchesLoginUrl(String url, String loginUrl) {
        if (!url.startsWith(loginUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(loginUrl).getHost());
    }

    /**
     * Subclasses BadTokenException, so callers that handle that type also catch the not-logged-in
     * failures raised by ssoAuth.
     */
    static class InvalidTokenException extends BadTokenException {
        public InvalidTokenException(String detailMessage) {
            super(detailMessage);
        }
    }
}
