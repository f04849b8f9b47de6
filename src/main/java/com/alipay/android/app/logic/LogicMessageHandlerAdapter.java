/*
 * Dispatches trade-flow messages by their what code, with per-trade state shared through the
 * TradeLogicManager singleton keyed by bizId. Codes 2001 and 2003 build and publish outgoing
 * requests through sendTradeRequest. Codes 1013 and 1029 process RPC responses: they update the
 * session, uac state, public key and trade number, schedule a retry when code is 1000, and
 * otherwise publish the data back as type 16. Code 2004 unpacks a byte response through a
 * decorator chain, and 2006/2007 are forwarded as type 14. The response cases need a
 * TradeLogicData registered for the same bizId, and most also need a RequestConfig already
 * attached to it.
 */
package com.alipay.android.app.logic;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.app.base.message.IMessageHandlerAdapter;
import com.alipay.android.app.base.message.MsgSubject;
import com.alipay.android.app.base.message.MspMessage;
import com.alipay.android.app.base.trade.Trade;
import com.alipay.android.app.base.trade.TradeManager;
import com.alipay.android.app.base.util.MspContextUtil;
import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.exception.NetErrorException;
import com.alipay.android.app.exception.PublicKeyException;
import com.alipay.android.app.json.JSONException;
import com.alipay.android.app.json.JSONObject;
import com.alipay.android.app.logic.decorator.BaseDecorator;
import com.alipay.android.app.logic.decorator.BytesEncryptDecorator;
import com.alipay.android.app.logic.decorator.BytesEnvelopDecorator;
import com.alipay.android.app.logic.decorator.DynamicHostEnvelopDecorator;
import com.alipay.android.app.logic.decorator.PublicKeyDecorator;
import com.alipay.android.app.logic.util.ExternalinfoUtil;
import com.alipay.android.app.logic.util.LogicPackUtils;
import com.alipay.android.app.plugin.manager.PhonecashierMspEngine;
import com.alipay.android.app.render.offline.OfflineRenderLogic;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.statistic.cache.StatisticCache;
import com.alipay.android.app.sys.GlobalContext;
import com.alipay.android.app.trans.ResData;
import com.alipay.android.app.trans.config.RequestConfig;
import com.alipay.android.app.ui.quickpay.util.ResultCodeInstance;
import com.alipay.android.app.util.ExceptionUtils;
import com.alipay.android.app.util.LogUtils;
import com.alipay.android.app.util.ResUtils;

import java.util.Map;

public class LogicMessageHandlerAdapter implements IMessageHandlerAdapter {

