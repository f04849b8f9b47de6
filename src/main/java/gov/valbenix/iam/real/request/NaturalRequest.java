/*
 * Carries the inputs of a natural-person real-name request and checks them for each verification
 * level. Callers fill it through a constructor or setters, then call the check that matches the
 * operation. Each check returns true or throws TacsException naming the first missing or malformed
 * field. The checks build on each other: checkPictureParams runs checkNormalParams first,
 * checkDnParams runs checkPictureParams, and checkTwoPictureParams runs checkNormalTwoParams, so a
 * stricter level also enforces every field of the weaker one. checkStreamParams stands alone and
 * looks only at the two control versions.
 */
package gov.valbenix.iam.real.request;

import gov.valbenix.iam.comm.CommonUtils;
import gov.valbenix.iam.comm.DateUtils;
import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.exception.TacsException;

import java.io.Serializable;

public class NaturalRequest implements Serializable {

  private static final long serialVersionUID = 2972789933526458905L;

  // 地区编号
  private String areaCode;

  // 证件类型
  private String cardNo;

  // dn数据
  private String dn;

  // 流水号
  private String streamNum;

  // 实名认证人像比对图片类型
  private String picType;

  private String tracsSNO;

  private String pictureControlsVersion;
  private String idCardControlsVersion;
  private String userName;
  private String certNo;
  private String effDate;
  private String expDate;
  private String pictureFile;

  /**
   * setPictureFile and setFile both assign pictureFile.
   */
  public void setPictureFile(String pictureFile) {
    this.pictureFile = pictureFile;
  }

  public String getAreaCode() {
    return areaCode;
  }

  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  public String getPicType() {
    return picType;
  }

  public void setPicType(String picType) {
    this.picType = picType;
  }

  public String getCardNo() {
    return cardNo;
  }

  public void setCardNo(String cardNo) {
    this.cardNo = cardNo;
  }

  public NaturalRequest() {
  }

  /**
   * Sets only the two control versions, which is all that checkStreamParams inspects.
   */
  public NaturalRequest(String pictureControlsVersion, String idCardControlsVersion) {
    this.pictureControlsVersion = pictureControlsVersion;
    this.idCardControlsVersion = idCardControlsVersion;
  }

  /**
   * Fills the four fields checkNormalParams inspects; the photo and control versions stay null.
   */
  public NaturalRequest(String userName, String certNo, String effDate,
      String expDate) {
    this.userName = userName;
    this.certNo = certNo;
    this.effDate = effDate;
    this.expDate = expDate;
  }

  /**
   * Adds the picture control version and photo that checkPictureParams requires on top of the
   * identity fields.
   */
  public NaturalRequest(String userName, String certNo, String effDate,
      String expDate, String pictureControlsVersion, String pictureFile) {
    this.userName = userName;
    this.certNo = certNo;
    this.effDate = effDate;
    this.expDate = expDate;
    this.pictureControlsVersion = pictureControlsVersion;
    this.pictureFile = pictureFile;
  }

  /**
   * Fills every field that checkDnParams inspects.
   */
  public NaturalRequest(String userName, String certNo, String effDate,
      String expDate, String pictureControlsVersion, String pictureFile,
      String idCardControlsVersion, String dn, String streamNum) {
    this.userName = userName;
    this.certNo = certNo;
    this.effDate = effDate;
    this.expDate = expDate;
    this.pictureControlsVersion = pictureControlsVersion;
    this.pictureFile = pictureFile;
    this.idCardControlsVersion = idCardControlsVersion;
    this.dn = dn;
    this.streamNum = streamNum;
  }

  /**
   * 参数校验
   */
  public boolean checkStreamParams() throws TacsException {
    // The picture control version is tested first, so when both versions are empty the message
    // names the picture one.
    if (StringUtils.isEmpty(pictureControlsVersion)) {
      throw new TacsException("人像控件版本号为空");
    } else if (StringUtils.isEmpty(idCardControlsVersion)) {
      throw new TacsException("读卡控件版本号为空");
    }
    return true;
  }

