/*
 * Exposes native account and identity operations to web pages hosted in a BridgeWebView. Each
 * public handler takes the page's JSON request string and a CallBackFunction, and always answers
 * through that callback with SuccessResult or FailResult JSON. Most handlers read a nested
 * "params" object and check login state via the stored access token; handlers that return personal
 * data also check that the current page host is whitelisted. They then either answer at once or
 * hand off to the hosting BridgeActivity, an SDK or UserRepo, which answers later. Several
 * handlers cast the constructor's context to BridgeActivity or Activity, so it must be such an
 * activity.
 */
package com.midanor.zhengwuwang.ddhybridengine.biz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import cn.com.norronix.zjessc.ZjEsscSDK;
import cn.com.norronix.zjessc.callback.SdkCallBack;
import cn.com.norronix.zjessc.tools.ZjBiap;
import cn.com.norronix.zjessc.tools.ZjEsscException;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.phsdk.Config;
import com.ali.zw.biz.phsdk.PHSDK;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.InitZmRealAuthenticationBody;
import com.ali.zw.biz.rxdatasource.model.ZmCertBizDataH5Bean;
import com.ali.zw.biz.rxdatasource.module.user.UserRepo;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.gov.external.cert.LegalCertHelper;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;
import com.midanor.zjzwfw.feature.jsapi.component.netVocher.NetVoucherPwdDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import ph.a.SafeCallHandler;
import ph.d.ResultHandle;

public class User {

	private static final String TAG = "User";
	/**
	 * Holds the net voucher password dialog currently shown, so a second request can dismiss it
	 * before opening a new one.
	 */
	private AlertDialog mDialog;

	private final Context mContext;
	private BridgeWebView mBridgeWebView;
	/**
	 * Set by getUserInfo just before it answers; nothing else in this class reads it.
	 */
	private CallBackFunction mCallBackFunction;
	private String mVerifyToken;
	//请求码
	private static final int AUTHENTICATION = 0x6E;
	public static final int REQUEST_CODE_TRY_LOGIN = 0x6F;

	public User(BridgeWebView bridgeWebView, Context context) {
		mBridgeWebView = bridgeWebView;
		mContext = context;
	}

	/**
	 * The callback is kept in the static Hybrid.sLoginCallBack as well as passed to tryToLogin, so
	 * the login result can reach the page after the activity switch; a later login request
	 * replaces it.
	 */
	public void login(String data, CallBackFunction function) {
		Hybrid.sLoginCallBack = function;
		((BridgeActivity) mContext).tryToLogin(function);
	}

	public void get(String data, CallBackFunction function) {

	}

	/**
	 * Maps AccountHelper.accountType to the userType sent to the page; any value other than 1, 2
	 * or 4, including the not-logged-in state, is reported as "尚未登录" and no success is sent.
	 */
	public void getUserType(String data, CallBackFunction function) {
		HashMap<String, Object> result = new HashMap<>();
		switch (AccountHelper.accountType) {
			case 1:
				result.put("userType", 1);
				break;
			case 2:
				result.put("userType", 2);
				break;
			case 4:
				result.put("userType", 0);
				result.put("userType", 1);
				break;
			default:
				FailResult failResult = new FailResult("尚未登录");
				function.onCallBack(failResult.toJson());
				return;
		}
		SuccessResult temp = new SuccessResult(result);
		function.onCallBack(temp.toJson());
	}

