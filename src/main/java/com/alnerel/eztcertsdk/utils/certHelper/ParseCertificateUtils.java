/*
 * Turns a Base64 string into an X509Certificate and then into a CertificateInfo. parseCertificate
 * decodes the text, registers the BouncyCastle provider and reads the bytes through a
 * DerInputStream into a CertificateFactory. It then hands the certificate to parseCertificateInfo,
 * which formats the validity dates, splits the issuer and subject DNs with splitToMap to pick out
 * CN, and renders the serial number in hex. Every failure inside parseCertificate becomes a
 * printed stack trace and a null result.
 */
package com.alnerel.eztcertsdk.utils.certHelper;

import crypto.asn1.io.der.DerInputStream;
import crypto.asn1.io.der.StreamLimits;

import android.text.TextUtils;

import com.bouncycastle.util.encoders.Hex;
import com.alnerel.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 证书解析类：提取X.509证书中需要用到的字段信息（如颁发者、持有者对应的DN，以及DN中的CN）
 */
public class ParseCertificateUtils {

    /**
     * 解析Base64编码的X.509证书字符串，并封装成CertificateInfo对象
     * @param certStr Base64编码的证书字符串
     * @return CertificateInfo，解析失败时为null
     */
    public static CertificateInfo parseCertificate(String certStr) {

        // Bad Base64 throws IllegalArgumentException here, which gives null.
        byte[] certxml;
        try {
            certxml = android.util.Base64.decode(certStr,android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        Map<String, String> map = new HashMap<>();

        // addProvider returns -1 and changes nothing when a provider of the same name is already
        // installed, so calling it on every parse registers it only once.
        Security.addProvider(new BouncyCastleProvider());

        try {
            // getInstance picks the first installed provider that supports X.509, which need not
            // be the one just appended.
            CertificateFactory cf = CertificateFactory
                    .getInstance("X.509");
            ByteArrayInputStream bs = new ByteArrayInputStream(certxml);
            DerInputStream as1 = new DerInputStream(bs, StreamLimits.findLimit(bs), false);
            X509Certificate cert = (X509Certificate) cf
                    .generateCertificate(as1);

            // Exceptions from parsing, or from parseCertificateInfo's issuer check, are caught
            // below and become null.
            return parseCertificateInfo(cert);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 解析证书信息
     * @throws Exception 颁发者DN无法解析时
     */
    public static CertificateInfo parseCertificateInfo(X509Certificate cert) throws Exception {

        //证书颁发者
        String issuerDN = cert.getIssuerDN().getName();
        //证书持有者
        String subjectDN = cert.getSubjectDN().getName();
        cert.getSubjectUniqueID();
        // Each date is formatted in the default time zone, so the day can differ from the UTC
        // instant in the certificate; a null date or a failed format leaves an empty string.
        Date dateNotBefore = cert.getNotBefore();
        String startDate = "";
        if (dateNotBefore != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                startDate = sdf.format(dateNotBefore);
            } catch (Exception e2) {
            }
        }
        Date dateNotAfter = cert.getNotAfter();
        String finalDate = "";
        if (dateNotAfter != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                finalDate = sdf.format(dateNotAfter);
            } catch (Exception e2) {
            }
        }

        Map<String, String> issuerMap;

        // splitToMap returns null only for an empty DN. An empty issuer therefore aborts with an
        // exception, while an empty subject only leaves cn empty.
        issuerMap = splitToMap(issuerDN,",","=");
        if(issuerMap == null){
            throw new Exception("issuer 解析失败！无法判断证书颁发者信息！");
        }
        // A missing CN gives an empty issuerCn rather than null.
        String issuerCommonName = (issuerMap.get("CN")==null?"":issuerMap.get("CN").toString());


        CertificateInfo certificateInfo = new CertificateInfo();

        // BigInteger.toString(16) drops leading zeros, so serial 255 becomes FF and serial 16
        // becomes 10.
        certificateInfo.serialNumber = cert.getSerialNumber().toString(16).toUpperCase();
        certificateInfo.issuerDn = issuerDN;
        Map<String, String> nameMap = splitToMap(subjectDN,",","=");
        String commonName = "";
        if (nameMap != null) {
            Object cnObj = nameMap.get("CN");
            if (cnObj!=null) {
                commonName = cnObj.toString();
            }
        }
        certificateInfo.cn = commonName;
        certificateInfo.subjectDn = subjectDN;
        certificateInfo.startDate = startDate;
        certificateInfo.finalDate = finalDate;
        certificateInfo.issuerCn = issuerCommonName;

        //证书特征值
        MessageDigest sha = MessageDigest.getInstance("SHA1");
        byte[] raw = cert.getEncoded();
        sha.update(raw);
        byte[]  hash = sha.digest();
        String thumbprint = new String(Hex.toHexString(hash));

        return certificateInfo;
    }

    /**
     * 字符串转map，source为空时返回null
     *
     * @param source           源字符串
     * @param dataOperate      第一次分割逻辑字符；map数据与数据之间的分离
     * @param keyValueOperate  第二次分割逻辑字符；map的key-value之间的分离
     */
    public static Map<String, String> splitToMap(String source, String dataOperate, String keyValueOperate) {
        Map<String, String> result = null;
        Map<String, String> map = new HashMap<>();
        // A null or empty source skips everything and returns null; any other source returns a
        // map, which may be empty.
        if (!TextUtils.isEmpty(source)) {
            if (TextUtils.isEmpty(dataOperate)) {
                dataOperate = ",";
            }
            if (TextUtils.isEmpty(keyValueOperate)) {
                keyValueOperate = "=";
            }
            // TextUtils.split and String.split both treat the separators as regular expressions.
            // Pieces are not trimmed: "CN=A, O=B" gives the keys CN and " O", so a lookup must
            // match the exact spacing.
            for (String str : TextUtils.split(source, dataOperate)) {
                // String.split drops trailing empty parts, so "CN=" yields just "CN", and the
                // else-if stores CN with a null value. "CN=a=b" splits into three parts and is
                // dropped, and a piece with no "=" is skipped.
                String[] arr2 = str.split(keyValueOperate);
                //完整的键值对
                if (arr2.length == 2) {
                    // A later duplicate key overwrites an earlier one, so "OU=a,OU=b" keeps only
                    // b.
                    map.put(arr2[0], arr2[1]);
                } else if (arr2.length == 1 && str.length() == str.indexOf(keyValueOperate) + 1
                        && str.contains(keyValueOperate)) {
                    //值为空的情况（以key=结尾）
                    map.put(arr2[0], null);
                }
            }
            result = map;
        }
        return result;
    }
}
