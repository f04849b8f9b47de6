/*
 * Stand-in for the closed CTID identity library (cn.galtatix.verification.lib_identify): the
 * inputs of its calls, as the network ID card SDK builds them.
 */
package cn.galtatix.verification.lib_identify.identification;

public interface IctidAuthService {

    /** An ID-card check: card data (empty when none is read), organisation, app and the mode. */
    class IdCardData {
        public final String cardData;
        public final String organizeId;
        public final String appId;
        public final int mode;

        public IdCardData(String cardData, String organizeId, String appId, int mode) {
            this.cardData = cardData;
            this.organizeId = organizeId;
            this.appId = appId;
            this.mode = mode;
        }
    }

    /** A QR-code apply: its type (0 a code of the holder's own), organisation and app. */
    class ApplyData {
        public final int type;
        public final String organizeId;
        public final String appId;

        public ApplyData(int type, String organizeId, String appId) {
            this.type = type;
            this.organizeId = organizeId;
            this.appId = appId;
        }
    }

    /** A QR-code request: the holder's CTID info, organisation and app. */
    class ReqCodeData {
        public final String ctidInfo;
        public final String organizeId;
        public final String appId;

        public ReqCodeData(String ctidInfo, String organizeId, String appId) {
            this.ctidInfo = ctidInfo;
            this.organizeId = organizeId;
            this.appId = appId;
        }
    }
}
