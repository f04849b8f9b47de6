/*
 * Implements RealClient as a shared instance whose methods only delegate to static DoUtil helpers,
 * so all request handling happens there. The NaturalRequest operations fall into two groups. Six
 * go through DoUtil.doRealCommon with a mode string: simple, simpleWithPic, simpleWithPicAndDn,
 * getSn, simpleTwo or simpleTwoWithPic. Three go through DoUtil.doRs with two, pic or card. The
 * enterprise checks use doCorpRealCommon or doCorpRealCommon_4, and the batch natural-person check
 * hands its list to DoUtil.verifyNaturalInfo. The class declares no fields of its own.
 */
package gov.valbenix.iam.real.client;

import gov.valbenix.iam.client.TacsHttpClient;
import gov.valbenix.iam.comm.DoUtil;
import gov.valbenix.iam.data.request.EnterpriseRequest;
import gov.valbenix.iam.exception.TacsException;
import gov.valbenix.iam.real.request.NaturalRequest;
import gov.valbenix.iam.real.request.NaturalVerifyRequest;
import gov.valbenix.iam.real.response.EnterpriseResult;
import gov.valbenix.iam.real.response.NaturalVerifyResult;
import gov.valbenix.iam.real.response.RealResult;

import java.util.List;

public class TacsRealClient extends TacsHttpClient implements RealClient {

  /**
   * Returns the instance that LazyHolder creates on the first call; every later call gets the same
   * object.
   */
  public static TacsRealClient getInstance() {
    return LazyHolder.instance;
  }

  @Override
  public RealResult simplePattern(NaturalRequest naturalRequest) throws TacsException {
    // The mode string is all that tells these delegations apart, so changing it changes which
    // operation DoUtil performs for the same request.
    return DoUtil.doRealCommon("simple", naturalRequest);
  }

  @Override
  public RealResult simplePatternWithPicture(NaturalRequest naturalRequest) throws TacsException {
    return DoUtil.doRealCommon("simpleWithPic", naturalRequest);
  }

  @Override
  public RealResult simplePatternWithDN(NaturalRequest naturalRequest) throws TacsException {
    return DoUtil.doRealCommon("simpleWithPicAndDn", naturalRequest);
  }

  @Override
  public RealResult getStreamNum(NaturalRequest naturalRequest) throws TacsException {
    return DoUtil.doRealCommon("getSn", naturalRequest);
  }

  @Override
  public EnterpriseResult verifyEnterpriseInfo(EnterpriseRequest enterpriseRequest)
      throws TacsException {
    return DoUtil.doCorpRealCommon(enterpriseRequest);
  }

  @Override
  public NaturalVerifyResult verifyNaturalInfo(List<NaturalVerifyRequest> naturalVerifyRequest)
      throws TacsException {
    // The list is passed on unchanged; what happens on an empty or null list is up to DoUtil.
    return DoUtil.verifyNaturalInfo(naturalVerifyRequest);
  }

  @Override
  public RealResult simpleTwoPattern(NaturalRequest naturalRequest) throws TacsException {
    return DoUtil.doRealCommon("simpleTwo", naturalRequest);
  }

  @Override
  public RealResult simpleTwoPatternWithPicture(NaturalRequest naturalRequest)
      throws TacsException {
    return DoUtil.doRealCommon("simpleTwoWithPic", naturalRequest);
  }

  @Override
  public RealResult simpleTwoPatternRs(NaturalRequest naturalRequest)
      throws TacsException {
    // The Rs variants use a separate helper, doRs, keyed by two, pic or card instead of the
    // doRealCommon mode names.
    return DoUtil.doRs("two", naturalRequest);
  }

  @Override
  public RealResult simpleTwoPatternRsWithPic(NaturalRequest naturalRequest)
      throws TacsException {
    return DoUtil.doRs("pic", naturalRequest);
  }

  @Override
  public RealResult simpleTwoPatternRsWithCard(NaturalRequest naturalRequest)
      throws TacsException {
    return DoUtil.doRs("card", naturalRequest);
  }

  @Override
  public EnterpriseResult verifyEnterpriseInfoWithFourEle(EnterpriseRequest enterpriseRequest)
      throws TacsException {
    // Shares the EnterpriseRequest type with verifyEnterpriseInfo but uses its own DoUtil helper
    // for the four-element check.
    return DoUtil.doCorpRealCommon_4(enterpriseRequest);
  }

  /**
   * The JVM initializes this class only when getInstance first reads its field, which gives
   * once-only lazy creation without locking.
   */
  private static class LazyHolder {

    private static final TacsRealClient instance = new TacsRealClient();
  }

}
