/*
 * Declares the real-name verification operations offered to callers, each able to throw
 * TacsException. Nine of them take a NaturalRequest and return a RealResult. Two enterprise checks
 * take an EnterpriseRequest and return an EnterpriseResult. One batch natural-person check takes a
 * list of NaturalVerifyRequest. TacsRealClient implements it by mapping each method onto a DoUtil
 * call, so the interface fixes only the request and result types, not how validation or transport
 * are done.
 */
package gov.valbenix.iam.real.client;

import gov.valbenix.iam.data.request.EnterpriseRequest;
import gov.valbenix.iam.exception.TacsException;
import gov.valbenix.iam.real.request.NaturalRequest;
import gov.valbenix.iam.real.request.NaturalVerifyRequest;
import gov.valbenix.iam.real.response.EnterpriseResult;
import gov.valbenix.iam.real.response.NaturalVerifyResult;
import gov.valbenix.iam.real.response.RealResult;

import java.util.List;

public interface RealClient {

  /**
   * A
   */
  RealResult simplePattern(NaturalRequest naturalRequest) throws TacsException;

  /**
   * B
   */
  RealResult simplePatternWithPicture(NaturalRequest naturalRequest) throws TacsException;

  /**
   * Variant whose request also carries DN data; the implementation sends it with the
   * simpleWithPicAndDn mode.
   */
  RealResult simplePatternWithDN(NaturalRequest naturalRequest) throws TacsException;

  /**
   * Returns a RealResult like the verification variants; the implementation sends it with the
   * getSn mode.
   */
  RealResult getStreamNum(NaturalRequest naturalRequest) throws TacsException;

  /**
   * 法人实名认证
   */
  EnterpriseResult verifyEnterpriseInfo(EnterpriseRequest enterpriseRequest)
      throws TacsException;

  /**
   * 自然人实名认证
   */
  NaturalVerifyResult verifyNaturalInfo(List<NaturalVerifyRequest> naturalVerifyRequest)
      throws TacsException;

  /**
   * ab
   */
  RealResult simpleTwoPattern(NaturalRequest naturalRequest) throws TacsException;

  /**
   * aB
   */
  RealResult simpleTwoPatternWithPicture(NaturalRequest naturalRequest) throws TacsException;


  /**
   * aB_rs
   */
  RealResult simpleTwoPatternRs(NaturalRequest naturalRequest) throws TacsException;


  /**
   * a&&B_rs
   */
  RealResult simpleTwoPatternRsWithPic(NaturalRequest naturalRequest) throws TacsException;


  /**
   * a&&B&&C_rs
   */
  RealResult simpleTwoPatternRsWithCard(NaturalRequest naturalRequest) throws TacsException;


  /**
   * 法人四要素实名认证（法定代表人姓名、企业名称、统一社会信用代码、法人证件号码）
   */
  EnterpriseResult verifyEnterpriseInfoWithFourEle(EnterpriseRequest enterpriseRequest)
      throws TacsException;

}
