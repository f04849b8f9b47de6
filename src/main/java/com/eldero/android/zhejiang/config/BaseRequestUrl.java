package com.eldero.android.zhejiang.config;

import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;

/**
 * Addresses of the older app's requests, each with its query. All of them are on the portal
 * (BuildConfig.PORTAL_SERVER, the portal.server setting), under its app interface path; the H5
 * pages take BaseConfig's addresses.
 */
public class BaseRequestUrl {

	private static BaseRequestUrl instance;

	/** Interface root of the older app. */
	private final String base = BuildConfig.PORTAL_SERVER + "/zjzw/app/interface/";

	/** Cache key prefix of the info-more pages (then the page and the site). */
	public final String infomore = base + "infoMore.do";
	/** Cache key prefix of the local info (then the site). */
	public final String localinfo = base + "localInfo.do";

	public static synchronized BaseRequestUrl getInstance() {
		if (instance == null) {
			instance = new BaseRequestUrl();
		}
		return instance;
	}

	private String q(String path, Object... kv) {
		StringBuilder sb = new StringBuilder(base).append(path);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			sb.append(i == 0 ? '?' : '&').append(kv[i]).append('=').append(kv[i + 1] == null ? "" : kv[i + 1]);
		}
		return sb.toString();
	}

	private String common() {
		return "siteid=" + BaseConfig.SITEID + "&clienttype=" + BaseConfig.CLIENTTYPE;
	}

	public String getCheckVersion() {
		return q("checkVersion.do", "clienttype", BaseConfig.CLIENTTYPE, "version", BaseConfig.VERSION);
	}

	public String getSplash() {
		return q("splash.do", "clienttype", BaseConfig.CLIENTTYPE);
	}

	public String getAliUserMessage(String authcode) {
		return q("aliUser.do", "authcode", authcode);
	}

	public String getPersonLogin(String username, String password) {
		return q("personLogin.do", "loginname", username, "loginpass", password);
	}

	public String getFRLogin(String username, String password) {
		return q("frLogin.do", "loginname", username, "loginpass", password);
	}

	public String getPwdCheck(String userid) {
		return q("pwdCheck.do", "userid", userid);
	}

	public String getModifyUserInfo(String token, String name, String sex, String age, String phone, String address) {
		return q("modifyUserInfo.do", "token", token, "name", name, "sex", sex, "age", age, "phone", phone,
				"address", address);
	}

	public String getDosCount(String webId) {
		return q("dosCount.do", "webid", webId);
	}

	public String getLettersCount(String departmentcode, String userid, String useridType) {
		return q("lettersCount.do", "departmentcode", departmentcode, "userid", userid, "useridtype", useridType);
	}

	public String getCardTicketInfo(String cardNo, String userid) {
		return q("ticketInfo.do", "cardno", cardNo, "userid", userid);
	}

	public String getAddCollect(String itemcode, String webId, String clid, String listItemName, String userid) {
		return q("addCollect.do", "itemcode", itemcode, "webid", webId, "clid", clid, "itemname", listItemName,
				"userid", userid);
	}

	public String getCnacleCollect(String itemcode, String webId, String clid, String listItemName, String userid) {
		return q("cancelCollect.do", "itemcode", itemcode, "webid", webId, "clid", clid, "itemname", listItemName,
				"userid", userid);
	}

	public String getMyCollection(String userid, int page) {
		return q("myCollection.do", "userid", userid, "page", page);
	}

	public String getInfoList(String webid, int page) {
		return infomore + "?" + common() + "&webid=" + webid + "&page=" + page;
	}

	public String getLocalInfo(String webid) {
		return localinfo + "?" + common() + "&webid=" + webid;
	}

	public String getInfoListContent(String webid, String id, String columnId) {
		return q("infoContent.do", "webid", webid, "id", id, "columnid", columnId);
	}

	public String getMessageCenterlist(int start) {
		return q("messageList.do", "start", start);
	}

	public String getMessageCenterContent(String id) {
		return q("messageContent.do", "id", id);
	}

	public String getPageInfo(String webid) {
		return q("pageInfo.do", "webid", webid);
	}

	public String getPageInfoHot(String webid) {
		return q("pageInfoHot.do", "webid", webid);
	}

	public String getHotApplyMoreList(String webid) {
		return q("hotApplyMore.do", "webid", webid);
	}

	public String getGrThems() {
		return q("grThems.do");
	}

	public String getFrThems() {
		return q("frThems.do");
	}

	public String getShowDepts(int type, String webid) {
		return q("showDepts.do", "type", type, "webid", webid);
	}

	public String getGrItems(String userid, String themid, int start, String webid, String deptid, String word) {
		return q("grItems.do", "userid", userid, "themid", themid, "start", start, "webid", webid, "deptid", deptid,
				"word", word);
	}

	public String getFrItems(String userid, String themid, int start, String webid, String deptid, String word) {
		return q("frItems.do", "userid", userid, "themid", themid, "start", start, "webid", webid, "deptid", deptid,
				"word", word);
	}

	public String getItems(String userid, String groupcode, String themid, int start) {
		return q("items.do", "userid", userid, "groupcode", groupcode, "themid", themid, "start", start);
	}

	public String getBanshiZixiang(String itemId, String mainCode, String deptId, String type, String itemType,
			String webid) {
		return q("banshiChild.do", "itemid", itemId, "maincode", mainCode, "deptid", deptId, "type", type,
				"itemtype", itemType, "webid", webid);
	}

	public String getShowCategory() {
		return q("showCategory.do");
	}

	public String getShowQlList(String type, String departmentcode, int pos) {
		return q("showQlList.do", "type", type, "departmentcode", departmentcode, "pos", pos);
	}

	public String getBanShiList(String id, String webid, String pagesize) {
		return q("banshiList.do", "id", id, "webid", webid, "pagesize", pagesize);
	}

	public String getShowItemDetail(String itemcode, String webid, String userid, String deptorLdep) {
		return q("showItemDetail.do", "itemcode", itemcode, "webid", webid, "userid", userid, "dept", deptorLdep);
	}

	public String getShowItemDetail1(String itemcode, String webid, String clid, String listItemName) {
		return q("showItemMaterial.do", "itemcode", itemcode, "webid", webid, "clid", clid, "itemname", listItemName);
	}

	public String getShowItemDetail2(String itemcode, String webid, String userid, String deptorLdep) {
		return q("showItemDetailFr.do", "itemcode", itemcode, "webid", webid, "userid", userid, "dept", deptorLdep);
	}

	public String getDosList(String userid, String state, int nowpage) {
		return q("dosList.do", "userid", userid, "state", state, "page", nowpage);
	}

	public String getLettersList(String loginuser, String loginpass, String type, int nowpage) {
		return q("lettersList.do", "loginname", loginuser, "loginpass", loginpass, "type", type, "page", nowpage);
	}

	public String getNearDateLookUrl(String questioncode, String searchid) {
		return q("nearDateLook.do", "questioncode", questioncode, "searchid", searchid);
	}

	public String getDoDetail(String doid) {
		return q("doDetail.do", "doid", doid);
	}

	public String getDoPic(String projid, String pwd) {
		return q("doPic.do", "projid", projid, "pwd", pwd);
	}

	public String getWeather(String webid, String city) {
		return q("weather.do", "webid", webid, "city", city);
	}

	public String getEEC(String tyshxydm, String gszch, String code) {
		return BaseConfig.EECUrl + "uniscid=" + tyshxydm + "&regno=" + gszch + "&code=" + code;
	}

	public String getEECContent(String zzbh, String code) {
		return BaseConfig.EECUrl + "zzbh=" + zzbh + "&code=" + code;
	}

	/** The consultation page of the user's area. */
	public String getZXH5Url(UserEntity user, String areacode) {
		return BaseConfig.HTTP_URL_H5 + "consult.html?userid=" + (user == null ? "" : user.getUserid())
				+ "&areacode=" + areacode;
	}

	/** The complaint page of the user's area. */
	public String getTSH5Url(UserEntity user, String areacode) {
		return BaseConfig.HTTP_URL_H5 + "complain.html?userid=" + (user == null ? "" : user.getUserid())
				+ "&areacode=" + areacode;
	}

	public String getUserPayH5() {
		return BaseConfig.getUserPayH5;
	}
}
