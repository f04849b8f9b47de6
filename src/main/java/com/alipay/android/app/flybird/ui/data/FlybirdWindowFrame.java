package com.alipay.android.app.flybird.ui.data;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.app.birdnest.FlybirdRuntime;
import com.alipay.android.app.json.JSONObject;
import com.alipay.android.app.logic.TradeLogicData;
import com.alipay.android.app.logic.TradeLogicManager;
import com.alipay.android.app.logic.util.ExternalinfoUtil;
import com.alipay.android.app.pay.ResultStatus;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.sys.GlobalContext;
import com.alipay.android.app.util.LogAgent;
import com.alipay.android.app.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * Frame of the flybird data stack, holding template or window data
 * together with the result, memo and end code of the window.
 * 
 */
public class FlybirdWindowFrame extends FlybirdWindowData {
	private JSONObject mOnloadData;
	private JSONObject mTemplateContentData;
	private JSONObject mWindowData;
	private String mTpId;
	private String mTplString;
	private int mType;
	//for call back event
	private String mEndCode = "";
	private String mResult = "";
	private String mMemo = "";
	private String mUserId = "";
	private String mTag = "";
	private View mContentView = null;
	private int mAjax = 0;
	private int mNoBackTag = 0;
	private int keyboardStatus = -1;
	private int mBizId = 0;
	/**
	 * get Window TplID
	 * 
	 * @return
	 */
	public String getmTpId() {
		return mTpId;
	}
	/**
	 * set Window TplID
	 * 
	 * @param mTpId
	 */
	public void setmTpId(String mTpId) {
		this.mTpId = mTpId;
	}
	
