package com.eldero.android.zhejiang.application.model.dataparser;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;

/**
 * Parses the older app's plain replies (adding or cancelling a favourite): a JSON object whose
 * "msg" (else "message") tells the outcome.
 */
public class ParserPublic {

	/** The handler and store of the calling request; this parser only reads the reply. */
	public ParserPublic(Handler handler, DbManager db) {
	}

	/** The reply's message text, or null where the reply is no JSON object. */
	public Object parserUserMes(String json, int funcType) {
		try {
			JSONObject o = new JSONObject(json);
			return o.has("msg") ? o.optString("msg") : o.optString("message", null);
		} catch (JSONException e) {
			return null;
		}
	}
}
