// Stand-in for Bouncy Castle's JCE provider as the certificate SDK bundles it under its own
// package name (no registry serves that relocation): a provider named "BC" holding the entries of
// the served one (which is final, so it cannot be extended).
package com.alnerel.bouncycastle.jce.provider;

import java.security.Provider;

public class BouncyCastleProvider extends Provider {

    public BouncyCastleProvider() {
        super("BC", 1.0, "Bouncy Castle provider");
        putAll(new org.bouncycastle.jce.provider.BouncyCastleProvider());
    }
}
