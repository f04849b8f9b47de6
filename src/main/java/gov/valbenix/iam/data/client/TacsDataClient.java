/*
 * Implements DataClient by forwarding every call to a static DoUtil method, passing the arguments
 * through unchanged and returning DoUtil's result as is. The shown code keeps no per-instance
 * state, so the shared instance from getInstance and a separately constructed client make the same
 * DoUtil calls.
 */
package gov.valbenix.iam.data.client;

import gov.valbenix.iam.client.TacsHttpClient;
import gov.valbenix.iam.comm.DoUtil;
import gov.valbenix.iam.data.request.CorpCodeType;
import gov.valbenix.iam.data.request.EnterpriseRequest;
import gov.valbenix.iam.data.request.NaturalQueryRequest;
import gov.valbenix.iam.data.response.CorpResult;
import gov.valbenix.iam.data.response.EnterpriseQueryResult;
import gov.valbenix.iam.data.response.NaturalQueryResult;
import gov.valbenix.iam.data.response.SydwResult;
import gov.valbenix.iam.exception.TacsException;
import gov.valbenix.iam.response.Result;

import java.util.List;

/**
 * 数据客户端
 *
 * @see DataClient
 */
public class TacsDataClient extends TacsHttpClient implements DataClient
{

    /**
     * LazyHolder is initialized only on the first call here, so the instance is built lazily, and
     * JVM class initialization makes that creation happen once even when several threads call at
     * the same time.
     */
    public static TacsDataClient getInstance() {
        return LazyHolder.instance;
    }

    /**
     * holder类用于初始化单例类
     */
    private static class LazyHolder
    {
        private static final TacsDataClient instance = new TacsDataClient();
    }

    @Override
    public Result naturalDataSync(String data) throws TacsException {
        // The three sync methods differ only in the tag they pass to doSyncCommon; the data string
        // goes through as given.
        return DoUtil.doSyncCommon("na", data);
    }

    @Override
    public Result corpDataSync(String data) throws TacsException {
        return DoUtil.doSyncCommon("cp", data);
    }

    @Override
    public Result staffDataSync(String data) throws TacsException {
        return DoUtil.doSyncCommon("sf", data);
    }

    @Override
    public NaturalQueryResult getNaturalInfo(List<NaturalQueryRequest> naturalQueryRequests) throws TacsException {
        return DoUtil.doFindNa(naturalQueryRequests);
    }

    @Override
    public EnterpriseQueryResult getEnterpriseInfo(EnterpriseRequest enterpriseRequest) throws TacsException {
        return DoUtil.doFindCp(enterpriseRequest);
    }

    @Override
    public CorpResult getCorpInfo(CorpCodeType corpCodeType, String corpCode) throws TacsException {
        return DoUtil.doGetCorpInfo(corpCodeType, corpCode);
    }

    /**
     * This method is not declared in DataClient, so a caller needs a TacsDataClient reference, not
     * the interface, to reach it.
     */
    public SydwResult querySydwCorpInfo(String icNumber) throws TacsException {
        return DoUtil.dosSydwCheck(icNumber);
    }

    @Override
    public Result checkNDRC(String name, String certno, String certtype) throws TacsException {
        return DoUtil.checkNDRC(name, certno, certtype);
    }

    @Override
    public Result checkSydwCorpInfo(String regCode, String icNumber, String regDate) throws TacsException {
        return DoUtil.checkSydwCorpInfo(regCode, icNumber, regDate);
    }
}
