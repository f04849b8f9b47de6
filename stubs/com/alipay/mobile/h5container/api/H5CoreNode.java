// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.h5container.api.H5CoreNode): a
// node of the container (service, session, page) that plugins attach to.
package com.alipay.mobile.h5container.api;

public interface H5CoreNode {
}
