/*
 * Builds a FlybirdWindowFrame from a server reply, given either as a JSON string or as a map of
 * string values that may hold nested JSON text. Both overloads follow the same path. They record
 * the server time, then pick exactly one content kind in the order "tpl", "wnd", "page", which
 * sets the frame type. Then they copy the optional flags, end code, result and memo onto the
 * frame. Along the way they push global side effects: the RSA public key, the tid/client_key pair
 * and the result code. A reply with none of the three content keys is turned into an
 * AppErrorException.
 */
package com.alipay.android.app.flybird.ui.data;

import android.text.TextUtils;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.json.JSONException;
import com.alipay.android.app.json.JSONObject;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.statistic.userfeedback.UserFeedBackUtil;
import com.alipay.android.app.sys.GlobalContext;
import com.alipay.android.app.tid.TidStorage;
import com.alipay.android.app.ui.quickpay.util.ResultCodeInstance;
import com.alipay.android.app.util.ExceptionUtils;
import com.alipay.android.app.util.LocalDataUtils;
import com.alipay.android.app.util.LogUtils;
import com.alipay.android.app.util.ResUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * 
 * Data factory class to help create FlybirdWindowFrame.
 *
 */
public class FlybirdFrameFactory {

	/**
	 * Each new factory resets the global user-feedback tag to null, so a tag left by an earlier
	 * flow does not carry into frames built here.
	 */
	public FlybirdFrameFactory() {
		UserFeedBackUtil.getInstance().setUserFeedBackTag((String)null);
    }
	/**
	 * create data from kitwindow string
	 * 
	 * @param kitwinStr
	 * @return
	 * @throws AppErrorException 
	 * @throws JSONException 
	 */
	public FlybirdWindowFrame convertFrameData(String kitwinStr) throws AppErrorException, JSONException {
		// Input that is not a JSON object makes this throw JSONException before any global state
		// is touched.
		JSONObject jsonObject = new JSONObject(kitwinStr);
		// The server time is stored before the content check, so it is kept even when the reply is
		// later rejected.
		if (jsonObject.has("time")) {
			StatisticManager.setServerTime(jsonObject.getString("time"));
		}
		FlybirdWindowFrame mData = new FlybirdWindowFrame();
		// The order of these checks sets precedence: a reply holding both "tpl" and "wnd" becomes
		// type 1, the only type FlybirdWindowFrame.isDefaultWindow treats as a default window.
		if (jsonObject.has("tpl")) {
			mData.setmTplString(jsonObject.optString("tpl"));
			if (jsonObject.has("tplid")) {
				mData.setmTpId(jsonObject.optString("tplid"));
			}
			if (jsonObject.has("data")) {
				JSONObject jsonObject2 = jsonObject.optJSONObject("data");
				String userId = null;
				if (jsonObject2 != null) {
					userId = jsonObject2.optString("userId", "");
					mData.setUserId(userId);
				}
				// 取出是否设置指纹标识加入模板data中
				String iniFinger = LocalDataUtils.getFingerStatus(jsonObject2, userId);
				if (jsonObject2 != null && !TextUtils.isEmpty(iniFinger)) {
					jsonObject2.put("AndroidFingerStatus", iniFinger);
				}
				mData.setmTemplateContentData(jsonObject2);
			}
			if (jsonObject.has("onload")) {
				mData.setmOnloadData(jsonObject.optJSONObject("onload"));
			}
			mData.setFrameType(1);
		} else if (jsonObject.has("wnd")) {
			JSONObject jsonObject2 = jsonObject.optJSONObject("wnd");
			mData.setmWindowData(jsonObject2);
			// optString yields "" for a missing "type", so a window without one falls into the
			// type 2 branch. Only that branch reads "ajax".
			if ("dlg".equals(jsonObject2.optString("type"))) {  //alert/confirm window
				mData.setFrameType(3);
			} else {
				mData.setFrameType(2);
				if (jsonObject.has("ajax")) {
					mData.setAjax(jsonObject.optInt("ajax"));
				}
			}
			if (jsonObject.has("onload")) {
				mData.setmOnloadData(jsonObject.optJSONObject("onload"));
			}
		} else if (jsonObject.has("page")) {
			JSONObject jsonPage = jsonObject.optJSONObject("page");
			mData.setmWindowData(jsonPage);
			mData.setFrameType(11);
			JSONObject jsonPageData = jsonPage.optJSONObject("data");
			if (jsonPageData != null) {
				mData.setUserId(jsonPageData.optString("userId", ""));
			}
		} else {
			// The exception message comes from the reply's own "msg" or "error_msg" when present,
			// otherwise from the localized mini_app_error string.
			throw new AppErrorException(handleDataException(jsonObject));
		}
		if (jsonObject.has("keyboard")) {
			mData.setKeyboardStatus(jsonObject.optInt("keyboard"));
		}
		if (jsonObject.has("noBack")) {
			mData.setNoBackTag(jsonObject.optInt("noBack"));
		}
		if (jsonObject.has("end_code")) {
			// FlybirdWindowFrame.isEnd treats "0" and an empty code as not ended, so a missing
			// value here leaves the frame open.
			mData.setEndCode(jsonObject.optString("end_code", "0"));
		}
		if (jsonObject.has("result")) {
			String result = jsonObject.optString("result");
			// The raw text is kept when decoding fails. For example, "a%3Db" decodes to "a=b",
			// while a malformed "%zz" throws IllegalArgumentException and the undecoded string is
			// stored.
			try {
				result = URLDecoder.decode(
                        jsonObject.optString("result"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				StatisticManager.putException("ex", e.getClass().getName(), e);
				LogUtils.printExceptionStackTrace(e);
			} catch (IllegalArgumentException e) {
				LogUtils.printExceptionStackTrace(e);
			}
			mData.setResult(result);
		}
		if (jsonObject.has("memo")) {
			mData.setMemo(jsonObject.optString("memo", ""));
		}
		if (jsonObject.has("pkey")) {
			// An empty "pkey" makes updateRsaKey throw. The frame is then discarded, but the
			// server time and any earlier global writes remain.
			updateRsaKey(jsonObject.optString("pkey"));
		}
		if (jsonObject.has("tid") && jsonObject.has("client_key")) {
			String p_client_key = jsonObject.optString("client_key");
			String p_tid = jsonObject.optString("tid");
			// The tid and client key are saved together, and only when both are non-empty. One
			// without the other is ignored.
			if (!TextUtils.isEmpty(p_client_key) && !TextUtils.isEmpty(p_tid)) {
				TidStorage.getInstance().save(p_tid, p_client_key);
			}
		}
		if (jsonObject.has("synch")) {
			// optInt gives 0 for a non-numeric value, so "synch":"x" sets result code 0.
			int codeId = jsonObject.optInt("synch");
			ResultCodeInstance.getInstance().setResultCode(codeId, true);
			LogUtils.record(4, "phonecashiermsp#flybird", "FlybirdFrameFactory.convertFrameData", "synch:" + codeId);
		}
		LogUtils.record(4, "phonecashiermsp#flybird", "FlybirdFrameFactory.convertFrameData", "flybirdwindowframe id" + mData.getmTpId() 
				+ " tag" + mData.getmTplString() + " data" + mData.getmTag());
		return mData;
	}
	/**
	 * create data from map
	 * 
	 * @param dataMap
	 * @return
	 * @throws AppErrorException 
	 * @throws JSONException 
	 */
	public FlybirdWindowFrame convertFrameData(Map<String, String> dataMap) throws AppErrorException, JSONException {
		// Here an empty string counts the same as a missing key. "data", "onload", "wnd" and
		// "page" hold JSON text parsed on demand, so malformed text throws JSONException.
		if (!TextUtils.isEmpty(dataMap.get("time"))) {
			StatisticManager.setServerTime(dataMap.get("time"));
		}
		FlybirdWindowFrame mData = new FlybirdWindowFrame();
		if (!TextUtils.isEmpty(dataMap.get("tpl"))) {
			mData.setmTplString(dataMap.get("tpl"));
			if (!TextUtils.isEmpty(dataMap.get("tplid"))) {
				mData.setmTpId(dataMap.get("tplid"));
			} 
			if (!TextUtils.isEmpty(dataMap.get("data"))) {
				JSONObject jsonObject = new JSONObject(dataMap.get("data"));
				String userId = jsonObject.optString("userId", "");
				mData.setUserId(userId);
				// 取出是否设置指纹标识加入模板data中
				String iniFinger = LocalDataUtils.getFingerStatus(jsonObject, userId);
				if (!TextUtils.isEmpty(iniFinger)) {
					jsonObject.put("AndroidFingerStatus", iniFinger);
				}
				mData.setmTemplateContentData(jsonObject);
			} 
			if (!TextUtils.isEmpty(dataMap.get("onload"))) {
				mData.setmOnloadData(new JSONObject(dataMap.get("onload")));
			}
			mData.setFrameType(1);
		} else if (!TextUtils.isEmpty(dataMap.get("wnd"))) {
			JSONObject jsonObject = new JSONObject(dataMap.get("wnd"));
			mData.setmWindowData(jsonObject);
			if ("dlg".equals(jsonObject.optString("type"))) {  //alert/confirm window
				mData.setFrameType(3);
			} else {
				mData.setFrameType(2);
				if (!TextUtils.isEmpty(dataMap.get("ajax"))) {
					// Integer.parseInt throws NumberFormatException on non-numeric text. The same
					// holds for "keyboard", "noBack" and "synch" below, and that exception
					// propagates to the caller.
					mData.setAjax(Integer.parseInt(dataMap.get("ajax")));
				}
			}
			if (!TextUtils.isEmpty(dataMap.get("onload"))) {
				mData.setmOnloadData(new JSONObject(dataMap.get("onload")));
			}
		} else if (!TextUtils.isEmpty(dataMap.get("page"))) {
			JSONObject jsonPage = new JSONObject(dataMap.get("page"));
			mData.setmWindowData(jsonPage);
			mData.setFrameType(11);
			JSONObject jsonPageData = jsonPage.optJSONObject("data");
			if (jsonPageData != null) {
				mData.setUserId(jsonPageData.optString("userId", ""));
			}
		} else {
			// Unlike the JSON overload, the map overload always uses the localized mini_app_error
			// text and does not pass it through ExceptionUtils.createExceptionMsg.
			throw new AppErrorException(handleDataException(dataMap));
		}
		if (!TextUtils.isEmpty(dataMap.get("keyboard"))) {
			mData.setKeyboardStatus(Integer.parseInt(dataMap.get("keyboard")));
		}
		if (!TextUtils.isEmpty(dataMap.get("noBack"))) {
			mData.setNoBackTag(Integer.parseInt(dataMap.get("noBack")));
		}
		if (!TextUtils.isEmpty(dataMap.get("end_code"))) {
			mData.setEndCode(dataMap.get("end_code"));
		}
		if (!TextUtils.isEmpty(dataMap.get("result"))) {
			String result = dataMap.get("result");
			try {
				// Only UnsupportedEncodingException is caught in this overload, so a malformed
				// escape such as "%zz" propagates IllegalArgumentException out of the method.
				result = URLDecoder.decode(dataMap.get("result"),
                        "UTF-8");
			} catch (UnsupportedEncodingException e) {
				StatisticManager.putException("ex", e.getClass().getName(), e);
				LogUtils.printExceptionStackTrace(e);
			}
			mData.setResult(result);
		}
		if (!TextUtils.isEmpty(dataMap.get("memo"))) {
			mData.setMemo(dataMap.get("memo"));
		}
		if (!TextUtils.isEmpty(dataMap.get("pkey"))) {
			updateRsaKey(dataMap.get("pkey"));
		}
		if (!TextUtils.isEmpty(dataMap.get("tid")) && !TextUtils.isEmpty(dataMap.get("client_key"))) {
			String p_tid = dataMap.get("tid");
			String p_client_key = dataMap.get("client_key");
			if (!TextUtils.isEmpty(p_tid) && !TextUtils.isEmpty(p_client_key)) {
				// A statistics event carrying the tid and client key is recorded before the pair
				// is saved.
				StatisticManager.putEvent("tid", "TidCashierV2Save", "tid=" + p_tid + ",clientKey=" + p_client_key);
				TidStorage.getInstance().save(p_tid, p_client_key);
			}
		}
		if (!TextUtils.isEmpty(dataMap.get("synch"))) {
			int codeId = Integer.parseInt(dataMap.get("synch"));
			ResultCodeInstance.getInstance().setResultCode(codeId, true);
			LogUtils.record(4, "phonecashiermsp#flybird", "FlybirdFrameFactory.convertFrameData", "synch:" + codeId);
		}
		LogUtils.record(4, "phonecashiermsp#flybird", "FlybirdFrameFactory.convertFrameData", "flybirdwindowframe id" + mData.getmTpId() 
				+ " tag" + mData.getmTplString() + " data" + mData.getmTag());
		return mData;
	}

	/**
	 * A non-empty key replaces the RSA public key in the global config for later requests. An
	 * empty one is reported with error code 203.
	 */
	private void updateRsaKey(String key)
			throws AppErrorException {
		if (TextUtils.isEmpty(key)) {
			throw new AppErrorException(ExceptionUtils.createExceptionMsg(
					"\u6570\u636e\u89e3\u6790\u5f02\u5e38",
					203));
		} else {
			GlobalContext.getInstance().getConfig().setRsaPublicKey(key);
		}
	}
	
	/**
	 * Reports the rejected reply to statistics, then picks the message: "msg" first, "error_msg"
	 * only when "msg" is empty, else the localized fallback. The chosen text is wrapped with code
	 * 302.
	 */
	private String handleDataException(JSONObject jsonObject) {
		String failMsg = "";
		StatisticManager.putError("de", "DATA_DATA_EXCEPTION", "data_exception:" + (jsonObject == null ? "" : jsonObject.toString()));
		failMsg = GlobalContext.getInstance().getContext().getString(ResUtils.findString("mini_app_error"));
		String msg = jsonObject.optString("msg");
		if (TextUtils.isEmpty(msg) && jsonObject.has("error_msg")) {
			msg = jsonObject.optString("error_msg");
		}
		return ExceptionUtils.createExceptionMsg(TextUtils.isEmpty(msg) ? failMsg : msg, 302);
	}
	
	private String handleDataException(Map<String, String> dataMap) {
		StatisticManager.putError("de", "DATA_DATA_EXCEPTION", "data_exception:" + (dataMap == null ? "" : dataMap.toString()));
		return GlobalContext.getInstance().getContext().getString(ResUtils.findString("mini_app_error"));
	}
}