    @Override
	public void execute(MspMessage msg) throws JSONException, AppErrorException, NetErrorException, Exception {
		LogUtils.record(
				4,
				"phonecashiermsp",
				"LogicMessageHandlerAdapter.execute",
				getClass().getSimpleName() + "exe msg,detail:"
						+ msg.toString());

		// Only cases 2001, 2003 and 2004 leave this true, so only they can reach the default error
		// thrown at the end.
		boolean isError = true;
		TradeLogicManager tradeManager = TradeLogicManager.getInstance();
		switch (msg.what) {
		case 2001:
			TradeLogicData tradeLogicData = new TradeLogicData();
			if (msg.data != null) {
				String url = (String) msg.data;
                // The Msp-Param value taken from the URL becomes the trade's single Msp-Param
                // header.
                tradeLogicData.setMspParam(ExternalinfoUtil.extractMspParam(url));
                tradeLogicData.setStateChanged(true);
				// If data already exists for this bizId it is kept, and the object built above is
				// dropped.
				boolean fxTradeExist = tradeManager.getTradeLogicData(msg.bizId) != null;
				if (!fxTradeExist) {
					tradeManager.putTradeLogicData(msg.bizId, tradeLogicData);
				}
				StatisticManager.onTradeStart();
				Trade trade = TradeManager.getInstance().getTrade(msg.bizId);
				// Offline render path: the form is rendered locally and published as a 2005
				// response with no network request. A rendering failure publishes null data
				// instead of throwing.
				if (trade != null && trade.isOfflineRender()) {
					String data = trade.getExtra("render_data");
					MspMessage response = new MspMessage();
					response.bizId = msg.bizId;
					response.type = 16;
					response.what = 2005;

					try {
						Context context = PhonecashierMspEngine.getInstance()
								.getContext();
						Trade trade1 = TradeManager.getInstance().getTrade(response.bizId);
						String result = new OfflineRenderLogic()
								.renderLocalForm(context,
								  trade1.getBizData(),
								  data);
						response.data = result;
					} catch (Throwable e) {
						response.data = null;
						StatisticManager.recordException("offline", "RenderLocalFormEx",
								e);
					}
					// The processing flag is cleared before publishing so that the receiver sees
					// the flow as idle.
					GlobalContext.getInstance().setProcessing(false);
					MsgSubject.getInstance().publish(response);
					// Leaves the switch so that sendTradeRequest below is skipped.
					break;
				}
				// First request: url1 is null and isFirstReq is true.
				sendTradeRequest(msg.what, url, null, msg.bizId, true);
			}
			break;
		case 2003:
			// Follow-up request, handled only for a known trade. data must be a String[] with at
			// least two URLs; shorter arrays are ignored silently.
			tradeLogicData = tradeManager.getTradeLogicData(msg.bizId);
			if (tradeLogicData != null) {
				tradeLogicData.setStateChanged(false);
				if (msg.data != null) {
					String[] urls = (String[]) msg.data;
					if (urls.length > 1) {
						sendTradeRequest(msg.what, urls[0], urls[1], msg.bizId, false);
					}
				}
			}
			break;

		case 1013:
			// The payload is a ResData whose data field is a string map. If no trade data exists
			// for bizId, the whole case does nothing and reports no error.
			Map<String, String> map = (Map<String, String>) ((ResData) msg.data).data;
			tradeLogicData = TradeLogicManager.getInstance()
					.getTradeLogicData(msg.bizId);
			if (tradeLogicData != null) {
				if(map.get("mspParam") != null){
					tradeLogicData.setMspParam(map.get("mspParam"));
					LogUtils
					.record(4,
							"phonecashiermsp",
							"LogicMessageHandlerAdapter.execute",
							"mspParam"+map.get("mspParam"));
				}
				if(map.get("resultStatus")!=null) {
					String status = map.get("resultStatus");
					// resultStatus 1002 or 1003 aborts processing with error code 303 and the
					// gateway error text.
					if (!TextUtils.isEmpty(status) && (status.equals("1002") || status.equals("1003"))) {
						int resId = ResUtils.getStringId("flybird_mobilegwerror_tips");
						AppErrorException ex = new AppErrorException(
								ExceptionUtils.createExceptionMsg(GlobalContext.getInstance()
										.getContext().getString(resId),
										303));
						throw ex;
					}
				}
				int reqId = msg.bizId;
				// A missing or non-numeric code throws NumberFormatException.
				int code = Integer.parseInt(map.get("code"));
				String params = map.get("params");
				JSONObject responseJson = new JSONObject(params);
				LogUtils.record(4, "phonecashiermsp", "LogicMessageHandlerAdapter.parseResponseRpcData",
						getClass().getSimpleName() + " parseResponseData " + params);
				// Same key as the lookup above, so this is the same TradeLogicData object.
				TradeLogicData responseLogicData = TradeLogicManager.getInstance()
						.getTradeLogicData(reqId);
				RequestConfig requestConfig = null;
				if (responseLogicData != null) {
					requestConfig = responseLogicData.getRequestConfig();
					if (requestConfig != null) {
						if (responseJson.has("session")) {
							requestConfig.setSessionId(responseJson.getString("session"));
						}
						// A response without uac resets the uac state to 0 on both the request
						// config and the trade data.
						if (responseJson.has("uac")) {
							requestConfig.setUacState(responseJson.optInt("uac"));
							responseLogicData.setUacState(responseJson.optInt("uac"));
						} else {
							requestConfig.setUacState(0);
							responseLogicData.setUacState(0);
						}
						if (responseJson.has("pkey")) {
							// savePublicKey prefers public_key over pkey and throws 203 if both
							// are empty.
							savePublicKey(responseJson);
						}
						if (responseJson.has("trade_no")) {
							responseLogicData.setTradeNo(responseJson.optString("trade_no"));
							LogUtils.record(4, "phonecashiermsp",
									"LogicMessageHandlerAdapter.parseResponseRpcData", "params tradeno");
						}
					}
				}
				// mspParam is also kept in the global config, in addition to the per-trade header
				// set earlier.
				String mspParam = map.get("mspParam");
				if (!TextUtils.isEmpty(mspParam)) {
					storeMspParam(mspParam);
				}
				// request is null means the request failure
				if (requestConfig == null) {

					AppErrorException ex = new AppErrorException(
							ExceptionUtils.createExceptionMsg(MspContextUtil.getContext().getString(
									ResUtils.getStringId("mini_app_error")),
									4));
					throw ex;
				}
				// Code 1000 carries a new public key: it is saved and the request is retried, up
				// to 3 times per trade.
				if (code == 1000) {
					// 这里要对RSA-KEY数据做下拆包
					if (params != null) {
						savePublicKey(responseJson);
						scheduleRetry(reqId, responseLogicData);
						// Clearing params makes the empty check below throw error 206 for this
						// response, after the retry message has already been published.
						params = "";
					} else {
						StatisticManager.recordError("de", "get_rsa_key", "缺少RSA-KEY数据");
						AppErrorException ex = new AppErrorException(
								ExceptionUtils
										.createExceptionMsg("数据解析异常", 202));
						throw ex;
					}
				} else if (responseLogicData != null) {
					// 非1000的返回要记录下状态
					responseLogicData.setResultStatus(requestConfig
							.getSessionId());
					ResultCodeInstance.getInstance().setHandled(false);
					ResultCodeInstance.getInstance().setCode("");
				}
				if (TextUtils.isEmpty(params)) {
					AppErrorException ex = new AppErrorException(
							ExceptionUtils.createExceptionMsg("数据解析异常",
									206));
					throw ex;
				}
				JSONObject jsonData = new JSONObject(params);
				boolean needSync = true;
				if (jsonData.has("synch")) {
					int synch = jsonData.optInt("synch");
					// When handleSynch returns true, the response is consumed there and no 2005
					// message is sent.
					if (ResultCodeInstance.getInstance().handleSynch(synch)) {
						needSync = false;
					}
				}
				if (needSync) {
					MspMessage respMsg = new MspMessage();
					respMsg.bizId = msg.bizId;
					respMsg.type = 16;
					respMsg.what = 2005;
					GlobalContext.getInstance().setProcessing(false);
					// The 2005 message carries the raw params JSON string.
					respMsg.data = params;
					MsgSubject.getInstance().publish(respMsg);
				}
			}
			isError = false;
			break;

		case 1029:
			// Works like 1013, but every field is read from the flat string map instead of parsed
			// JSON, and uname/uurl are also recorded.
			map = (Map<String, String>) ((ResData) msg.data).data;
			tradeLogicData = TradeLogicManager.getInstance()
					.getTradeLogicData(msg.bizId);
			if (tradeLogicData != null) {
				if(map.get("mspParam") != null){
					tradeLogicData.setMspParam(map.get("mspParam"));
					LogUtils
					.record(4,
							"phonecashiermsp",
							"LogicMessageHandlerAdapter.execute",
							"mspParam"+map.get("mspParam"));
				}
				if(map.get("resultStatus")!=null) {
					String status = map.get("resultStatus");
					if (!TextUtils.isEmpty(status) && (status.equals("1002") || status.equals("1003"))) {
						int resId = ResUtils.getStringId("flybird_mobilegwerror_tips");
						AppErrorException ex = new AppErrorException(
								ExceptionUtils.createExceptionMsg(GlobalContext.getInstance()
										.getContext().getString(resId),
										303));
						throw ex;
					}
				}
				int reqId = msg.bizId;
				int code = Integer.parseInt(map.get("code"));
				LogUtils.record(4, "phonecashiermsp", "LogicMessageHandlerAdapter.parseResponseRpcData",
						getClass().getSimpleName() + " parseResponseData " + map.toString());
				TradeLogicData responseLogicData = TradeLogicManager.getInstance()
						.getTradeLogicData(reqId);
				RequestConfig requestConfig = null;
				if (responseLogicData != null) {
					requestConfig = responseLogicData.getRequestConfig();
					if (requestConfig != null) {
						if (!TextUtils.isEmpty(map.get("session"))) {
							requestConfig.setSessionId(map.get("session"));
						}
						if (!TextUtils.isEmpty(map.get("uac"))) {
							// uac must be numeric here, or parseInt throws.
							requestConfig.setUacState(Integer.parseInt(map.get("uac")));
							responseLogicData.setUacState(Integer.parseInt(map.get("uac")));
						} else {
							requestConfig.setUacState(0);
							responseLogicData.setUacState(0);
						}
						if (!TextUtils.isEmpty(map.get("pkey"))) {
							savePublicKey(map);
						}
						if (!TextUtils.isEmpty(map.get("trade_no"))) {
							responseLogicData.setTradeNo(map.get("trade_no"));
							LogUtils.record(4, "phonecashiermsp",
									"LogicMessageHandlerAdapter.parseResponseRpcData", "params tradeno");
						}
						if (!TextUtils.isEmpty(map.get("uname"))) {
							responseLogicData.setUname(map.get("uname"));
						}
						if (!TextUtils.isEmpty(map.get("uurl"))) {
							responseLogicData.setUurl(map.get("uurl"));
						}
					}
				}
				String mspParam = map.get("mspParam");
				if (!TextUtils.isEmpty(mspParam)) {
					storeMspParam(mspParam);
				}
				boolean needSync = true;
				// Missing request config is an error (code 4) only when trade data exists;
				// otherwise nothing is published.
				if (requestConfig == null) {
					if (responseLogicData != null) {
						AppErrorException ex = new AppErrorException(
								ExceptionUtils.createExceptionMsg(MspContextUtil.getContext().getString(
										ResUtils.getStringId("mini_app_error")),
										4));
						throw ex;
					}
					needSync = false;
				} else if (code != 1000) {
					if (responseLogicData != null) {
						responseLogicData.setResultStatus(requestConfig
								.getSessionId());
						ResultCodeInstance.getInstance().setHandled(false);
						ResultCodeInstance.getInstance().setCode("");
					}
					if (requestConfig != null) {
						// The session id is also cached for statistics under the key -1.
						StatisticCache.put(-1, "KeySessionId", requestConfig.getSessionId());
					}
				} else {
					// 这里要对RSA-KEY数据做下拆包
					if (TextUtils.isEmpty(map.get("pkey"))) {
						StatisticManager.recordError("de", "get_rsa_key", "缺少RSA-KEY数据");
						AppErrorException ex = new AppErrorException(
								ExceptionUtils
										.createExceptionMsg("数据解析异常", 202));
						throw ex;
					}
					savePublicKey(map);
					scheduleRetry(reqId, responseLogicData);
					needSync = false;
				}
				// synch is consulted only when the response would otherwise be published.
				if (needSync && !TextUtils.isEmpty(map.get("synch"))) {
					int synch = Integer.parseInt(map.get("synch"));
					if (ResultCodeInstance.getInstance().handleSynch(synch)) {
						needSync = false;
					}
				}
				if (needSync) {
					MspMessage respMsg = new MspMessage();
					respMsg.bizId = msg.bizId;
					respMsg.type = 16;
					respMsg.what = 2009;
					GlobalContext.getInstance().setProcessing(false);
					// The 2009 message carries the whole map, not a JSON string.
					respMsg.data = map;
					MsgSubject.getInstance().publish(respMsg);
				}
			}
			isError = false;
			break;

		case 2004:

			ResData responseData = (ResData) msg.data;
		    // No null checks: trade data and its request config must already exist, and data must
		    // be a ResData holding a byte[].
		    tradeLogicData = TradeLogicManager.getInstance()
					.getTradeLogicData(msg.bizId);
		    tradeLogicData.setMspParam(responseData.getHeader("Msp-Param"));
		    RequestConfig currentRequestConfig = tradeLogicData.getRequestConfig();
		    // Boolean.valueOf is true only for "true", ignoring case; any other or missing header
		    // selects the dynamic-host JSON path.
		    currentRequestConfig.setGzip((Boolean.valueOf(responseData
		    	.getHeader("msp-gzip")).booleanValue()));
			String returnStr = null;
			if(currentRequestConfig.isGzip())
			{
				//bytes 数据解析
				returnStr = unpackBytesData(msg.bizId,(byte[])responseData.data);
			}else{
				//动态 host 数据解析
				returnStr = unpackDynamicHostData(msg.bizId,(byte[])responseData.data);
				
			}
			// An empty result, including the "" returned after a public key retry, publishes
			// nothing.
			if(!TextUtils.isEmpty(returnStr))
			{
				JSONObject jsonResData = new JSONObject(
						returnStr);
				boolean needSync = true;
				if (jsonResData.has("synch")) {
					int synch = jsonResData.optInt("synch");
					if (ResultCodeInstance.getInstance().handleSynch(synch)) {
						needSync = false;
					}
				}
				if (needSync) {
					MspMessage respMsg = new MspMessage();
					respMsg.bizId = msg.bizId;
					respMsg.type = 16;
					respMsg.what = 2005;
					GlobalContext.getInstance().setProcessing(false);
					respMsg.data = returnStr;
					MsgSubject.getInstance().publish(respMsg);
				}				
			}
			break;

		case 2006:
		case 2007:
			// The same message object is republished with type 14.
			msg.type = 14;
			MsgSubject.getInstance().publish(msg);
			isError = false;
			break;

		default:
			isError = false;
			break;
		}

		// Cases 2001 and 2003 end here when they arrive without data. Case 2004 with null data
		// fails earlier, on the null ResData.
		if (isError && msg.data == null) {
			AppErrorException te = new AppErrorException(
					ExceptionUtils
							.createDefaultExceptionMsg());
			throw te;
		}
	}

