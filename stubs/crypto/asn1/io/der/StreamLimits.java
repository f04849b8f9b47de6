// Stand-in for the stream-limit helper of the same ASN.1 library: how many bytes a DER stream may
// read from its input (what a byte or file stream holds, else no limit).
package crypto.asn1.io.der;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamLimits {

    private StreamLimits() {
    }

    public static int findLimit(InputStream in) {
        try {
            if (in instanceof ByteArrayInputStream || in instanceof FileInputStream) {
                return in.available();
            }
        } catch (IOException ignored) {
            // no limit known
        }
        return Integer.MAX_VALUE;
    }
}
