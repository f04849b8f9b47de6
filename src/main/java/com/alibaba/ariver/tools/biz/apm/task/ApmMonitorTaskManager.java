/*
 * Periodically samples memory and CPU data for the current process on the ApmHandlerThread handler
 * and sends them as APM operation messages. The constructor builds one collector per type and an
 * empty list per type name. startRecord posts a runnable that appends each collector's sample to
 * its list, calls flushToServer, and reposts itself after SAMPLING_TIME ms. flushToServer copies
 * the lists under the current app id, clears them, and dispatches only in network mode.
 * stopRecord, onAppPause and tearDown halt the loop through isRunning and by removing the
 * callback. onAppResume restarts only when startRecord has already created a task.
 */
package com.alibaba.ariver.tools.biz.apm.task;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.apm.ApmHandlerThread;
import com.alibaba.ariver.tools.biz.apm.bean.ApmModel;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsConfigHelper;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApmMonitorTaskManager implements IApmTaskManager {
    public static final String TAG = "RVTools_ApmTaskManager";

    private static final boolean ENABLE = true;
    private static final String KEY_SAMPLING = "sampling";
    private static final String RVTOOLS_CONFIG_KEY_APM = "rvtools_config_apm";
    /**
     * Floor in ms applied by initConfig, so a configured sampling of 200 becomes 500.
     */
    private static final int SAMPLING_TIME_MIN = 500;

    private Runnable               mRunningTask;
    private List<ApmModel.TYPE>    mApmTypes;
    private List<IApmCollect>      mApmCollectList;
    private Map<String, List<ApmModel>> mApmDataMap;
    private WeakReference<Context> mContextRef;
    /**
     * Read by the posted runnable at the start of each cycle, so clearing it makes the next queued
     * cycle return without sampling or reposting.
     */
    private volatile boolean       isRunning;
    /**
     * Zero means no pid has been found yet; getRunningAppProcessPid fills it on its first
     * successful lookup.
     */
    private int                    mPidCache = 0;

    /**
     * Sampling interval in ms, default 1000. initConfig may replace it on every isEnable call.
     */
    private int SAMPLING_TIME = 1000;

    public ApmMonitorTaskManager(@NonNull Context context) {
        mContextRef = new WeakReference<>(context);
        mApmTypes = Collections.synchronizedList(new ArrayList<ApmModel.TYPE>());
        mApmCollectList = Collections.synchronizedList(new ArrayList<IApmCollect>());
        mApmDataMap = Collections.synchronizedMap(new HashMap<String, List<ApmModel>>());

        ApmModel.TYPE[] types = new ApmModel.TYPE[] {ApmModel.TYPE.MEMORY, ApmModel.TYPE.CPU};
        for (ApmModel.TYPE type : types) {
            IApmCollect apmCollect = createApmCollectObj(type);
            if (apmCollect != null) {
                mApmTypes.add(type);
                mApmCollectList.add(apmCollect);
                apmCollect.setup();
            }
            // A list is created for every type even if its collector were null, so the runnable's
            // map lookups by type name find a list.
            mApmDataMap.put(type.getName(), new ArrayList<ApmModel>());
        }
    }

    @Override
    public void setup() {
    }

    @Override
    public void tearDown() {
        // The flag is cleared before removing the callback, so a cycle already queued returns
        // early.
        isRunning = false;
        cleanRecords();
        ApmHandlerThread.getDefaultHandler().removeCallbacks(mRunningTask);
        mRunningTask = null;
    }

    @Override
    public void startRecord() {
        if (RVTools.hasRun() && isEnable()) {
            isRunning = true;
            // The pid is resolved once per start and captured by the runnable for every later
            // cycle.
            final int pid = getPid(mContextRef.get());
            mRunningTask = new Runnable() {
                @Override
                public void run() {
                    Context context = mContextRef.get();
                    if (context == null || !isRunning) {
                        return;
                    }
                    for (final IApmCollect apmCollect : mApmCollectList) {
                        ApmModel model = apmCollect.getCurrentData(context, pid);
                        // Looks up the list by the model's type name. This relies on the
                        // constructor having added a list under that name.
                        mApmDataMap.get(model.getModelType().getName()).add(model);
                        RVLogger.d(TAG, "startRecord: " + model.toString() + ", pid=" + pid);
                    }

                    flushToServer();

                    // SAMPLING_TIME is read on each repost, so an interval changed by initConfig
                    // during flushToServer applies from the next cycle.
                    ApmHandlerThread.getDefaultHandler().postDelayed(this, SAMPLING_TIME);
                }
            };
            ApmHandlerThread.getDefaultHandler().post(mRunningTask);
        }
    }

    @Override
    public void stopRecord() {
        if (RVTools.hasRun()) {
            isRunning = false;
            ApmHandlerThread.getDefaultHandler().removeCallbacks(mRunningTask);
        }
    }

    @Override
    public void flushToServer() {
        if (RVTools.hasRun() && isEnable()) {
            RVLogger.d(TAG, "mApmDataMap: " + mApmDataMap);
            RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
            JSONObject data = new JSONObject();
            // The payload shape is {appId: {typeName: [samples]}}. The copy is taken before
            // cleanRecords so that clearing does not empty the data being sent.
            data.put(rvToolsManager.getCurrentAppId(), cloneAmpDataMap());
            cleanRecords();
            OperationRequest operationRequest = OperationRequest.obtain(MessageType.APM, data);
            RVLogger.d(TAG, "resource request: " + operationRequest.toJSONString());
            // Records were already cleared above, so samples gathered outside network mode are
            // dropped.
            if (rvToolsManager.getContext().isNetWorkMode()) {
                rvToolsManager.dispatchOperationMessage(operationRequest);
            }
        }
    }

    private Map<String, List<ApmModel>> cloneAmpDataMap() {
        Map<String, List<ApmModel>> map = new HashMap<>();
        for (Map.Entry<String, List<ApmModel>> entry : mApmDataMap.entrySet()) {
            // A fresh list per key keeps a later clear() from emptying the copy. The ApmModel
            // objects themselves are shared.
            map.put(entry.getKey(), new ArrayList<ApmModel>());
            map.get(entry.getKey()).addAll(entry.getValue());
        }
        return map;
    }

    @Override
    public void cleanRecords() {
        // Only types that got a collector in the constructor are cleared.
        for (ApmModel.TYPE type : mApmTypes) {
            mApmDataMap.get(type.getName()).clear();
        }
    }

    @Override
    public void onAppPause() {
        if (isRunning) {
            stopRecord();
        }
    }

    @Override
    public void onAppResume() {
        // mRunningTask is non-null only after startRecord has built a task and before tearDown
        // nulls it.
        if (RVTools.hasRun() && isEnable() && !isRunning && mRunningTask != null) {
            startRecord();
        }
    }

    private IApmCollect createApmCollectObj(ApmModel.TYPE type) {
        IApmCollect apmCollect = null;
        switch (type) {
            case MEMORY: {
                apmCollect = new MemoryCollect();
                break;
            }
            case CPU: {
                apmCollect = new CpuCollect();
                break;
            }
        }
        return apmCollect;
    }

    private int getRunningAppProcessPid(Context context) {
        int pid = 0;
        if (context != null) {
            // A cached non-zero pid is reused. A lookup that yields 0 leaves the cache at 0, so
            // the next call tries again.
            if (mPidCache != 0) {
                pid = mPidCache;
            } else {
                ActivityManager activityManager = (ActivityManager)context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
                if (appProcessList != null && !appProcessList.isEmpty()) {
                    // Takes the first entry of the running-process list as this app's pid.
                    mPidCache = appProcessList.get(0).pid;
                }
                pid = mPidCache;
            }
        }
        return pid;
    }

    private int getPid(Context context) {
        // myPid is used first; the ActivityManager lookup runs only if it returns 0.
        int pid = android.os.Process.myPid();
        if (pid == 0) {
            pid = getRunningAppProcessPid(context);
        }
        return pid;
    }

    private boolean isEnable() {
        boolean result = false;
        // With no config stored under rvtools_config_apm, recording and flushing stay disabled.
        JSONObject jsonObject = RVToolsConfigHelper.getCommonConfig(RVTOOLS_CONFIG_KEY_APM);

        if (jsonObject == null) {
            result = false;
        } else {
            //noinspection ConstantConditions
            {
                RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
                RVToolsConfigHelper.isEnable(jsonObject, rvToolsManager.getCurrentAppId());
                // Every enable check also re-reads the sampling interval from the same config
                // object.
                initConfig(jsonObject);
                result = RVToolsConfigHelper.isEnable(RVTOOLS_CONFIG_KEY_APM, rvToolsManager.getCurrentAppId());
            }
        }

        return result;
    }

    private void initConfig(JSONObject jsonObject) {
        int time = jsonObject.getIntValue(KEY_SAMPLING);
        // a missing or non-positive value keeps the current sampling interval
        if (time > 0) {
            // A configured 800 is kept as is, while 300 is raised to 500.
            if (time < SAMPLING_TIME_MIN) {
                time = SAMPLING_TIME_MIN;
            }
            SAMPLING_TIME = time;
        }
    }
}