	/**
	 * Answers with a profile assembled from AccountHelper and SharedPreferencesUtil, with no
	 * network call. isLogin returns true when there is no token (and then opens the login screen),
	 * so that case fails first; an unlisted host fails next.
	 */
	public void getUserInfo(String data, CallBackFunction function) {
		if (isLogin()) {
			function.onCallBack(new FailResult("尚未登录").toJson());
			return;
		} else if (!isInWhiteList()) {
			function.onCallBack(new FailResult("无法获取").toJson());
			return;
		}
		mCallBackFunction = function;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("totalcount", "0");
			jsonObject.put("useable", "1");
			jsonObject.put("idtype", "1");
			jsonObject.put("errmsg", "成功");
			jsonObject.put("result", "0");
			jsonObject.put("orgcoding", "001006");
			jsonObject.put("orderby", "3796843");
			jsonObject.put("authlevel", AccountHelper.accountAuthLevel);
			// Legal-person accounts take name fields from the legal-person keys and add the
			// enterprise fields; other accounts use the original personal name keys.
			if (AccountHelper.isLegal()) {
				jsonObject.put("appConEntName", SharedPreferencesUtil.getString("appConEntName", ""));
				jsonObject.put("loginname", SharedPreferencesUtil.getString("user_account", ""));
				jsonObject.put("username", SharedPreferencesUtil.getString("real_name", ""));
				jsonObject.put("uniscid", SharedPreferencesUtil.getString("faren_uniscid", ""));
				jsonObject.put("appConEntUniCode", SharedPreferencesUtil.getString("appConEntUniCode", ""));
			} else {
				jsonObject.put("loginname", SharedPreferencesUtil.getString("orginal_login_name", ""));
				jsonObject.put("username", SharedPreferencesUtil.getString("original_name", ""));
			}
			jsonObject.put("idnum", SharedPreferencesUtil.getString("original_id_num", ""));
			jsonObject.put("passport", SharedPreferencesUtil.getString("passport", ""));
			jsonObject.put("sex", SharedPreferencesUtil.getString("sex", ""));
			jsonObject.put("email", SharedPreferencesUtil.getString("email", ""));
			jsonObject.put("driverlicense", SharedPreferencesUtil.getString("driverlicense", ""));
			jsonObject.put("mobile", SharedPreferencesUtil.getString("original_phone", ""));
			jsonObject.put("permitlicense", SharedPreferencesUtil.getString("permitlicense", ""));
			jsonObject.put("officerlicense", SharedPreferencesUtil.getString("officerlicense", ""));
			jsonObject.put("userid", AccountHelper.userId);
			jsonObject.put("telephone", SharedPreferencesUtil.getString("original_phone", ""));
			jsonObject.put("headpicture", AccountHelper.avatar);
			jsonObject.put("nation", SharedPreferencesUtil.getString("nation", ""));
			ResultCallBack resultCallBack = new ResultCallBack();
			// The fixed arguments 0 and "cancel" are passed unchanged to ResultCallBack, which
			// produces the string handed to the page.
			String result = resultCallBack.onResultCallBack(0, "cancel", jsonObject);
			mCallBackFunction.onCallBack(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when there is NO access token, after flagging Hybrid.isNeedLogin and starting
	 * LoginActivity, so callers treat true as "not logged in".
	 */
	private boolean isLogin() {
		if (TextUtils.isEmpty(AccountHelper.accessToken)) {
			Hybrid.isNeedLogin = true;
			Intent intent = new Intent(mContext, LoginActivity.class);
			mContext.startActivity(intent);
			return true;
		}
		return false;
	}

	/**
	 * Checks the host of the page currently loaded in the web view against WhiteListData. On a
	 * miss with an empty remote list, it asks the activity to fetch the list again, but still
	 * returns false for this call, so the page must retry.
	 */
	private boolean isInWhiteList() {
		String url = mBridgeWebView.getUrl();
		String host = Uri.parse(url).getHost();
		if (WhiteListData.checkHostInWhiteList(host)) {
			return true;
		} else {
			if (WhiteListData.remoteWhiteList.isEmpty()) {
				((BridgeActivity) mContext).getNetWhiteListAgain();
			}
			return false;
		}
	}

	/**
	 * Only protocol version "1" is accepted; it requires "serialNum", and any other version is
	 * answered with "参数错误". A missing key makes getString throw, which is answered with a plain
	 * FailResult.
	 */
	public void zmCertification(String data, CallBackFunction function) {
		try {
			JSONObject dataJsonObject = new JSONObject(data).getJSONObject("params");
			String version = dataJsonObject.getString("version");
			String serialNum;
			switch (version) {
				case "1":
					serialNum = dataJsonObject.getString("serialNum");
					break;
				default:
					function.onCallBack(new FailResult("参数错误").toJson());
					return;
			}
			((BridgeActivity) mContext).startZmCertification(serialNum, function);
		} catch (JSONException e) {
			e.printStackTrace();
			function.onCallBack(new FailResult().toJson());
		}
	}

	/**
	 * Type defaults to 0 when absent. Type 0 checks the name and ID number formats before starting
	 * the police check; type 1 continues one that already has a ticketId. Missing keys throw
	 * JSONException and become "参数错误".
	 */
	public void policeRealAuthentication(String data, CallBackFunction function) {
		if (AccountUtil.getTokenOrEmpty().isEmpty()) {
			function.onCallBack(new FailResult("尚未登录").toJson());
			return;
		}

		try {
			JSONObject dataJsonObject = new JSONObject(data).getJSONObject("params");
			int type = dataJsonObject.optInt("type", 0);
			switch (type) {
				case 0: {
					String certNo = dataJsonObject.getString("certNo");
					String name = dataJsonObject.getString("certName");
					//校验姓名和身份证号码格式
					if (!AccountUtil.validateIDName(name)) {
						function.onCallBack(new FailResult("姓名格式不符合规则").toJson());
						return;
					}
					if (!AccountUtil.validateIDNumber(certNo)) {
						function.onCallBack(new FailResult("身份证号码格式不符合规则").toJson());
						return;
					}

					((BridgeActivity) mContext).startPoliceAuth(name, certNo, function);
					break;
				}
				case 1: {
					String ticketId = dataJsonObject.getString("ticketId");
					// A present but empty ticketId is rejected here, while a missing key has
					// already thrown above.
					if (ticketId.isEmpty()) {
						function.onCallBack(new FailResult("ticketId参数不能为空").toJson());
						break;
					}

					((BridgeActivity) mContext).doPoliceAuth(ticketId, function);
					break;
				}
				default:
					function.onCallBack(new FailResult("参数错误").toJson());
					break;
			}
		} catch (JSONException e) {
			function.onCallBack(new FailResult("参数错误").toJson());
		} catch (Exception e) {
			e.printStackTrace();
			function.onCallBack(new FailResult().toJson());
		}
	}

	/**
	 * Keys absent from the fastjson object read as null and are passed to the SDK as such. The SDK
	 * result text is parsed as JSON; if parsing fails, the page gets the parse error message
	 * instead.
	 */
	public void esscsdkCheckPassword(String data, CallBackFunction function) {
		try {
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data).getJSONObject("params");
			String idCard = jsonObject.getString("idCard");
			String name = jsonObject.getString("name");
			jsonObject.getString("path");
			String sign = jsonObject.getString("sign");

			ZjEsscSDK.startSdk((Activity) mContext, idCard, name, ZjBiap.getInstance().getPwdValidate(), sign, new SdkCallBack() {
				@Override
				public void onResult(String mesg) {
					try {
						com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(mesg);
						function.onCallBack(new SuccessResult(jsonObject).toJson());
					} catch (Exception e) {
						Log.e(TAG, Log.getStackTraceString(e));
						function.onCallBack(new FailResult(e.getMessage()).toJson());
					}
				}

				@Override
				public void onError(String qrcode, ZjEsscException e) {
					Log.e(TAG, Log.getStackTraceString(e));
					function.onCallBack(new FailResult(e.getMessage()).toJson());
				}

				@Override
				public void onLoading(boolean isLoading) {

				}
			});
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
			function.onCallBack(new FailResult(e.getMessage()).toJson());
		}
	}

	/**
	 * 身份验证，支持三种情形的验证
	 * 1、有ticketId时，直接发起认证
	 * 2、有姓名和证件号时，校验格式后发起认证
	 * 3、姓名和证件号都为空时，使用本地保存的姓名和证件号发起认证
	 *
	 * @param data
	 * @param function
	 */
	@SuppressWarnings("ConstantConditions")
	public void realAuthentication(String data, CallBackFunction function) {
		// The login check comes before any parsing, so a logged-out page gets "尚未登录" even for
		// malformed data.
		if (AccountUtil.getTokenOrEmpty().isEmpty()) {
			function.onCallBack(new FailResult("尚未登录").toJson());
			return;
		}

		try {
			JSONObject dataJsonObject = new JSONObject(data).getJSONObject("params");

			String certNo = dataJsonObject.optString("certNo", "");
			String certName = dataJsonObject.optString("certName", "");
			dataJsonObject.optString("appId", "");
			// Falls back to null, not "", so a missing ticketId reaches the private overload as
			// null, which its @Nullable parameter allows.
			String ticketId = dataJsonObject.optString("ticketId", null);
			String extraData = dataJsonObject.optString("extraData", "");

			// Branches are tried in order. A ticketId wins even when name and number are given,
			// and they are then passed on without format checks. Both fields set means validate
			// then send. Both empty means the stored values are used. Exactly one set, e.g. certNo
			// "330..." with certName "", matches none and falls through to "参数错误".
			boolean isCanCertOverRequestId = !TextUtils.isEmpty(ticketId);
			boolean isCanCertOverIdNum = !(certNo.isEmpty() || certName.isEmpty());
			boolean isCertIdNumAndRevokedName = certNo.isEmpty() && certName.isEmpty();
			if (isCanCertOverRequestId) {
				//通过ticketId校验
				realAuthentication(certNo, certName, extraData, ticketId, function);
			} else if (isCanCertOverIdNum) {
				//通过证件号和姓名校验
				if (!AccountUtil.validateIDName(certName)) {
					function.onCallBack(new FailResult("身份证姓名格式不符合规则").toJson());
					return;
				}
				if (!AccountUtil.validateIDNumber(certNo)) {
					function.onCallBack(new FailResult("身份证号码格式不符合规则").toJson());
					return;
				}
				realAuthentication(certNo, certName, extraData, ticketId, function);
			} else if (isCertIdNumAndRevokedName) {
				//通过默认证件号和默认姓名校验
				realAuthentication(certNo, certName, extraData, ticketId, function);
			} else {
				//缺少参数
				function.onCallBack(new FailResult("参数错误").toJson());
			}
		} catch (Exception e) {
			function.onCallBack(new FailResult().toJson());
		}
	}

	/**
	 * Empty arguments are replaced by the locally saved ID number and name before the request. The
	 * mode passed to the request body is 2 only when the caller supplied both fields and 1
	 * otherwise. For example, a ticketId request with empty fields sends the stored values with
	 * mode 1.
	 */
	private void realAuthentication(String certNo, String certName, String extraData, @Nullable String ticketId, CallBackFunction h5Callback) {
		final String fCertNo = certNo.isEmpty() ? SharedPreferencesUtil.getString("original_id_num", "") : certNo;
		final String fCertName = certName.isEmpty() ? SharedPreferencesUtil.getString("original_name", "") : certName;
		UserRepo.getInstance()
				.getZmRealAuthBizData(new InitZmRealAuthenticationBody(AccountUtil.getTokenOrEmpty(),
						fCertName, fCertNo, ZmCertHelper.getMetaInfo(mContext), ticketId,
						!certNo.isEmpty() && !certName.isEmpty() ? 2 : 1, extraData))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableSingleObserver<ZmCertBizDataH5Bean>() {
					@Override
					public void onSuccess(ZmCertBizDataH5Bean bizDataH5Bean) {
						((BridgeActivity) mContext).startRealAuthentication(bizDataH5Bean.getBizNo(),
								bizDataH5Bean.getUrl(), bizDataH5Bean.getTicketId(), fCertName, fCertNo,
								h5Callback);
					}

					@Override
					public void onError(Throwable e) {
						LogUtil.e("认证失败", e);
						h5Callback.onCallBack(new FailResult("认证失败，请重试").toJson());
					}
				});
	}

