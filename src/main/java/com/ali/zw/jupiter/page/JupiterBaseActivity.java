/*
 * Runs a mini-app container inside a FragmentActivity. onCreate builds an ActivityHelper that
 * wraps each app in a JupiterAppContext, then forwards lifecycle, key, permission and result
 * events to it, and mirrors create, pause, resume and destroy to the optional lifecycle callback
 * in JupiterCallbackManager. In the main process, a recreated instance that is not the start page
 * is relaunched through JupiterRestoreActivity, using the app id and start params saved in
 * onSaveInstanceState. Between onCreate and onDestroy the activity is registered with EventBus so
 * a JupiterEvent can close it. Between onStart and onStop it receives web file chooser requests,
 * whose results return in onActivityResult under one request code.
 */
package com.ali.zw.jupiter.page;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.JupiterPerf;
import com.ali.zw.jupiter.R;
import com.ali.zw.jupiter.ipc.IpcMsgServerService;
import com.ali.zw.jupiter.message.JupiterEvent;
import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.mvp.jupiter.api.provider.IActivityBackPressed;
import com.alibaba.ariver.app.activity.ActivityHelper;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.app.api.point.view.TitleBarCloseClickPoint;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.kernel.api.IIpcChannel;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcChannelManager;
import com.alibaba.ariver.point.RenderGoBackPoint;
import com.alibaba.gov.android.api.jupiter.IJupiterPluginService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.uc.webview.export.WebChromeClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Main and Lite share all of this behaviour; Lite also binds the IPC server service after
 * creation.
 */
@SuppressLint("Registered")
public class JupiterBaseActivity extends FragmentActivity implements TitleBarCloseClickPoint {

    private static final String TAG = "JupiterBaseActivity";
    /**
     * Keys in the saved-instance bundle: onSaveInstanceState writes them and
     * handleRestoreInMainProc reads them back.
     */
    private static final String RESTORE_APPID = "RESTORE_APPID";
    private static final String RESTORE_PARAMS = "RESTORE_PARAMS";
    /**
     * Key inside the app's scene params whose Bundle holds the original startup params; that
     * Bundle is what gets saved for a restore.
     */
    public static final String EXTRA_ORIGINS_TARTUP_PARAMS = "nxOriginStartupParams";

    /**
     * Created in onCreate after the restore check, so it stays null when onCreate finishes early;
     * every forwarding method checks it for that reason.
     */
    protected ActivityHelper mActivityHelper;
    /**
     * Set only when the helper produced an app; it stays null otherwise, so the back key, onResume
     * registration and the destroy event all guard it.
     */
    protected App mApp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        //记录onCreate的打点启动时间
        JupiterPerf.record("onCreateActivity", System.currentTimeMillis());

        // The class loader is set before anything reads the extras, so Parcelable types from this
        // module, such as StartClientBundle, can be unparcelled by super.onCreate and the restore
        // check.
        getIntent().setExtrasClassLoader(JupiterBaseActivity.class.getClassLoader());

        //执行父类的onCreate
        super.onCreate(savedInstanceState);

        //在主进程中，当系统意外重启时的操作
        if (ProcessUtils.isMainProcess()) {
            // A handled restore has already started JupiterRestoreActivity, so this instance
            // finishes before any helper exists and leaves mActivityHelper null.
            if (handleRestoreInMainProc(savedInstanceState)) {
                Log.e(TAG, "handleRestoreInMainProc!!! Just Finish!!!");
                finish();
                return;
            }
        }

        //初始化RV生命周期
        mActivityHelper = new ActivityHelper(this) {
            @Override
            protected AppContext createAppContext(App app, FragmentActivity activity) {
                // Every app context the helper creates is a JupiterAppContext tied to this
                // activity.
                return new JupiterAppContext(getApp(), JupiterBaseActivity.this);
            }
        };
        //启动AriverActivity
        mActivityHelper.setupParams(getIntent());
        setContentView(R.layout.layout_nebulax_main);
        mActivityHelper.onCreate();

