package gov.valbenix.iam.comm;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class ClientSignUtil {

    /**
     * The request's signature: MD5 (hex) of its non-empty parameters but "sign", sorted by name as
     * name=value joined by "&", then "&key=" and the access key.
     */
    public static String sign(String accessKey, Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if ("sign".equals(e.getKey()) || StringUtils.isEmpty(e.getValue())) {
                continue;
            }
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(accessKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
