// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.provider.H5ResProvider):
// serves a page's requests for the URLs it contains from the app instead of the network.
package com.alipay.mobile.nebula.provider;

import java.io.InputStream;

public interface H5ResProvider {
    boolean contains(String url);

    InputStream getResource(String url);
}
