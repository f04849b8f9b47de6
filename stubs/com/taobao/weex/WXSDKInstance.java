// Stand-in for the closed Weex SDK's page instance (com.taobao.weex.WXSDKInstance). There is no
// Weex JS engine here: render() shows the bundle's source in a plain scrolling text view and reports
// it to the render listener as the created view, or reports an exception when the bundle is empty.
package com.taobao.weex;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {

    private final Context mContext;
    private IWXRenderListener mRenderListener;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       int width, int height, WXRenderStrategy flag) {
        if (mDestroyed || mRenderListener == null) {
            return;
        }
        if (TextUtils.isEmpty(template)) {
            mRenderListener.onException(this, "wx_create_instance_error", "empty bundle for " + pageName);
            return;
        }
        TextView text = new TextView(mContext);
        text.setText(template);
        ScrollView view = new ScrollView(mContext);
        view.addView(text);
        mRenderListener.onViewCreated(this, view);
        mRenderListener.onRenderSuccess(this, width, height);
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        mDestroyed = true;
        mRenderListener = null;
    }
}
