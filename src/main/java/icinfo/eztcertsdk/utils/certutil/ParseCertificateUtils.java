/*
 * Turns a Base64 DER certificate string into a CertificateInfo. The bytes are decoded and parsed
 * as X.509, and the issuer and subject distinguished names are split into key-value maps to fill
 * the common name, organisation and issuer name. Any failure along the way is caught and reported
 * as a null result.
 */
package icinfo.eztcertsdk.utils.certutil;

import android.util.Base64;

import icinfo.eztcertsdk.modul.downloadcert.CertificateInfo;
import icinfo.eztcertsdk.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class ParseCertificateUtils {

    public static CertificateInfo certParseByBase64Str(String keyCertBase64Str) {

        Map<String, String> certMap = new HashMap<String, String>();
        CertificateInfo certInfo = null;
        CertificateFactory certificateFactory;
        // Registering the Bouncy Castle provider on each call has no effect after the first, since
        // addProvider returns -1 when a provider of that name is already installed.
        Security.addProvider(new BouncyCastleProvider());
        try {
            byte[] signCertBytes = Base64.decode(keyCertBase64Str, Base64.DEFAULT);
            certificateFactory = CertificateFactory.getInstance("X.509");
            ASN1InputStream in = new ASN1InputStream(new ByteArrayInputStream(signCertBytes));
            X509Certificate newCerts = (X509Certificate) certificateFactory.generateCertificate(in);
            certInfo = x509CertToCertInfos(newCerts);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return certInfo;
    }


    private static CertificateInfo x509CertToCertInfos(X509Certificate x509Cet) throws Exception {
        String issuerDN = x509Cet.getIssuerDN().getName();
        String subjectDN = x509Cet.getSubjectDN().getName();
        x509Cet.getSubjectUniqueID();
        //证书有效期 from ~ to yyyy-MM-dd
        String from = CertDateUtils.format(x509Cet.getNotBefore(), "yyyy-MM-dd");
        String to = CertDateUtils.format(x509Cet.getNotAfter(), "yyyy-MM-dd");
        Map<String, String> issuerMap = ParseCertificateUtils.toMap(issuerDN, ",", "=");
        if (issuerMap == null) {
            throw new Exception("issuer 解析失败！无法判断证书颁发者信息！");
        }
        String issuerCN = CertMapUtils.getValue(issuerMap, "CN", "");
        CertificateInfo info = new CertificateInfo();
        // The serial is written as upper-case hex, e.g. serial 255 gives "FF".
        info.setSerialNumber(x509Cet.getSerialNumber().toString(16).toUpperCase());
        info.setIssuerDN(issuerDN);
        Map<String, String> subMap = ParseCertificateUtils.toMap(subjectDN, ",", "=");
        info.setCN(CertMapUtils.getValue(subMap, "CN", ""));
        info.setO(CertMapUtils.getValue(subMap, "O", ""));
        info.setSubjectDN(subjectDN);
        info.setStartDate(from);
        info.setFinalDate(to);
        info.setIssuerCn(issuerCN);
        return info;
    }

    /**
     * Splits data into entries on divide and each entry on kvDivide, defaulting to "," and "="
     * when either is empty, and returns null for empty data. Entry "CN=Test" maps CN to Test and
     * "C=" maps C to null, while "a=b=c" and entries without the separator are dropped; a repeated
     * key keeps its last value. kvDivide is applied as a regular expression.
     */
    public static Map<String, String> toMap(String data, String divide, String kvDivide) {
        Map<String, String> kv = null;
        if (!StringUtils.isEmpty(data)) {
            kv = new HashMap<String, String>();
            if (StringUtils.isEmpty(divide)) {
                divide = ",";
            }
            if (StringUtils.isEmpty(kvDivide)) {
                kvDivide = "=";
            }
            String[] kvs = StringUtils.split(data, divide);
            for (String s : kvs) {
                String[] kv2 = s.split(kvDivide);
                if (kv2.length == 2) {
                    kv.put(kv2[0], kv2[1]);
                } else if (kv2.length == 1 && s.length() == (s.indexOf(kvDivide) + 1) && s.contains(kvDivide)) {
                    kv.put(kv2[0], null);
                }
            }
        }
        return kv;
    }
}
