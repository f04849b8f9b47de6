/*
 * Builds the liveness detector and the action strategy for a face session, both chosen by the SDK
 * type in FaceParamsHelper. Type 0 loads a detector class by name through reflection with a
 * default DetectConfig and pairs it with a GroupActionStrategy. Any other type builds the directly
 * linked detector from a DetectConfig filled from the session parameters. Of those other types,
 * only type 1 gets a strategy. create returns null when construction fails, and createStrategy
 * returns null for SDK types other than 0 and 1, so callers must check both.
 */
package com.alibaba.security.biometrics.face;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.model.strategy.ActionStrategy;
import com.alibaba.security.biometrics.face.auth.model.strategy.FixActionStrategy;
import com.alibaba.security.biometrics.face.auth.model.strategy.GroupActionStrategy;
import com.alibaba.security.biometrics.face.auth.model.strategy.UnrepeatActionStrategy;
import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;
import com.dravelin.FaceSDK.DravelinLivenessDetector;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 根据SDKType创建活体（Liveness）检测类与动作策略：
 * 0表示使用Megvii检测，其他表示使用Hisign检测
 */
public class LivenessDetectorFactory {

    /**
     * 创建活体检测类
     */
    public static LivenessDetector create(FaceParamsHelper faceParams) {
        LivenessDetector detector = null;
        // Type 0 goes through reflection, so this file holds no compile-time reference to that
        // detector, and a missing class yields null rather than an error.
        if (faceParams.getSDKType() == 0) {
            detector = createLivenessDetector("com.alibaba.security.biometrics.face.megvii.MegviiLivenessDetector", new DetectConfig());
        } else {
            try {
                DetectConfig config = new DetectConfig();
                // Each threshold is read under its key and falls back to the Setting default when
                // absent. The minimum face size and the timeout of 60000 are fixed, and debug
                // output follows the LogUtil switch.
                config.setMinFaceSize(Setting.DEFAULT_MINFACE);
                config.setTimeout(60000L);
                config.setDebug(LogUtil.ENABLE);
                config.setActiveThreshold(faceParams.getParams().getFloat("KEY_ACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD));
                config.setNotActiveThreshold(faceParams.getParams().getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD));
                config.setNotFaceThreshold(faceParams.getParams().getInt("K_NF_T", Setting.DEFAULT_NOTFACE_THRESHOLD));
                config.setYawAngle(faceParams.getParams().getFloat("KEY_YAW_THRESHOLD", Setting.DEFAULT_YAW_THRESHOLD));
                config.setPitchAngle(faceParams.getParams().getFloat("KEY_PITCH_THRESHOLD", Setting.DEFAULT_PITCH_THRESHOLD));
                config.setPhotoCompressQuality(faceParams.getParams().getInt("KEY_COMPRESS_QUALITY", Setting.DEFAULT_COMRESS_QUALITY));
                detector = new DravelinLivenessDetector(config);
            } catch (Exception e) {
                // An exception from reading parameters or constructing the detector is logged and
                // leaves detector null.
                LogUtil.e(e);
            }
        }
        return detector;
    }

    /**
     * 创建动作策略选择类
     */
    public static ActionStrategy createStrategy(FaceParamsHelper faceParams) {
        ActionStrategy actionStrategy = null;
        if (faceParams.getSDKType() == 0) {
            actionStrategy = new GroupActionStrategy();
        } else if (faceParams.getSDKType() == 1) {
            // Type 1 uses the caller's K_STRATEGY list when it is present and non-null, mapping
            // each int through DetectType.valueOf in order. Otherwise it falls back to a
            // non-repeating pick from pitch down, yaw and mouth.
            if (faceParams.getParams().containsKey("K_STRATEGY")) {
                ArrayList<LivenessDetector.DetectType> strategy = new ArrayList<LivenessDetector.DetectType>();
                int[] result = faceParams.getParams().getIntArray("K_STRATEGY");
                if (result != null) {
                    for (int i : result) {
                        strategy.add(LivenessDetector.DetectType.valueOf(i));
                    }
                    actionStrategy = new FixActionStrategy(strategy);
                    return actionStrategy;
                }
            }
            actionStrategy = new UnrepeatActionStrategy(
                    Arrays.asList(new LivenessDetector.DetectType[]{LivenessDetector.DetectType.POS_PITCH_DOWN,
                            LivenessDetector.DetectType.POS_YAW, LivenessDetector.DetectType.MOUTH}));
        }
        // For an SDK type such as 2 no branch matches and null is returned, even though create
        // would still build a detector for that type.
        return actionStrategy;
    }

    /**
     * Looks up the class by name and calls its constructor that takes a DetectConfig. Each
     * reflective failure caught below is logged at info level and yields null, as does a built
     * object that is not a LivenessDetector.
     */
    private static LivenessDetector createLivenessDetector(String classname, DetectConfig config) {

        LivenessDetector livenessDetector = null;
        Class<?> cls = null;
        try {
            cls = Class.forName(classname);
            Constructor<?> ctor = cls.getConstructor(DetectConfig.class);
            Object obj = ctor.newInstance(config);
            if (obj instanceof LivenessDetector) {
                livenessDetector = (LivenessDetector) obj;
            }
        } catch (ClassNotFoundException e) {
            // Unlike the other cases, a missing class is logged by name only, without the
            // exception.
            LogUtil.i("LivenessDetector is not supported:+" + classname);
        } catch (InstantiationException e) {
            LogUtil.i("LivenessDetector is not supported:+" + classname,
                    e);
        } catch (IllegalAccessException e) {
            LogUtil.i("LivenessDetector is not supported:+" + classname,
                    e);
        } catch (NoSuchMethodException e) {
            LogUtil.i("LivenessDetector is not supported:+" + classname,
                    e);
        } catch (IllegalArgumentException e) {
            LogUtil.i("LivenessDetector is not supported:+" + classname,
                    e);
        } catch (InvocationTargetException e) {
            LogUtil.i("LivenessDetector is not supported:+" + classname,
                    e);
        }
        return livenessDetector;
    }
 
}
