/*
 * Runs a face liveness check that combines camera frames with phone motion. Preview frames go
 * through doDetect to the liveness detector, which calls back into onFrameDetected; there, the
 * face rectangles that have been stored decide whether the face moved, and the buffered sensor
 * events decide whether the device moved. A frame passes only when the face has a suitable size
 * and sits inside the display rectangle, and both motion flags are set. The state object tells the
 * camera, detector and sensor callbacks whether a session is running. The expected order is the
 * constructor, then setCallback and setDisplayRect, then startCaptcha, then frames, and
 * stopCaptcha to unregister sensors.
 */
package com.alibaba.security.biometrics.face.auth.service.captcha;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.LivenessDetectorFactory;
import com.alibaba.security.biometrics.face.auth.model.captcha.FaceCaptchaData;
import com.alibaba.security.biometrics.face.auth.model.captcha.FaceCaptchaState;
import com.alibaba.security.biometrics.face.auth.model.captcha.SensorData;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 人脸检测服务，并通过传感器数据来做活体检测
 */
public class FaceCaptchaService
    implements LivenessDetector.DetectListener, SensorEventListener {

    //==========================成员变量
    /**业务数据**/
    protected FaceCaptchaData faceCaptchaData;
    /**状态数据**/
    protected FaceCaptchaState faceCaptchaState;
    /**上下文**/
    private Context context;
    /**监听器**/
    protected FaceCaptchaServiceCallback callback;
    /**视窗位置，用于判断人脸位置**/
    protected Rect displayRect;
    /**活体检测器**/
    protected LivenessDetector livenessDetector;
    /**传感器**/
    protected SensorManager sensorManager;

    /**
     * 用于保存人脸的大小位置等信息
     */
    protected List<Rect> previewFaceSizeList = new LinkedList<Rect>();
    //各种传感器的数据列表
    protected LinkedList<SensorData> sensorEventsList = new LinkedList<SensorData>();

    /**
     * Upper bound on buffered sensor events; once it is exceeded, the oldest event is dropped, so
     * the buffer holds at most this many.
     */
    public static int MAX_SENSOREVENT_COUNT = 1000;
    /**
     * Upper bound on stored face rectangles; each add beyond it removes the oldest entry.
     */
    public static int MAX_FACERECT_COUNT = 1000;

    /**
     * @param context Android上下文对象
     * @param faceCaptchaData
     * @param retState
     */
    public FaceCaptchaService(Context context, FaceCaptchaData faceCaptchaData, FaceCaptchaState retState) {
        // If any argument is null, no field is set and the detector is never created. The state
        // stays null, so doDetect and onFrameDetected return at once.
        if (context == null || faceCaptchaData == null || retState == null) {
            LogUtil.e("context is null");
            return;
        }
        this.context = context;
        this.faceCaptchaData = faceCaptchaData;
        this.faceCaptchaState = retState;
        // The detector is configured from parameters derived from the request bundle of the
        // captcha data.
        livenessDetector = LivenessDetectorFactory.create(FaceParamsHelper.explain(faceCaptchaData.getReqeust()));
        // The detector is initialised before this service is set as its listener, so no detection
        // callback can arrive while init is running.
        init();
        this.livenessDetector.setDetectListener(this);
    }

    /**
     * 初始化检测器，失败时重试一次
     */
    public void init() {
        HashMap<String, String> config = new HashMap<String, String>();
        // An empty config map is passed, so the detector runs with its default settings; the same
        // map is reused for the single retry.
        boolean initState = livenessDetector.init(context, config);
        if (!initState) {
            initState = livenessDetector.init(context, config);
        }
        // Failure is reported through onFailed only if a callback is already set. When init runs
        // from the constructor, setCallback has not been called yet, so only the log records it.
        if (!initState) {
            //NativeError 1009
            if (null != callback) {
                callback.onFailed(1009, null);
                LogUtil.e("face detect error: init");
            }
        }
        LogUtil.i("Detector init:" + initState);
    }

    public FaceCaptchaServiceCallback getCallback() {
        return callback;
    }

    public void setCallback(FaceCaptchaServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始检测
     */
    public void startCaptcha() {
        // A second call while a session is running is ignored, so the begin time and buffers are
        // kept. The begin time set here drives both the one-second warm-up in doDetect and the
        // timeout in onFrameDetected.
        if (!faceCaptchaState.isRunning()) {
            faceCaptchaState.setBeginTime(System.currentTimeMillis());
            faceCaptchaState.setCurrentPhase(FaceCaptchaState.PHASE_INIT);
            faceCaptchaState.setRunning(true);
            previewFaceSizeList.clear();
            sensorEventsList.clear();
            // Sensors are registered only after the running flag is true, because onSensorChanged
            // drops events that arrive while not running.
            startSensor();
        }
    }

    /**
     * 结束检测
     */
    public void stopCaptcha() {
        LogUtil.d("stopCaptcha");
        // Clearing the running flag makes doDetect, onFrameDetected and onSensorChanged ignore
        // further input. Unregistering this listener removes it from every sensor that startSensor
        // registered.
        faceCaptchaState.setRunning(false);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * 从外部收到每一帧的回调，交给检测器处理
     * 结果通过异步回调返回
     *
     * @param data YUV格式数据
     * @param camera
     *
     */
    public void doDetect(byte[] data, Camera camera) {
        // Frames arriving before startCaptcha or after stopCaptcha are dropped.
        if (faceCaptchaState == null || !faceCaptchaState.isRunning()) {
            return;
        }
        if (livenessDetector == null) {
            // With no detector the session is stopped and reported as failed with code 1009. Here
            // callback is dereferenced without a null check, so a callback must be set first.
            stopCaptcha();
            callback.onFailed(1009, faceCaptchaData);
            return;
        }
        // Frames in the first second are skipped. For example, a begin time of 10000 ms means
        // detection starts only with frames after 11000 ms.
        if (faceCaptchaState.isRunning() && System.currentTimeMillis() - faceCaptchaState.getBeginTime() > 1000) {
            if (faceCaptchaState.getCurrentPhase() < FaceCaptchaState.PHASE_FINISH) {
                //人脸视频帧检测
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize();
                LogUtil.d("onPreviewFrame yuv running,w=" + size.width + ", h=" + size.height + ",r="
                    + faceCaptchaData.getReqeust().getInt("K_ANGLE"));
                // The preview size is read from the camera for each frame, and the rotation comes
                // from the K_ANGLE request value. The result comes back later through
                // onFrameDetected, not through this return value.
                boolean doDetectResult = livenessDetector.doDetect(data, size.width, size.height,
                    faceCaptchaData.getReqeust().getInt("K_ANGLE"));
                if (!doDetectResult) {
                    LogUtil.e("onPreviewFrame doDetect failed");
                }
            }
        }
    }

    /**
     * 检测器的帧回调，更新活体与传感器状态，并把结果通过 callback 回调
     */
    @Override
    public void onFrameDetected(long timestamp, FaceFrame frame) {
        // Work is done in a fixed order. The face rectangle is stored, the face and sensor motion
        // flags are updated, the success check runs, and the timeout is checked last. Each motion
        // flag is computed only until it first becomes true and then stays set.
        LogUtil.d("onFrameDetected");
        if (faceCaptchaState == null || !faceCaptchaState.isRunning()) {
            return;
        }
        //保存当前检测到的人脸大小信息
        saveFaceRect(frame);
        //活体检测逻辑
        if (!faceCaptchaState.isLiveDetected()) {
            faceCaptchaState.setLiveDetected(liveCheck(frame));
        }
        if (!faceCaptchaState.isSensorDataOK()) {
            faceCaptchaState.setSensorDataOK(sensorDataCheck());
        }
        if (frame != null && frame.facesDetected() > 0 && frame.getDetectInfo() != null) {
            //首次检测到人脸
            if (!faceCaptchaState.isFirstFaceDetected()) {
                LogUtil.d("setFirstFaceDetected");
                faceCaptchaState.setFirstFaceDetected(true);
            } else {
                if (checkFrame(frame)) {
                    LogUtil.d("checkFrame:true");
                    // Success stops the session and marks the phase finished only when a callback
                    // exists. The whole buffered sensor list is put into the response bundle
                    // before onSuccess is called.
                    if (null != callback) {
                        //1、显示验证通过的
                        //2、结果回调
                        stopCaptcha();
                        faceCaptchaState.setCurrentPhase(FaceCaptchaState.PHASE_FINISH);
                        faceCaptchaData.getResponse().putSerializable("SensorData", sensorEventsList);
                        callback.onSuccess(faceCaptchaData);
                    }
                }
            }
        } else {
            //没有检测到人脸
            LogUtil.i("onFrameDetected no faceFound");
            if (null != callback) {
                // Message 1002 is sent for a frame without a face, and checkFrame sends the same
                // code when the face is outside the display rectangle.
                callback.onMessage(1002);
            }
        }

        //超时判断（毫秒）
        int timeOut = 30000;
        if (faceCaptchaData != null && faceCaptchaData.getReqeust() != null
            && faceCaptchaData.getReqeust().containsKey("K_TIMEOUT")) {
            // A K_TIMEOUT value in the request replaces the 30000 ms default and is measured from
            // the begin time. For example, with K_TIMEOUT 20000 and a begin time of 5000 ms, any
            // frame after 25000 ms causes failure 1003.
            timeOut = faceCaptchaData.getReqeust().getInt("K_TIMEOUT", 30000);
        }
        if (System.currentTimeMillis() - faceCaptchaState.getBeginTime() > timeOut) {
            if (null != callback) {
                stopCaptcha();
                callback.onFailed(1003, faceCaptchaData);
            }
        }
    }

    /**
     * 保存检测到的人脸的大小信息
     */
    protected void saveFaceRect(FaceFrame frame) {
        // Only frames with a detected face and detect info add their rectangle. When the list goes
        // past MAX_FACERECT_COUNT, the head is removed, so the list keeps the newest rectangles.
        if (!faceCaptchaState.isRunning() || frame == null) {
            return;
        }
        if (frame != null && frame.facesDetected() > 0 && frame.getDetectInfo() != null) {
            previewFaceSizeList.add(frame.getDetectInfo().getFaceSize());
            if (previewFaceSizeList.size() > MAX_FACERECT_COUNT) {
                previewFaceSizeList.remove(0);
            }
        }
    }

    /**
     * 用于检测传感器的状态，判断活体
     * 如果加速度传感器 x、y、z 三轴的变化幅度之和大于1，就算通过
     *
     * @return
     */
    private boolean sensorDataCheck() {
        // The size test counts buffered events of every type, but only accelerometer readings feed
        // the ranges, so more than five events in total can still give no accelerometer data.
        int size = sensorEventsList.size();
        //传感器数据条数大于5
        if (size > 5) {
            // -1000 marks an unset range. The first accelerometer reading sets min and max for all
            // three axes, and if none is found, every range stays at -1000 and the sum is 0.
            float xMax = -1000;
            float xMin = -1000;
            float yMax = -1000;
            float yMin = -1000;
            float zMax = -1000;
            float zMin = -1000;
            for (SensorData event : sensorEventsList) {
                if (event == null) {
                    continue;
                }
                if (event.getType() == Sensor.TYPE_ACCELEROMETER) {
                    if (xMax == -1000) {
                        xMax = xMin = event.getValues()[0];
                        yMax = yMin = event.getValues()[1];
                        zMax = zMin = event.getValues()[2];
                        continue;
                    }
                    if (xMax < event.getValues()[0]) {
                        xMax = event.getValues()[0];
                    }
                    if (xMin > event.getValues()[0]) {
                        xMin = event.getValues()[0];
                    }
                    if (yMax < event.getValues()[1]) {
                        yMax = event.getValues()[1];
                    }
                    if (yMin > event.getValues()[1]) {
                        yMin = event.getValues()[1];
                    }
                    if (zMax < event.getValues()[2]) {
                        zMax = event.getValues()[2];
                    }
                    if (zMin > event.getValues()[2]) {
                        zMin = event.getValues()[2];
                    }
                }
            }
            // The spans of the three axes are added together. For example, x from 0.2 to 0.6, y
            // from 9.7 to 9.9 and z from 0.1 to 0.6 give 0.4 + 0.2 + 0.5 = 1.1, which passes
            // because it is above 1.
            float zLength = Math.abs(xMax - xMin) + Math.abs(yMax - yMin) + Math.abs(zMax - zMin);
            LogUtil.d("==sensorDataCheck diff = " + zLength);
            if (zLength > 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 把各帧的人脸框与第一帧的人脸框比较
     * 位置或宽度差别大于5的帧至少有3个，就是有抖动的通过
     *
     * @param frame
     * @return
     */
    private boolean liveCheck(FaceFrame frame) {
        // A frame without a face clears the whole rectangle history, so face movement must be
        // shown again within one run of consecutive face frames.
        if (frame != null && frame.facesDetected() > 0 && frame.getDetectInfo() != null) {
            LogUtil.d("====liveChedk" + frame.getDetectInfo().getFaceSize());
            Rect findRect = frame.getDetectInfo().getFaceSize();
            previewFaceSizeList.add(findRect);
            if (previewFaceSizeList.size() > MAX_FACERECT_COUNT) {
                previewFaceSizeList.remove(0);
            }
            // At least four rectangles must be stored. The first non-null one is the reference,
            // and each later one is compared only against it, never against its neighbour.
            if (previewFaceSizeList.size() > 3) {
                Rect faceTmp = null;
                int count = 0;
                for (Rect item : previewFaceSizeList) {
                    if (item != null) {
                        if (faceTmp == null) {
                            faceTmp = item;
                        } else {
                            // Distance is the sum of the horizontal and vertical gaps between
                            // centers. A reference centered at (100,100) with width 80 against a
                            // rectangle centered at (103,104) with width 82 gives dis 7 and wDis
                            // 2, and it counts because 7 is above 5.
                            float dis = Math.abs(item.centerX() - faceTmp.centerX()) + Math.abs(item.centerY() - faceTmp.centerY());
                            float wDis = Math.abs(item.width() - faceTmp.width());
                            if (dis > 5 || wDis > 5) {
                                count++;
                            }
                        }
                    }
                }
                if (count >= 3) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            previewFaceSizeList.clear();
            return false;
        }
        return false;
    }

    /**
     * 把人脸矩形框按人脸宽度向四周扩展，得到包含头部和脖子的区域
     *
     * @param frame
     * @return
     */
    private Rect getFaceRect(FaceFrame frame) {
        // Without a face, an empty rectangle at (0,0,0,0) is returned. Every margin is based on
        // the face width, even the vertical ones. For example, the face (100,100,200,220) with
        // width 100 becomes (80,30,220,270).
        Rect faceRect = new Rect();
        if (null != frame && frame.facesDetected() > 0 && frame.getDetectInfo() != null) {
            //脑袋脑侧多出20%
            int w = frame.getDetectInfo().getFaceSize().width();
            faceRect.left = (int)(frame.getDetectInfo().getFaceSize().left - w * 0.2);
            faceRect.right = (int)(frame.getDetectInfo().getFaceSize().right + w * 0.2);
            //脑袋高出70%
            faceRect.top = (int)(frame.getDetectInfo().getFaceSize().top - w * 0.7);
            //脖子多出50%
            faceRect.bottom = (int)(frame.getDetectInfo().getFaceSize().bottom + w * 0.5);
        }
        return faceRect;
    }

    /**
     * @param frame 帧大小信息
     * @param detectType 期待活体动作
     * @return 始终返回AIMLESS
     */
    @Override
    public LivenessDetector.DetectType onDetectSuccess(FaceFrame frame, LivenessDetector.DetectType detectType) {
        return LivenessDetector.DetectType.AIMLESS;
    }

    @Override
    public void onDetectFailed(LivenessDetector.DetectFailedType failedType) {

    }

    /**
     * 对图像数据的检测，最后决定是否是活体
     *
     * @param frame
     * @return 是否通过检测
     */
    protected boolean checkFrame(FaceFrame frame) {
        LogUtil.d("checkFrame");
        // Frames without a face fail before any size or region work, which also keeps checkSize
        // from reading missing detect info.
        if (frame == null || frame.facesDetected() <= 0 || frame.getDetectInfo() == null) {
            LogUtil.d("checkFrame, noface");
            return false;
        }
        boolean faceInRect = checkFaceRegion(frame);
        int scaleRet = checkSize(frame);
        boolean actionOk = faceCaptchaState != null && faceCaptchaState.isLiveDetected();
        boolean sensorOk = faceCaptchaState != null && faceCaptchaState.isSensorDataOK();
        // Problems are reported in priority order: too large (1007), then too small (1008), then
        // outside the display rectangle (1002). Only one message is sent per frame. When size and
        // position are fine but a motion flag is still false, the method returns false without a
        // message.
        if (scaleRet < 0) {
            if (null != callback) {
                callback.onMessage(1007);
            }
            return false;
        } else if (scaleRet > 0) {
            if (null != callback) {
                callback.onMessage(1008);
            }
            return false;
        } else if (!faceInRect) {
            if (null != callback) {
                callback.onMessage(1002);
            }
            return false;
        } else {
            if (faceInRect && scaleRet == 0 && actionOk && sensorOk) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 判断人脸 是否在规定框中
     *
     * @param frame
     * @return
     */
    protected boolean checkFaceRegion(FaceFrame frame) {
        if (frame == null || frame.facesDetected() <= 0 || frame.getDetectInfo() == null) {
            return false;
        }
        LogUtil.d("==faceSize:   " + frame.getDetectInfo().getFaceSize());
        // A copy is made so that inset does not change the detector's rectangle. Negative insets
        // make the copy larger: a 100 by 120 face grows by 15 on the left and right and by 12 on
        // the top and bottom.
        Rect faceRect = new Rect(frame.getDetectInfo().getFaceSize());

        double expendW = faceRect.width();
        int expendWHalf = (int)(expendW * -0.15);
        double expendH = faceRect.height();
        int expendHHalf = (int)(expendH * -0.1);
        faceRect.inset(expendWHalf, expendHHalf);

        // Two containment tests must both hold. The enlarged face must fit in displayRect, and the
        // head-and-neck area from getFaceRect must fit in the full image. Both rectangles are in
        // frame pixel coordinates, so displayRect must be given in that space as well.
        Rect backDoor = getFaceRect(frame);
        Rect imageRect = new Rect(0, 0, frame.getImageWidth(), frame.getImageHeight());
        LogUtil.d("==faceRect:   " + backDoor);
        LogUtil.d("==displayRect:" + displayRect);
        if (displayRect.contains(faceRect) && imageRect.contains(backDoor)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断人脸大小是否合适
     *
     * @return 0 正常，-1 过大，1 过小
     */
    protected int checkSize(FaceFrame frame) {
        LogUtil.d("checkSize");
        // Bounds are fractions of the image width. For a 640-pixel image, a face wider than 384
        // returns -1 and one narrower than 160 returns 1.
        int outRect = frame.getImageWidth();
        double faceWidth = frame.getDetectInfo().getFaceSize().width();
        if (faceWidth > outRect * 0.6) {
            return -1;
        } else if (faceWidth < outRect * 0.25) {
            return 1;
        }
        double faceHeight = frame.getDetectInfo().getFaceSize().height();
        //脖子多出30%
        if (faceHeight + faceWidth * 0.3 > displayRect.height()) {
            return -1;
        }
        return 0;
    }

    /**
     * 设置人脸移动的范围
     */
    public void setDisplayRect(Rect rect) {
        // The rectangle is stored by reference, not copied, so later changes to it by the caller
        // affect the checks.
        displayRect = rect;
    }

    protected void startSensor() {
        LogUtil.i("startSensorLog");
        if (context == null) {
            LogUtil.e("context == null");
            return;
        }
        if (null == this.sensorManager) {
            // The sensor manager is fetched once and reused, so restarting a session does not look
            // it up again.
            this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager == null) {
            LogUtil.e("sensorManager == null");
            return;
        }
        // 加速度传感器
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometerSensor != null) {
            LogUtil.i("TYPE_ACCELEROMETER enable");
            //注意，这里要和 stopCaptcha 中的注销配套
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            //如果手机上传感器不全，则无法判断该属性，则假设通过
            faceCaptchaState.setSensorDataOK(true);
        }
        // 陀螺仪传感器
        Sensor gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscopeSensor != null) {
            LogUtil.i("TYPE_GYROSCOPE enable");
            // Gyroscope and linear acceleration events are only buffered and returned in the
            // success response; they play no part in the pass checks.
            sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // 线性加速度传感器
        Sensor linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        if (linearAccelerationSensor != null) {
            LogUtil.i("TYPE_LINEAR_ACCELERATION enable");
            sensorManager.registerListener(this, linearAccelerationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null) {
            return;
        }
        // Every event received while running is buffered, whatever its type. Past
        // MAX_SENSOREVENT_COUNT the oldest event is dropped, which is a cheap operation on a
        // LinkedList.
        if (faceCaptchaState.isRunning()) {
            sensorEventsList.add(new SensorData(event.timestamp, event.values, event.accuracy, event.sensor.getType()));
            if (sensorEventsList.size() > MAX_SENSOREVENT_COUNT) {
                sensorEventsList.remove(0);
            }
            String typeName = null;
            //Sensor.TYPE_GAME_ROTATION_VECTOR
            if (event.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR) {
                typeName = "TYPE_GAME_ROTATION_VECTOR";
            } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                typeName = "TYPE_ACCELEROMETER";
            }
            //// 线性加速度传感器
            else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                typeName = "TYPE_LINEAR_ACCELERATION";
            }
            //// 陀螺仪传感器
            else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                typeName = "TYPE_GYROSCOPE";
            }
            // TYPE_GYROSCOPE_UNCALIBRATED
            else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED) {
                typeName = "TYPE_GYROSCOPE_UNCALIBRATED";
            } else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                typeName = "TYPE_ROTATION_VECTOR";
            } else if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                typeName = "TYPE_GRAVITY";
            }
            if (typeName != null) {
                StringBuffer log = new StringBuffer();
                log.append("|").append(typeName);
                if (event.values != null) {
                    //每个类型所包含的数据量不同 但是基于一条数据中只包含一种类型的传感器的值
                    for (int i = 0; i < event.values.length; i++) {
                        // The log line has the form |TYPE|v0|v1|..., with as many values as the
                        // event carries.
                        log.append("|").append(event.values[i]);
                    }
                }
                Log.d("===sensorLog==", log.toString());
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Callers receive onSuccess with the filled response, onFailed with 1009 for detector problems
     * or 1003 for a timeout, and onMessage with hints 1002, 1007 or 1008 while frames are
     * processed.
     */
    public interface FaceCaptchaServiceCallback {
        /**
         * 识别成功的回调
         * @param faceCaptchaData
         */
        void onSuccess(FaceCaptchaData faceCaptchaData);

        /**
         * 识别失败的回调
         * @param errorCode
         * @param faceCaptchaData
         */
        void onFailed(int errorCode, FaceCaptchaData faceCaptchaData);

        /**
         * 识别过程中的提示消息
         * @param messageCode
         */
        void onMessage(int messageCode);

        /**
         * 不可恢复的错误阻断掉了此次识别
         * @param errorCode
         */
        void onError(int errorCode);
    }
}
