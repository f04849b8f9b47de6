// Stand-in for the DER input stream of the ASN.1 library the certificate SDK was built against (a
// relocated package no registry serves): a stream over one DER object no longer than its limit,
// here the served Bouncy Castle ASN1InputStream. ParseCertificateUtils reads an X.509 certificate
// through it.
package crypto.asn1.io.der;

import java.io.InputStream;

import org.bouncycastle.asn1.ASN1InputStream;

public class DerInputStream extends ASN1InputStream {

    public DerInputStream(InputStream input, int limit, boolean lazyEvaluate) {
        super(input, limit, lazyEvaluate);
    }
}