    /**
     * tradeLogicData must be non-null. The count is checked before it is incremented, so counts 0,
     * 1 and 2 publish a retry and count 3 stops. The retry is a type 11, what 1002 message.
     */
    private static void scheduleRetry(int reqId, TradeLogicData tradeLogicData) {
        // retry
        if (tradeLogicData.getRetryCount() < 3) {
            MspMessage tradeMspMessage = new MspMessage();
            tradeMspMessage.bizId = reqId;
            tradeMspMessage.type = 11;
            tradeMspMessage.what = 1002;
            tradeLogicData.incrementRetryCount();
            MsgSubject.getInstance().publish(tradeMspMessage);
        }
    }

	/**
	 * Builds the decorator chain with BytesEnvelopDecorator outermost, then PublicKeyDecorator,
	 * then BytesEncryptDecorator, and unpacks the bytes with the trade's request config.
	 */
	private static String unpackBytesData(int reqId,byte[] packedBytes) throws Exception {
	    
		LogUtils.record(2, "", "LogicMessageHandlerAdapter::unPackBytesData", "start");
		TradeLogicData data = TradeLogicManager.getInstance().getTradeLogicData(reqId);
		
		RequestConfig requestConfig = null;

        if (data != null) {
            requestConfig = data.getRequestConfig();
        }
        
	    BaseDecorator decorator = new BytesEncryptDecorator();
	    decorator = new PublicKeyDecorator(decorator);
	    decorator = new BytesEnvelopDecorator(decorator);
	    decorator.setRequestConfig(requestConfig);
	    try {
	        String decryptedData = (String)decorator.unpack(packedBytes);
	        // After a successful unpack, uac state, session id, enabled flag and trade number are
	        // copied from the request config into the trade data, and the shared result code is
	        // reset.
	        if(data != null){
                data.setUacState(requestConfig.getUacState());
                data.setResultStatus(requestConfig
                        .getSessionId());
                data.setEnabled(requestConfig.isEnabled());
                data.setTradeNo(requestConfig.getTradeNo());
                ResultCodeInstance.getInstance().setHandled(false);
                ResultCodeInstance.getInstance().setCode("");
            }
	        return decryptedData;                
        }catch(PublicKeyException e){
            //公钥异常时重新请求
            scheduleRetry(reqId,data);
        }
        return "";
	}
	private static String unpackDynamicHostData(int reqId,byte[] packedBytes) throws Exception{
		LogUtils.record(2, "", "LogicMessageHandlerAdapter::unPackDynamicHostData", "start");
		TradeLogicData data = TradeLogicManager.getInstance().getTradeLogicData(reqId);
		RequestConfig requestConfig = null;

        if (data != null) {
            requestConfig = data.getRequestConfig();
        }
		// Decodes the bytes with the platform default charset and parses the text as JSON for the
		// dynamic-host envelope chain.
		String jsonString = new String(packedBytes);
	    JSONObject jsonData = new JSONObject(jsonString);
	    BaseDecorator decorator = new DynamicHostEnvelopDecorator();
	    decorator = new PublicKeyDecorator(decorator);
	    // Passes null when the trade is unknown.
	    decorator.setRequestConfig(requestConfig);
	    try {
	        String decryptedData = (String)decorator.unpack(jsonData);
	        if(data != null){
	            data.setUacState(requestConfig.getUacState());
	            data.setResultStatus(requestConfig
	                    .getSessionId());
	            data.setEnabled(requestConfig.isEnabled());
	            data.setTradeNo(requestConfig.getTradeNo());
	            ResultCodeInstance.getInstance().setHandled(false);
	            ResultCodeInstance.getInstance().setCode("");
	        }
	        return decryptedData;                
	    }catch(PublicKeyException e){
	        //公钥异常时重新请求
	        scheduleRetry(reqId,data);
	    }
	    return "";
	}
	