        // Without an app, the method returns without registering on EventBus, calling the create
        // callback or posting the create script.
        if (mActivityHelper.getApp() == null) {
            Log.e(TAG, "mActivityHelper.getApp() is null!!! Just Finish!!!");
            return;
        }
        mApp = mActivityHelper.getApp();

        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //启动AriverActivity后，回调Jupiter生命周期
        JupiterCallbackManager.ActivityLifecycleCallback jupiterActivityLifecycleCallback =
                JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (null != jupiterActivityLifecycleCallback) {
            jupiterActivityLifecycleCallback.onCreate(JupiterBaseActivity.this, mApp);
        }

        // Dispatches the DOM event onJupiterCreate in the active page through a LoadUrlEvent;
        // onDestroy posts the matching onJupiterDestroy.
        EventBus.getDefault().post(
                new LoadUrlEvent(mApp.getActivePage(), "javascript:document.dispatchEvent(new CustomEvent('onJupiterCreate', {}))"));

        RVLogger.d("yuanchang_plugin", "onCreate in NebulaActivityBase, mApp:" + mApp);
    }

    /**
     * 处理因系统意外重启产生的恢复
     *
     * @return true：已经处理，false：未处理
     */
    private boolean handleRestoreInMainProc(Bundle savedInstanceState) {
        //根Activity不由JupiterRestoreActivity重启
        boolean rootActivity = BundleUtils.getParcelable(getIntent().getExtras(), "ariverStartBundle") instanceof StartClientBundle && "startPage".equals(BundleUtils.getString(((StartClientBundle) BundleUtils.getParcelable(getIntent().getExtras(), "ariverStartBundle")).startParams, "startScene"));
        // A root activity has a StartClientBundle in its extras whose startParams give startScene
        // "startPage"; such an activity is never redirected, even when saved state exists.
        if (rootActivity) {
            return false;
        }

        // Both values come from onSaveInstanceState; if either is missing or empty, nothing is
        // redirected and normal creation continues.
        String restoreAppId = BundleUtils.getString(savedInstanceState, RESTORE_APPID);
        Bundle startParams = null;
        try {
            startParams = (Bundle) BundleUtils.getParcelable(savedInstanceState, RESTORE_PARAMS);
            // Unparcelling is forced here so a failure surfaces inside the try; any throwable is
            // logged, and if the read itself failed, startParams stays null and no restore
            // happens.
            BundleUtils.tryUnparcel(startParams);
        } catch (Throwable e) {
            RVLogger.e(TAG, "tryUnParcel exception!", e);
        }
        if (!TextUtils.isEmpty(restoreAppId) && startParams != null) {
            // For example, a saved appId with saved params starts JupiterRestoreActivity with
            // extras "appId" and "startParams", and returning true makes onCreate finish this
            // instance.
            Intent intent = new Intent(this, JupiterRestoreActivity.class);
            intent.putExtra("appId", restoreAppId);
            intent.putExtra("startParams", startParams);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The RV proxy is set up as soon as a base context exists, which is before onCreate runs.
        RVInitializer.setupProxy(newBase);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "JupiterBaseActivity.onSaveInstanceState " + this);
        // State is saved only when an app exists, and RESTORE_PARAMS only when the scene params
        // carry nxOriginStartupParams; without it a later restore is skipped because startParams
        // is null.
        if (null != mActivityHelper && mActivityHelper.getApp() != null) {
            App app = mActivityHelper.getApp();
            //将app的appId和startParams保存，用于异常重启
            outState.putString(RESTORE_APPID, app.getAppId());
            Bundle originStartParams = (Bundle) BundleUtils.getParcelable(app.getSceneParams(), EXTRA_ORIGINS_TARTUP_PARAMS);
            if (null != originStartParams) {
                outState.putParcelable(RESTORE_PARAMS, originStartParams);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, goes to the RenderGoBackPoint extension
        // of the active page, and it is consumed so neither the helper nor super sees it; other
        // keys and repeats reach the helper if one exists.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mApp != null) {
                RenderGoBackPoint goBackPoint = ExtensionPoint
                        .as(RenderGoBackPoint.class).node(mApp.getActivePage())
                        .create();
                goBackPoint.renderGoBack();
                return true;
            }
        }
        if (mActivityHelper != null) {
            return mActivityHelper.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        if (mActivityHelper != null) {
            mActivityHelper.onNewIntent(intent);
        }
    }

    public static class Main extends JupiterBaseActivity {
        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * After the base onCreate, if no server IPC channel is registered yet, IpcMsgServerService is
     * started and bound. On connect its binder is wrapped as an IIpcChannel and registered; on
     * disconnect it is unregistered.
     */
    public static class Lite extends JupiterBaseActivity {
        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 添加中转服务
            if (IpcChannelManager.getInstance().getServerChannel() == null) {
                Intent intent = new Intent();
                intent.setClass(this, IpcMsgServerService.class);
                // With bind flags 0 (no BIND_AUTO_CREATE), binding does not create the service, so
                // it is started explicitly first.
                startService(intent);
                bindService(intent, new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        RVLogger.d(TAG, "onServiceConnected " + name);
                        IpcChannelManager.getInstance().registerServerChannel(IIpcChannel.Stub.asInterface(service));
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        IpcChannelManager.getInstance().unRegisterServerChannel();
                    }
                }, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mActivityHelper != null) {
            mActivityHelper.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        RVLogger.d("yuanchang_plugin", "onActivityResult in NebulaActivityBase, requestCode:" + requestCode);
        if (mActivityHelper != null) {
            mActivityHelper.onActivityResult(requestCode, resultCode, data);
        }
        // Every result, whatever its request code, goes in turn to the helper, the plugin service,
        // the grouped JS-API plugins, the lifecycle callback and then the file chooser handling.
        IJupiterPluginService pluginService = (IJupiterPluginService)
                ServiceManager.getInstance().getService(IJupiterPluginService.class.getName());
        if (pluginService != null) {
            pluginService.onActivityResult(requestCode, resultCode, data);
        }
        PluginManager.getInstance().onActivityResult(requestCode, resultCode, data);

        JupiterCallbackManager.ActivityLifecycleCallback jupiterActivityLifecycleCallback =
                JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (null != jupiterActivityLifecycleCallback) {
            jupiterActivityLifecycleCallback.onActivityResult(requestCode, resultCode, data);
        }

        // For the chooser request code: from Lollipop on, the parsed Uri array goes to the
        // multi-file callback; before that, a single Uri is delivered, which is null on cancel or
        // missing data. Each callback is cleared after one delivery, so every chooser request is
        // answered once.
        if (requestCode == INPUT_FILE_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                if (null != mFilePathsCallback) {
                    mFilePathsCallback.onReceiveValue(result);
                    mFilePathsCallback = null;
                }

            } else {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (null != mFilePathCallback) {
                    mFilePathCallback.onReceiveValue(result);
                    mFilePathCallback = null;
                }
            }
        }

        // super runs last, after every handler above has seen the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishAndRemoveTask() {
        // The system call comes first and the helper is told afterwards; moveTaskToBack and finish
        // keep the same order, and moveTaskToBack returns the system's result.
        super.finishAndRemoveTask();
        if (null != mActivityHelper) {
            mActivityHelper.finishAndRemoveTask();
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        boolean superReturn = super.moveTaskToBack(nonRoot);
        if (null != mActivityHelper) {
            mActivityHelper.moveTaskToBack();
        }
        return superReturn;
    }

    @Override
    public void finish() {
        // finish can be called from onCreate's restore path before the helper exists, hence the
        // null check.
        super.finish();
        if (null != mActivityHelper) {
            mActivityHelper.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Every provider registered for IActivityBackPressed is notified, but none can consume the
        // press: super.onBackPressed always runs.
        List<IJupiterProvider> services = ProviderManager.getInstance().getProvider(IActivityBackPressed.class.getName());
        if (services != null) {
            for (IJupiterProvider service : services) {
                IActivityBackPressed JupiterService = (IActivityBackPressed) service;
                JupiterService.onActivityBackPressed();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁Jupiterd生命周期
        JupiterCallbackManager.ActivityLifecycleCallback jupiterActivityLifecycleCallback =
                JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (null != jupiterActivityLifecycleCallback) {
            // mApp may be null here when onCreate found no app.
            jupiterActivityLifecycleCallback.onDestroy(JupiterBaseActivity.this, mApp);
        }

        if (mApp != null) {
            EventBus.getDefault().post(
                    new LoadUrlEvent(mApp.getActivePage(), "javascript:document.dispatchEvent(new CustomEvent('onJupiterDestroy', {}))"));
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        //销毁Ariver生命周期
        if (mActivityHelper != null) {
            // The helper is destroyed last, after the destroy script was posted for its active
            // page and the EventBus registration was removed.
            mActivityHelper.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mActivityHelper != null) {
            mActivityHelper.onStop();
        }

        // Removed here and added in onStart, so only a started activity handles file chooser
        // requests.
        JupiterCallbackManager.getInstance().removeShowFileChooserCallback(showFileChooserCallback);
    }

    @Override
    protected void onStart() {
        super.onStart();
        JupiterCallbackManager.getInstance().addShowFileChooserCallback(showFileChooserCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停Ariver生命周期
        if (mActivityHelper != null) {
            mActivityHelper.onPause();
        }

        //暂停Jupiter生命周期
        JupiterCallbackManager.ActivityLifecycleCallback jupiterActivityLifecycleCallback =
                JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (null != jupiterActivityLifecycleCallback) {
            jupiterActivityLifecycleCallback.onPause(JupiterBaseActivity.this, mApp);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //记录onResume的打点时间
        JupiterPerf.record("onResumeActivity", System.currentTimeMillis());

        //启动Ariver生命周期
        if (null != mActivityHelper) {
            mActivityHelper.onResume();
        }

        // The global extension manager is preferred and the app's own is the fallback; registering
        // this activity as TitleBarCloseClickPoint for mApp routes title bar close clicks to
        // onCloseClick.
        ExtensionManager extensionManager = RVProxy.get(RVExtensionService.class).getExtensionManager();
        if (extensionManager == null && mApp != null) {
            extensionManager = mApp.getExtensionManager();
        }
        if(extensionManager != null)
        {
            extensionManager.registerExtensionByPoint(mApp, TitleBarCloseClickPoint.class, this);
        }


        //启动Jupiter生命周期
        JupiterCallbackManager.ActivityLifecycleCallback jupiterActivityLifecycleCallback =
                JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (null != jupiterActivityLifecycleCallback) {
            jupiterActivityLifecycleCallback.onResume(JupiterBaseActivity.this, mApp);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (mActivityHelper != null) {
            mActivityHelper.onUserLeaveHint();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (mActivityHelper != null) {
            mActivityHelper.onUserInteraction();
        }
    }

    /**
     * No setup or teardown is needed for the close-click extension.
     */
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * A title bar close finishes the activity, and finish() also finishes the helper.
     */
    @Override
    public void onCloseClick() {
        finish();
    }

    /**
     * Receives every JupiterEvent posted while registered; codes other than 10010 are ignored.
     */
    @Subscribe
    public void closeEvent(JupiterEvent jupiterEvent)
    {
        // 10010: 关闭页面事件
        if (jupiterEvent.code == 10010)
        {
            onCloseClick();
        }
    }

    /**
     * Both chooser paths use this request code, which onActivityResult matches; results with it
     * still reach the plugins and callbacks first.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 5555;
    /**
     * Pending single-file callback for the older path; each field holds one request, and a newer
     * request replaces an older one.
     */
    private ValueCallback<Uri> mFilePathCallback;
    /**
     * Pending multi-file callback for the Lollipop path, filled by onShowFileChooser and cleared
     * once answered.
     */
    private ValueCallback<Uri[]> mFilePathsCallback;


    /**
     * Kept in a field so the same instance is added in onStart and removed in onStop.
     */
    private JupiterCallbackManager.ShowFileChooserCallback showFileChooserCallback = new JupiterCallbackManager.ShowFileChooserCallback() {
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mFilePathCallback = uploadMsg;
            // GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a stream,
            // shown in a chooser titled "选择文件".
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(i, "选择文件"),
                    INPUT_FILE_REQUEST_CODE);
        }

        @Override
        public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathsCallback = filePathCallback;
            try
            {
                // The web view's params build the picker intent; an exception from building or
                // launching it is printed and swallowed.
                Intent intent = fileChooserParams.createIntent();

                startActivityForResult(intent, INPUT_FILE_REQUEST_CODE);
            } catch (Exception e)
            {
                e.printStackTrace();

            }
        }
    };


}
