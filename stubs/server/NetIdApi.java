package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;

/**
 * Stands in for the network ID card (CTID) services that the kx SDK and the network-ID core's
 * provider (CtidHelper) call with the vendor's app key: the card download (kx-api/v1.1/...,
 * kx-api/v1.0/verifyCode/...), the QR codes (qrcode/...) and the CTID info download
 * (kx-api/v2.0/ctidInfo/download). This build holds no vendor key (the app carries the
 * placeholders YOUR_APP_KEY / YOUR_SECRET_KEY), and the stand-in accepts none: every call is
 * refused with {code: 401, message: "应用未授权", data: {resultCode: "401"}}.
 */
final class NetIdApi {
    private static final String[] PATHS = {"kx-api/v1.1/copyDownloadApply", "kx-api/v1.1/copyDownload",
            "kx-api/v1.0/verifyCode/create", "kx-api/v1.0/verifyCode/fetch", "qrcode/v1.1/createCodeApply",
            "qrcode/v1.1/createCodeRequest", "qrcode/v1.2/sweepCode", "qrcode/v1.2/getSweepCodeNoticeFlag",
            "qrcode/v1.2/validateCode", "qrcode/v1.2/authNotice", "kx-api/v2.0/ctidInfo/download"};

    static void register(PortalServer server) {
        for (String path : PATHS) {
            server.route(path, r -> Reply.json(new JSONObject().fluentPut("code", 401).fluentPut("message", "应用未授权")
                    .fluentPut("data", new JSONObject().fluentPut("resultCode", "401"))));
        }
    }
}