	private static void savePublicKey(JSONObject jsonData)
			throws AppErrorException {
		String pkey;

		// public_key takes precedence over pkey. An empty result throws error 203, and otherwise
		// overwrites the global public key.
		if (jsonData.has("public_key")) {
			pkey = jsonData.optString("public_key");
		} else {
			pkey = jsonData.optString("pkey");
		}

		if (TextUtils.isEmpty(pkey)) {
			throw new AppErrorException(ExceptionUtils.createExceptionMsg("数据解析异常",
					203));
		}

		GlobalContext.getInstance().getConfig().setPublicKey(pkey);
	}
	
	/**
	 * The map form reads only the pkey entry.
	 */
	private static void savePublicKey(Map<String, String> map)
			throws AppErrorException {
		String pkey = map.get("pkey");

		if (TextUtils.isEmpty(pkey)) {
			throw new AppErrorException(ExceptionUtils.createExceptionMsg("数据解析异常",
					203));
		}

		GlobalContext.getInstance().getConfig().setPublicKey(pkey);
	}

	/**
	 * 保存 mspParam
	 */
	private static void storeMspParam(String cookie) {
		// An empty value leaves the stored mspParam unchanged.
		if (!TextUtils.isEmpty(cookie)) {
			GlobalContext.getInstance().getConfig().setMspParam(cookie);
		}
	}