	@SuppressLint("CheckResult")
	public void queryFaceImage(String data, CallBackFunction function) {
		String ticketId;
		try {
			// ticketId is parsed before the login check, so a missing ticketId reports "参数错误" even
			// for a logged-out page.
			JSONObject dataJsonObject = new JSONObject(data).getJSONObject("params");
			ticketId = dataJsonObject.getString("ticketId");
			if (AccountUtil.getTokenOrEmpty().isEmpty()) {
				function.onCallBack(new FailResult("尚未登录").toJson());
				return;
			} else if (!isInWhiteList()) {
				function.onCallBack(new FailResult("无法获取").toJson());
				return;
			}

			UserRepo.getInstance()
					.queryFaceImage(ticketId)
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSuccess(imageData -> {
						HashMap<String, Object> map = new HashMap<>();
						map.put("base64", imageData);
						function.onCallBack(new SuccessResult(map).toJson());
					})
					.subscribe(s -> {
					}, throwable -> {
						String msg = ExceptionResolver.msgFor(throwable);
						function.onCallBack(new FailResult(msg).toJson());
					});
		} catch (JSONException e) {
			function.onCallBack(new FailResult("参数错误").toJson());
		} catch (Exception e) {
			function.onCallBack(new FailResult("未知错误").toJson());
		}
	}