  /**
   * 普通实名认证参数校验
   */
  public boolean checkNormalParams() throws TacsException {

    // Fields are tested in the order name, ID number, ID format, start date, end date, and the
    // first failure ends the method.
    if (StringUtils.isEmpty(userName)) {

      throw new TacsException("姓名为空");
    }

    if (StringUtils.isEmpty(certNo)) {

      throw new TacsException("身份证号为空");
    }

    // Only the shape is matched, 18 characters in all: six digits not starting with 0, a year from
    // 18xx, 19xx or 20xx to 39xx, a month 01 to 12, a day from 01 to 31 without 00, three digits,
    // then a digit or X/x as the last character.
    if (!CommonUtils.regExForStr(
        "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$",
        certNo)) {

      throw new TacsException("身份证号格式不正确");
    }

    // An empty date is reported separately from a bad format; the format test is
    // DateUtils.isValidStrDate.
    if (StringUtils.isEmpty(effDate)) {

      throw new TacsException("身份证有效起始日期为空");
    } else if (!DateUtils.isValidStrDate(effDate)) {

      throw new TacsException("日期格式不正确");
    }

    // Unlike effDate, the end date may also be the literal 00000000, which is accepted even though
    // it is not a valid date.
    if (StringUtils.isEmpty(expDate)) {

      throw new TacsException("身份证有效结束日期为空");
    } else if (!DateUtils.isValidStrDate(expDate) && !"00000000".equals(expDate)) {
      throw new TacsException("日期格式不正确");
    }

    return true;
  }

  /**
   * 图片比对参数校验
   */
  public boolean checkPictureParams() throws TacsException {

    // checkNormalParams either returns true or throws, so this branch is always taken once the
    // identity fields pass.
    if (checkNormalParams()) {
      if (StringUtils.isEmpty(pictureControlsVersion)) {

        throw new TacsException("人像控件版本号为空");
      }

      if (StringUtils.isEmpty(pictureFile)) {

        throw new TacsException("照片为空");
      }
    }
    return true;
  }

  /**
   * 带DN的实名认证参数校验
   */
  public boolean checkDnParams() throws TacsException {
    // After the picture and identity checks pass, the card reader version, DN data and stream
    // number are required in that order.
    if (checkPictureParams()) {

      if (StringUtils.isEmpty(idCardControlsVersion)) {

        throw new TacsException("读卡控件版本号为空");
      }

      if (StringUtils.isEmpty(dn)) {

        throw new TacsException("dn数据为空");
      }

      if (StringUtils.isEmpty(streamNum)) {

        throw new TacsException("流水号为空");
      }

    }
    return true;
  }


  /**
   * 普通二要素实名认证参数校验
   */
  public boolean checkNormalTwoParams() throws TacsException {

    // Same name and ID number checks as checkNormalParams, format pattern included, but no
    // validity dates are required.
    if (StringUtils.isEmpty(userName)) {

      throw new TacsException("姓名为空");
    }

    if (StringUtils.isEmpty(certNo)) {

      throw new TacsException("身份证号为空");
    }

    if (!CommonUtils.regExForStr(
        "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$",
        certNo)) {

      throw new TacsException("身份证号格式不正确");
    }

    return true;
  }

  /**
   * 图片二要素比对参数校验
   */
  public boolean checkTwoPictureParams() throws TacsException {

    // Like checkPictureParams, but it builds on the two-element check, so effDate and expDate may
    // be empty.
    if (checkNormalTwoParams()) {
      if (StringUtils.isEmpty(pictureControlsVersion)) {

        throw new TacsException("人像控件版本号为空");
      }

      if (StringUtils.isEmpty(pictureFile)) {

        throw new TacsException("照片为空");
      }
    }

    return true;
  }


  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getCertNo() {
    return certNo;
  }

  public void setCertNo(String certNo) {
    this.certNo = certNo;
  }

  public String getEffDate() {
    return effDate;
  }

  public void setEffDate(String effDate) {
    this.effDate = effDate;
  }

  public String getExpDate() {
    return expDate;
  }

  public void setExpDate(String expDate) {
    this.expDate = expDate;
  }

  public String getPictureControlsVersion() {
    return pictureControlsVersion;
  }

  public void setPictureControlsVersion(String pictureControlsVersion) {
    this.pictureControlsVersion = pictureControlsVersion;
  }

  public String getPictureFile() {
    return pictureFile;
  }

  public void setFile(String pictureFile) {
    this.pictureFile = pictureFile;
  }

  public String getIdCardControlsVersion() {
    return idCardControlsVersion;
  }

  public void setIdCardControlsVersion(String idCardControlsVersion) {
    this.idCardControlsVersion = idCardControlsVersion;
  }

  public String getDn() {
    return dn;
  }

  public void setDn(String dn) {
    this.dn = dn;
  }

  public String getStreamNum() {
    return streamNum;
  }

  public void setStreamNum(String streamNum) {
    this.streamNum = streamNum;
  }

  public String getTracsSNO() {
    return tracsSNO;
  }

  public void setTracsSNO(String tracsSNO) {
    this.tracsSNO = tracsSNO;
  }
}
