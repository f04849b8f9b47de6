/*
 * Singleton that exposes one method per hash kind. Each method passes a fixed operation name and
 * the caller's HashRequest to DoUtil.doHashCommon and returns its HashResult. genST and genSY
 * reuse the "genCommon" operation after copying the request's ST or SY field into its common
 * field, which overwrites whatever common held. The shown methods call none of the inherited
 * TacsHttpClient members directly.
 */
package gov.valbenix.iam.hash.client;

import gov.valbenix.iam.client.TacsHttpClient;
import gov.valbenix.iam.comm.DoUtil;
import gov.valbenix.iam.exception.TacsException;
import gov.valbenix.iam.hash.request.HashRequest;
import gov.valbenix.iam.hash.result.HashResult;

public class TacsHashClient extends TacsHttpClient {

    /**
     * Holder idiom: INSTANCE is created lazily on the first getInstance call, with thread-safe
     * class initialization.
     */
    private static class LazyHolder {
        private final static TacsHashClient INSTANCE = new TacsHashClient();
    }

    public static TacsHashClient getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 证件号强加hash
     */
    public HashResult genCertHash(HashRequest hashRequest) throws TacsException {
        // The gen methods differ only in this operation name, which tells doHashCommon which hash
        // to compute.
        return DoUtil.doHashCommon("genCertHash", hashRequest);
    }

    /**
     * 手机号强加hash
     */
    public HashResult genMobileHash(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genMobileHash", hashRequest);
    }

    /**
     * mail强加hash
     */
    public HashResult genMailHash(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genMailHash", hashRequest);
    }

    /**
     * GAHash
     */
    public HashResult genGAHash(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genGAHash", hashRequest);
    }

    /**
     * TW Hash
     */
    public HashResult genTWHash(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genTWHash", hashRequest);
    }

    /**
     * JG Hash
     */
    public HashResult genJGHash(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genJGHash", hashRequest);
    }

    /**
     * HZ Hash
     */
    public HashResult genHZHash(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genHZHash", hashRequest);
    }

    /**
     * 信用代码Hash
     */
    public HashResult genCreditCodeHash(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genCreditCodeHash", hashRequest);
    }

    /**
     * 登录账号Hash
     */
    public HashResult genLoginNoHash(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genLoginNoHash", hashRequest);
    }

    /**
     * 工商执照号Hash
     */
    public HashResult genGSHash(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genGSHash", hashRequest);
    }

    /**
     * 工号Hash
     */
    public HashResult genStaffHash(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genStaffHash", hashRequest);
    }

    /**
     * 证件号+手机号Hash
     */
    public HashResult genCertHashWithMobile(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genCertHashWithMobile", hashRequest);
    }

    /**
     * 证件号+邮箱Hash
     */
    public HashResult genCertHashWithMail(HashRequest hashRequest) throws TacsException {
        return DoUtil.doHashCommon("genCertHashWithMail", hashRequest);
    }

    /**
     * 通用Hash
     */
    public HashResult genCommon(HashRequest hashRequest) throws TacsException {

        // Hashes whatever the caller placed in the request's common field.
        return DoUtil.doHashCommon("genCommon", hashRequest);
    }

    /**
     * 以ST字段作为通用字段计算Hash
     */
    public HashResult genST(HashRequest hashRequest) throws TacsException {
        // Mutates the caller's request: common now holds ST and keeps it after the call, so
        // reusing the request with genCommon hashes ST again.
        hashRequest.setCommon(hashRequest.getST());
        return DoUtil.doHashCommon("genCommon", hashRequest);
    }

    /**
     * 以SY字段作为通用字段计算Hash
     */
    public HashResult genSY(HashRequest hashRequest) throws TacsException {
        // Like genST, this overwrites common with SY on the caller's request before hashing.
        hashRequest.setCommon(hashRequest.getSY());
        return DoUtil.doHashCommon("genCommon", hashRequest);
    }

}