	/**
	 * Only one password dialog is kept. An earlier one still showing is dismissed first, but its
	 * callback is not answered here. The data argument is not read.
	 */
	public void getNetVoucherPwd(String data, final CallBackFunction function) {
		try {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}

			mDialog = NetVoucherPwdDialog.create(mContext, new NetVoucherPwdDialog.OnDialogCallback() {
				@Override
				public void onPositiveButtonClick(@NotNull String pwd) {
					HashMap<String, Object> map = new HashMap<>();
					map.put("password", pwd);
					function.onCallBack(new SuccessResult(map).toJson());
					// mDialog is read when the button is clicked, so it refers to the dialog
					// created below as long as no newer request has replaced it.
					mDialog.dismiss();
				}

				@Override
				public void onNegativeButtonClick() {
					function.onCallBack(new FailResult("已取消").toJson());
					mDialog.dismiss();
				}
			});
			mDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			function.onCallBack(new FailResult().toJson());
		}
	}

	/**
	 * Needs a token and a "bizNo" in params; the activity completes the callback once the voucher
	 * check finishes.
	 */
	public void netVoucherAuth(String data, CallBackFunction function) {
		if (AccountUtil.getTokenOrEmpty().isEmpty()) {
			function.onCallBack(new FailResult("尚未登录").toJson());
			return;
		}

		try {
			JSONObject dataJsonObject = new JSONObject(data).getJSONObject("params");
			String bizNo = dataJsonObject.getString("bizNo");
			((BridgeActivity) mContext).startNetVoucherAuth(bizNo, function);
		} catch (JSONException e) {
			function.onCallBack(new FailResult("参数错误").toJson());
		} catch (Exception e) {
			e.printStackTrace();
			function.onCallBack(new FailResult().toJson());
		}
	}

	public void icinfoCert(String data, CallBackFunction function) {
		try {
			JSONObject dataObject = new JSONObject(data).getJSONObject("params");
			String type = dataObject.getString("methodName");
			// The inner "params" value is read as a string and handed to LegalCertHelper with
			// "methodName"; a null result from the helper is reported as "初始化失败".
			String params = dataObject.getString("params");

			LegalCertHelper.processData((Activity) mContext, type, params, result -> {
						if (result != null) {
							function.onCallBack(new SuccessResult(result).toJson());
						} else {
							function.onCallBack(new FailResult("初始化失败").toJson());
						}
					}
			);
		} catch (JSONException e) {
			function.onCallBack(new FailResult("参数错误").toJson());
		} catch (Exception e) {
			e.printStackTrace();
			function.onCallBack(new FailResult().toJson());
		}
	}

	public void phsdk(String data, CallBackFunction function) {
		// Checks the whitelist before parsing, so an unlisted page gets "无法获取" regardless of its
		// data.
		if (!isInWhiteList()) {
			function.onCallBack(new FailResult("无法获取").toJson());
			return;
		}
		try {
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data).getJSONObject("params");

			com.alibaba.fastjson.JSONObject appData = new com.alibaba.fastjson.JSONObject();
			try {
				appData.put("syscode", Config.syscode);
				appData.put("authcode", Config.authcode);
				appData.put("App_id", Config.App_id);
				appData.put("version", Config.version);
				appData.put("faceReal", "1");
				appData.put("isBar", "1");
				//允许外部参数替换/追加appData中的参数
				appData.putAll(jsonObject);
			} catch (com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
			String myAppData = appData.toString();
			// Only key names are logged, not the values being sent.
			LogUtil.d("phsdk -> appData keys: " + appData.keySet());
			// Once initialisation reports back, the page receives the appData string that was
			// sent; the SDK's own result value is not forwarded.
			PHSDK.getInstance().PHSDKInit(mContext, myAppData, result -> function.onCallBack(new SuccessResult(myAppData).toJson()));
		} catch (com.alibaba.fastjson.JSONException e) {
			function.onCallBack(new FailResult("参数错误").toJson());
		} catch (Exception e) {
			e.printStackTrace();
			function.onCallBack(new FailResult().toJson());
		}
	}

	public void phContainer(String data, CallBackFunction function) {
		try {
			// Reads the object at params.params, one level deeper than the other handlers, and
			// forwards it to SafeCallHandler as JSON text.
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data).getJSONObject("params")
					.getJSONObject("params");

			SafeCallHandler safeCallHandler = new SafeCallHandler();
			// Only end() answers the page; closeontainer does nothing, so a page whose call ends
			// that way never gets a reply.
			ResultHandle resultHandle = new ResultHandle() {
				@Override
				public void end(String result) {
					function.onCallBack(new SuccessResult(result).toJson());
				}

				@Override
				public void closeontainer(String code) {

				}
			};
			safeCallHandler.setResultHandle(resultHandle);
			safeCallHandler.callHandlerNative(jsonObject.toJSONString());
		} catch (com.alibaba.fastjson.JSONException e) {
			function.onCallBack(new FailResult("参数错误").toJson());
		} catch (Exception e) {
			e.printStackTrace();
			function.onCallBack(new FailResult().toJson());
		}
	}
}
