// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.rpc.facade.RSAService): the gateway call that
// gives the RSA public key.
package com.ali.user.mobile.rpc.facade;

import com.ali.user.mobile.rpc.vo.mobilegw.RSAPKeyResult;

public interface RSAService {
    RSAPKeyResult getRSAKey();
}