    /**
     * get Window Template String
     * 
     * @return
     */
	public String getmTplString() {
		return mTplString;
	}
	/**
     * set Window Template String
	 * @param mTplString
	 */
	public void setmTplString(String mTplString) {
		this.mTplString = mTplString;
	}
	/**
	 * set the no-back tag of flybird window; 1 means no back.
	 * @param tag
	 */
	public void setNoBackTag(int tag) {
		this.mNoBackTag = tag;
	}
	public boolean isNoBack() {
		if (mNoBackTag == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * get Content Data of template
	 * 
	 * @return
	 */
	public JSONObject getmTemplateContentData() {
		return mTemplateContentData;
	}
	/**
	 * set Content Data of template
	 * @param mTemplateContentData
	 */
	public void setmTemplateContentData(JSONObject mTemplateContentData) {
		this.mTemplateContentData = mTemplateContentData;
	}
	
	/**
	 * get Window Data for this frame
	 *  
	 * @return
	 */
	public JSONObject getmWindowData() {
		return mWindowData;
	}
	/**
	 * set Window Data for this frame
	 * 
	 * @param mWindowData
	 */
	public void setmWindowData(JSONObject mWindowData) {
		this.mWindowData = mWindowData;
	}
	
	/**
	 * get Onload Data for this frame, which need be executed.
	 * 
	 * @return
	 */
	public JSONObject getmOnloadData() {
		return mOnloadData;
	}
	/**
	 * set Onload Data for this frame, which need be executed.
	 * 
	 * @param mOnloadData
	 */
	public void setmOnloadData(JSONObject mOnloadData) {
		this.mOnloadData = mOnloadData;
	}
	/**
	 * get flybirdwindowframe's tag.
	 * 
	 * @return
	 */
	public String getmTag() {
		return mTag;
	}
	/**
	 * add tag to flybirdwindowframe.
	 * @param mTag
	 */
	public void setmTag(String mTag) {
		this.mTag = mTag;
	}
	
	/**
	 * get end code for the window, which means the end of the kitwindow.
	 * 
	 * @return
	 */
	public String getEndCode() {
		return mEndCode;
	}
	/**
	 * set end code for the window.
	 * 
	 * @param mEndCode
	 */
	public void setEndCode(String mEndCode) {
		this.mEndCode = mEndCode;
	}
	/**
	 * get result for kitwindow.
	 * 
	 * @return
	 */
	public String getResult() {
		return mResult;
	}
	/**
	 * set result for kitwindow.
	 * 
	 * @param mResult
	 */
	public void setResult(String mResult) {
		this.mResult = mResult;
	}
	/**
	 * get memo for kitwindow.
	 * 
	 * @return
	 */
	public String getMemo() {
		return mMemo;
	}
	/**
	 * set memo for kitwindow.
	 * 
	 * @param mMemo
	 */
	public void setMemo(String mMemo) {
		this.mMemo = mMemo;
	}
	/**
	 * get userid for kitwindow.
	 * 
	 * @return
	 */
	public String getUserId() {
		return mUserId;
	}
	/**
	 * set userid for kitwindow.
	 * 
	 * @param mUserId
	 */
	public void setUserId(String mUserId) {
		this.mUserId = mUserId;
	}
	
	public int getmBizId() {
		return mBizId;
	}
	
	public void setmBizId(int mBizId) {
		this.mBizId = mBizId;
	}
	
	@Override
	public boolean isDefaultWindow() {
		// Only type 1 counts as a default window. The factory gives wnd frames 2, dialogs 3 and
		// pages 11.
		if (mType == 1) {
			return true;
		}
		return false;
	}

	@Override
	public String getWindowName() {
		return null;
	}

	@Override
	public int getWindowType() {
		return mType;
	}
	/**
	 * set window type for flybird datasource.
	 * 
	 * @param mType
	 */
	public void setFrameType(int mType) {
		this.mType = mType;
	}
	
	/**
	 * check the frame is for ajax callback.
	 * 
	 * @return
	 */
	public boolean isAjax() {
		return mAjax == 1;
	}
	/**
	 * set the flag for whether the frame is ajax callback.
	 * 
	 * @param ajax
	 */
	public void setAjax(int ajax) {
		this.mAjax = ajax;
	}
	
	/**
	 * check the frame is the last frame for the flybird window.
	 * 
	 * @return
	 */
	public boolean isEnd() {
		// An empty end code or "0" means the flow continues. Any other value marks the last frame.
		return !TextUtils.isEmpty(mEndCode) && !TextUtils.equals(mEndCode, "0");
	}
	/**
	 * check whether the kit window execute successfully.
	 * 
	 * @return
	 */
	public boolean isSuccess() {
		String success = Integer.toString(ResultStatus.SUCCEEDED.getStatus());
		return TextUtils.equals(mEndCode, success);
	}
	/**
	 * release the resources of the current view.
	 * 
	 */
	public void dispose() {
		try {
			// The view is released by template id. Any Throwable is reported instead of thrown, so
			// disposal of other frames goes on.
			FlybirdRuntime.getInstance().releaseView(mTpId, mContentView);
		} catch (Throwable e) {
			StatisticManager.putException("ex", "dispose", e);
		}
	}

	/**
	 * format end code, memo and result into the result string.
	 * @return
	 */
	public String formatResult() {
		// Without an end code there is no result string, not even the memo or result parts.
		if (TextUtils.isEmpty(mEndCode)) {
			return "";
		}
		String finalResult = "";
		try {
			// Example: end code "1", memo "m" and result "r" give
			// "resultStatus={1};memo={m};result={r}".
			finalResult = "resultStatus={" + mEndCode + "}";
			finalResult += ";";
			finalResult += "memo={" + mMemo + "}";
			finalResult += ";";
			finalResult += "result={" + mResult + "}";
			
			if (mResult.contains("success=\"true\"")) {
				// The URL is the text between the first two double quotes after "call_back_url".
				// For call_back_url="u" this appends callBackUrl={u}. An empty quoted value is
				// skipped.
				int callbackIndex = mResult.indexOf("call_back_url");
				if (callbackIndex != -1) {
					int firstIndex = mResult.indexOf("\"", callbackIndex);
					int secondInex = mResult.indexOf("\"", firstIndex + 1);
	                if (secondInex > firstIndex + 1 && firstIndex > 0) {
	                	finalResult += ";";
	    				finalResult += "callBackUrl={" + mResult.substring(firstIndex + 1, secondInex) + "}";
	                }
				}
			}
			
			// trade_no is appended only with a context, a valid biz id and a non-empty trade
			// number.
			if (GlobalContext.getInstance().getContext() != null
					&& ExternalinfoUtil.isValidBizId(mBizId)) {
				TradeLogicData tradeLogicData = TradeLogicManager.getInstance().getTradeLogicData(mBizId);
				if (tradeLogicData != null && !TextUtils.isEmpty(tradeLogicData.getTradeNo())) {
					finalResult += ";";
					finalResult += "trade_no={" + tradeLogicData.getTradeNo() + "}";
				}
			}
			
			/** 统计埋点 */
			long openTime = LogAgent.getOpenTime();
            // openTime is appended only when it is positive.
            if (openTime > 0) {
                finalResult += ";";
                finalResult += "openTime={" + openTime + "}";
            }
		} catch (Exception e) {
			// On any failure the whole formatted string is replaced by the raw result alone.
			finalResult = mResult;
			LogUtils.printExceptionStackTrace(e);
		}
		
		return finalResult;
	}

	/**
	 * @param memo
	 * @param resultStatus
	 * @param result
	 * @return
	 */
	public static String getCallResult(String memo, String resultStatus,
			String result) {

		// This uses the same three-part format as formatResult, but without callBackUrl, trade_no
		// or openTime.
		String finalResult = "";
		finalResult = "resultStatus={" + resultStatus + "}";
		finalResult += ";";
		finalResult += "memo={" + memo + "}";
		finalResult += ";";
		finalResult += "result={" + result + "}";

		return finalResult;
	}
	
	/**
	 * @param callResult
	 * @return
	 */
	public static Map<String, Object> getCallResult(String callResult) {

		String memo = "";
		String resultStatus = "";
		String result = "";
		boolean doNotExit = false;
		
		JSONObject callResultObj = new JSONObject(callResult);
		Iterator<String> iterator = callResultObj.keys();
		boolean hasExtendInfo = false;
			
		if (iterator != null) {
			while (iterator.hasNext()) {
				final String obj = (String) iterator.next();
				if ("resultStatus".equals(obj)) {
					resultStatus = callResultObj.optString("resultStatus");
				} else if ("memo".equals(obj)) {
					memo = callResultObj.optString("memo");
				} else if ("result".equals(obj)) {
					result = callResultObj.optString("result");
					// Only a leading brace is checked, and then the first and last characters are
					// dropped: "{abc}" becomes "abc".
					if (result.indexOf("{") == 0) {
						result = result.substring(1, result.length() - 1);
					}
				} else if ("doNotExit".equals(obj)) {
					doNotExit = callResultObj.optBoolean(obj);
				} else {
					// Any unknown key puts the whole object, known keys included, into the map
					// under "extendInfo".
					hasExtendInfo = true;
				}
			}
		}
		
		// 修改成map对象
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("resultStatus", resultStatus);
		resultMap.put("memo", memo);
		resultMap.put("result", result);
		if (hasExtendInfo) {
			resultMap.put("extendInfo", callResultObj);
		}
		resultMap.put("doNotExit", doNotExit);
		return resultMap;
	}
	
	public View getmContentView() {
		return mContentView;
	}
	
	public void setmContentView(View mContentView) {
		this.mContentView = mContentView;
	}
	
	/**
	 * crate the template string for call front pay result
	 * 
	 * @param resultStatus
	 * @param result
	 * @return
	 */
	public static String getFrontPayResult(String resultStatus, String result) {
		String payResult = "";
		payResult = "resultStatus={" + resultStatus + "}";
		payResult += ";";
		// Unlike the other formats, the result is appended without surrounding braces.
		payResult += "result=" + result;
		return payResult;
	}
    /**
     * 设置键盘推动布局变化状态，-1 为默认状态
     * @param tag
     */
    public void setKeyboardStatus(int tag) {
        this.keyboardStatus = tag;
    }

    public int getKeyboardStatus() {
        return this.keyboardStatus;
    }
}
