/*
 * Keeps one web view and one activity in static fields shared by every instance. initData records
 * the activity and saves data to buffer.txt, returning false on failure. callSafe posts data to
 * the page's "fromNative" handler and ignores the reply.
 */
package ph.b;

import android.app.Activity;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

public abstract class SafeCoreListen {
	private static BridgeWebView webView;
	private static Activity context;

	public void setWebView(BridgeWebView webView) {
		SafeCoreListen.webView = webView;
	}

	public void callSafe(final String data) {
		// The activity set by initData and the view set by setWebView must both exist before this
		// runs.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.callHandler("fromNative", data, new CallBackFunction() {
					@Override
					public void onCallBack(String response) {

					}
				});
			}
		});
	}
	public boolean initData(String initData,Activity cont){

		boolean resu=false;
		try{
			context=cont;
			FileAction fileAction = new FileAction();
			fileAction.writer(cont,"buffer.txt",initData);
			resu=true;
		}catch (Exception e){
			e.printStackTrace();
			resu=false;
		}
		return  resu;

	}

	public abstract void received(String data);

}
