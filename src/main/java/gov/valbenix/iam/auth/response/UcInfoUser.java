/*
 * Serializable bean holding sixteen free-form text fields, each read and written through its own
 * plain getter and setter with no validation or conversion. Fields start null and stay null until
 * set. Because equals and hashCode are not overridden, two instances compare by identity.
 */
package gov.valbenix.iam.auth.response;

import java.io.Serializable;

public class UcInfoUser implements Serializable{
	
	/**
	 * Java serialization checks this id when reading; changing it makes instances serialized
	 * before the change fail with InvalidClassException, while adding fields with it unchanged
	 * leaves the new fields null on old data.
	 */
	private static final long serialVersionUID = 2187226917661461561L;
	/**
	 * Kept as a raw string; no date parsing happens in this class, so any format the caller
	 * supplies is stored unchanged.
	 */
	private String userBirthday;
	private String userSex;
	private String userEdu;
	private String userMail;
	private String userAlipay;
	private String userWeixin;
	private String userHomeAddress;
	private String userLifeAddress;
	private String userWork;
	private String userType;
	private String userOrg;
	/**
	 * userSsiNo and userSsiLocation are independent fields; nothing here keeps them consistent
	 * with each other.
	 */
	private String userSsiNo;
	private String userSsiLocation;
	private String userNation;
	private String userCountry;
	private String userOthMobile;
	public String getUserBirthday() {
		return userBirthday;
	}
	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}
	public String getUserSex() {
		return userSex;
	}
	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}
	public String getUserEdu() {
		return userEdu;
	}
	public void setUserEdu(String userEdu) {
		this.userEdu = userEdu;
	}
	public String getUserMail() {
		return userMail;
	}
	public void setUserMail(String userMail) {
		this.userMail = userMail;
	}
	public String getUserAlipay() {
		return userAlipay;
	}
	public void setUserAlipay(String userAlipay) {
		this.userAlipay = userAlipay;
	}
	public String getUserWeixin() {
		return userWeixin;
	}
	public void setUserWeixin(String userWeixin) {
		this.userWeixin = userWeixin;
	}
	public String getUserHomeAddress() {
		return userHomeAddress;
	}
	public void setUserHomeAddress(String userHomeAddress) {
		this.userHomeAddress = userHomeAddress;
	}
	public String getUserLifeAddress() {
		return userLifeAddress;
	}
	public void setUserLifeAddress(String userLifeAddress) {
		this.userLifeAddress = userLifeAddress;
	}
	public String getUserWork() {
		return userWork;
	}
	public void setUserWork(String userWork) {
		this.userWork = userWork;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public String getUserOrg() {
		return userOrg;
	}
	public void setUserOrg(String userOrg) {
		this.userOrg = userOrg;
	}
	public String getUserSsiNo() {
		return userSsiNo;
	}
	public void setUserSsiNo(String userSsiNo) {
		this.userSsiNo = userSsiNo;
	}
	public String getUserSsiLocation() {
		return userSsiLocation;
	}
	public void setUserSsiLocation(String userSsiLocation) {
		this.userSsiLocation = userSsiLocation;
	}
	public String getUserNation() {
		return userNation;
	}
	public void setUserNation(String userNation) {
		this.userNation = userNation;
	}
	public String getUserCountry() {
		return userCountry;
	}
	public void setUserCountry(String userCountry) {
		this.userCountry = userCountry;
	}
	public String getUserOthMobile() {
		return userOthMobile;
	}
	/**
	 * Like every setter here, this accepts null or an empty string and overwrites the previous
	 * value without notice.
	 */
	public void setUserOthMobile(String userOthMobile) {
		this.userOthMobile = userOthMobile;
	}

}
