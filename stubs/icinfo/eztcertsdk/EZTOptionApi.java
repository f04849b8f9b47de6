// Stand-in for the entry point of the enterprise e-certificate (EZT) SDK, whose other classes sit
// in the tree. The SDK's secure-core certificate container and its certificate service are not on
// this device, so initSdk reports ERR_NO_CONTAINER and no certificate operation starts. The option
// values are still kept (getIns(), zlb_frUserId), as the SDK's own screens read them from here.
package icinfo.eztcertsdk;

import android.content.Context;

import icinfo.eztcertsdk.interfaces.IEztLPCertificate;

public class EZTOptionApi {

    /** Error code of an init that found no certificate container; "00" would mean ready. */
    public static final String ERR_NO_CONTAINER = "99";

    /** User id of the legal agent of the last init. */
    public static String zlb_frUserId;

    private static EZTOptionApi sIns;

    public int programType;
    public Context context;
    public String frMobile;
    public String frUserId;
    public String frIdNum;
    public String frName;
    public String userType;

    public interface SdkInitCallback {
        void result(String errCode);
    }

    /** The options of the last init, or null before any. */
    public static EZTOptionApi getIns() {
        return sIns;
    }

    public void initSdk(SdkInitCallback callback) {
        sIns = this;
        zlb_frUserId = frUserId;
        callback.result(ERR_NO_CONTAINER);
    }

    /** The certificate operations; only valid after an init that reported "00". */
    public IEztLPCertificate certificate() {
        throw new IllegalStateException("EZT SDK not initialised: no certificate container");
    }

    public static class Builder {
        private final EZTOptionApi option = new EZTOptionApi();

        public Builder programType(int programType) {
            option.programType = programType;
            return this;
        }

        public Builder context(Context context) {
            option.context = context;
            return this;
        }

        public Builder mobile(String mobile) {
            option.frMobile = mobile;
            return this;
        }

        public Builder userID(String userId) {
            option.frUserId = userId;
            return this;
        }

        public Builder idNum(String idNum) {
            option.frIdNum = idNum;
            return this;
        }

        public Builder name(String name) {
            option.frName = name;
            return this;
        }

        public Builder userType(String userType) {
            option.userType = userType;
            return this;
        }

        public EZTOptionApi build() {
            return option;
        }
    }
}
