/*
 * Carries a serializable set of ten text fields, each exposed through a plain getter and setter
 * with no checks, so any field may be null. No equals or hashCode is overridden, so two tokens
 * with equal fields are still distinct objects.
 */
package gov.valbenix.iam.auth.response;

import java.io.Serializable;

public class Token implements Serializable{

	/**
	 * Java serialization compares this fixed id when reading a stream; changing it makes
	 * previously serialized Token objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4802138469764470519L;
	private String refreshToken;
	private String corpType;
	private String accountType;
	private String corpKey;
	private String tokenSNO;
	private String subjectSNO;
	private String subjectType;
	private String termType;
	/**
	 * effDate and expDate are kept as raw strings; nothing here parses or compares them, so their
	 * format and order are left to callers.
	 */
	private String effDate;
	private String expDate;
	public String getRefreshToken() {
		return refreshToken;
	}
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	public String getCorpType() {
		return corpType;
	}
	public void setCorpType(String corpType) {
		this.corpType = corpType;
	}
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public String getCorpKey() {
		return corpKey;
	}
	public void setCorpKey(String corpKey) {
		this.corpKey = corpKey;
	}
	public String getTokenSNO() {
		return tokenSNO;
	}
	public void setTokenSNO(String tokenSNO) {
		this.tokenSNO = tokenSNO;
	}
	public String getSubjectSNO() {
		return subjectSNO;
	}
	public void setSubjectSNO(String subjectSNO) {
		this.subjectSNO = subjectSNO;
	}
	public String getSubjectType() {
		return subjectType;
	}
	public void setSubjectType(String subjectType) {
		this.subjectType = subjectType;
	}
	public String getTermType() {
		return termType;
	}
	public void setTermType(String termType) {
		this.termType = termType;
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
}
