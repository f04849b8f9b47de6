/*
 * Downloads a certificate for an order and reports it through a DownloadCallback after three
 * chained POST requests: the download request, a usability check for the returned certificate id,
 * and a level-raising request carrying the certificate content. Each step starts only from the
 * previous step's response callback, so the order is fixed. A failed response or an unparseable
 * certificate ends the chain with onError. The order, corp, type and key values are fixed at
 * construction and reused by the requests, while certId is set just before the check request.
 */
package icinfo.eztcertsdk.modul.downloadcert;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;

import icinfo.eztcertsdk.EZTOptionApi;
import icinfo.eztcertsdk.base.ApiUrls;
import icinfo.eztcertsdk.http.ApiParamBuilder;
import icinfo.eztcertsdk.http.HttpResponse;
import icinfo.eztcertsdk.http.HttpUtils2;
import icinfo.eztcertsdk.utils.certutil.ParseCertificateUtils;

public class DownloadCertModel implements DownloadCertContract{

    private String orderNo;
    private String corpid;
    private String type;
    private String publicKey;
    private String publicKeyArr;
    private String certId;

    private Context mContext;
    private HttpUtils2 mHttpUtils;
    private Gson mGson;
    public DownloadCertModel(Context context, String orderNo, String corpid,
                             String type, String publicKey, String publicKeyArr) {
        this.mContext = context;
        this.orderNo = orderNo;
        this.corpid = corpid;
        this.type = type;
        this.publicKey = publicKey;
        this.publicKeyArr = publicKeyArr;

        mHttpUtils = HttpUtils2.getInstance(mContext);
        mGson = new Gson();
    }

    @Override
    public void getCertInfo(final DownloadCallback callback) {
        String content = ApiParamBuilder.buildDownloadCertParams(orderNo, corpid, type,
                publicKey, publicKeyArr);
        mHttpUtils.post(ApiUrls.DOWNLOAD_CERT, content).enqueue(new HttpUtils2.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // On success the response value is JSON mapped onto DownloadCertBean; parsing and
                // the follow-up check stay inside this callback so they run only after the
                // download has answered.
                if(response.success) {
                    DownloadCertBean value = mGson.fromJson(response.value,DownloadCertBean.class);
                    CertificateInfo info = parseCert(value);
                    if (info == null) {
                        callback.onError("证书解析失败");
                        return;
                    }
                    getIsAbleUse(info,callback);
                }else{
                    callback.onError(response.msg);
                }
            }
        });
    }

    public CertificateInfo parseCert(DownloadCertBean downloadCertBean) {

        String certContent = downloadCertBean.getCertContent();
        // Removes every CR, LF and backslash before trimming, so content split over lines with an
        // escaped slash such as "AB\/C" reaches the Base64 parser as one line reading "AB/C".
        certContent = certContent.replaceAll("\r|\n", "").replaceAll("\\\\", "").trim();
        Base64.decode(certContent, Base64.DEFAULT);
        // certParseByBase64Str returns null when parsing fails; null is then returned to the caller.
        CertificateInfo certInfo = ParseCertificateUtils.certParseByBase64Str(certContent);
        if (certInfo == null) {
            return null;
        }
        certInfo.setCertType(downloadCertBean.getCertType());
        // The cleaned text, not the raw downloaded content, is stored here and later sent by
        // improveLevelByCert.
        certInfo.setCertContent(certContent);
        certInfo.setCertId(downloadCertBean.getCertId());
        certInfo.setOldCertSn(downloadCertBean.getOldCertSn());
        return certInfo;
    }

    public void getIsAbleUse(final CertificateInfo certInfo, final DownloadCallback callback) {
        // Kept in the certId field as well as passed to the check request.
        certId = certInfo.getCertId();

        String content = ApiParamBuilder.buildCheckCertParams(orderNo, corpid, certId);
        mHttpUtils.post(ApiUrls.CHECK_CERT_USABLE, content).enqueue(new HttpUtils2.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                if(response.success) {
                    // Only a usable certificate goes on to the level request; otherwise the server
                    // message is passed to onError.
                    improveLevelByCert(callback, certInfo);
                }else{
                    callback.onError(response.msg);
                }
            }
        });
    }

    private void improveLevelByCert(final DownloadCallback callback, final CertificateInfo certificateInfo) {
        String content = ApiParamBuilder.buildImproveLevelParams(certificateInfo.getCertContent(),
                EZTOptionApi.zlb_frUserId);
        mHttpUtils.post(ApiUrls.IMPROVE_LEVEL_BY_CERT, content).enqueue(new HttpUtils2.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // The result of this request is ignored; the certificate is reported either way
                callback.onSuccess(certificateInfo);
            }
        });
    }
}