	/**
	 * Creates a new RequestConfig and fills it from the trade's saved state (completed flag,
	 * session id kept as resultStatus, enabled flag, uac state) and from the trade's biz data. It
	 * then packs the request and publishes it as type 12.
	 */
	private static void sendTradeRequest(int msgType, String url0, String url1,
			int reqid, boolean isFirstReq) throws JSONException {
		MspMessage respMessage = new MspMessage();
		respMessage.bizId = reqid;
		respMessage.type = 12;
		RequestConfig requestConfig = new RequestConfig(url0, url1, reqid,
				isFirstReq);
		TradeLogicData tradeLogicData = TradeLogicManager.getInstance()
				.getTradeLogicData(reqid);
		if (tradeLogicData != null) {
			requestConfig.setCompleted(tradeLogicData.isCompleted());
			requestConfig.setSessionId(tradeLogicData.getResultStatus());
			requestConfig.setEnabled(tradeLogicData.isEnabled());
			requestConfig.setUacState(tradeLogicData.getUacState());
		}

        Trade trade = TradeManager.getInstance().getTrade(reqid);
        if (trade != null) {
            requestConfig.setBizData(trade.getBizData());
        }

		String httpPackData = null;
		// Sync and mixed RPC are checked first, then lite RPC, then plain RPC, gzip and HTTP. If
		// no kind matches, the message data stays null.
		if (requestConfig.isSyncRpcRequest() || requestConfig.isMixedRpcRequest()) {
			httpPackData = LogicPackUtils.packSyncRpcData(msgType, url0, reqid,
					requestConfig);
		}else if (requestConfig.isLiteRpcRequest()){
			httpPackData = LogicPackUtils.packLiteRpcData(msgType, url0, reqid,
					requestConfig);
		}else{
			if (requestConfig.isRpcRequest()) {
				httpPackData = LogicPackUtils.packRpcData(msgType, url0, reqid,
						requestConfig);
			} else if (requestConfig.isGzip()) {
				httpPackData = LogicPackUtils.packGzipData(msgType, url0, url1, reqid,
						requestConfig);
			} else if (requestConfig.isHttpRequest()) {
				httpPackData = LogicPackUtils.packHttpData(msgType, url0, url1, reqid,
						requestConfig);
			}
		}
		respMessage.data = httpPackData;
		// The what code is chosen in a different order from the packing: 1010 for RPC, 1028 for
		// sync, mixed or lite RPC, and 2002 for everything else.
		if (requestConfig.isRpcRequest()) {
			respMessage.what = 1010;
		} else if (requestConfig.isSyncRpcRequest() || requestConfig.isMixedRpcRequest()|| requestConfig.isLiteRpcRequest()) {
			respMessage.what = 1028;
		} else {
			respMessage.what = 2002;
		}
		MsgSubject.getInstance().publish(respMessage);
	}
}
