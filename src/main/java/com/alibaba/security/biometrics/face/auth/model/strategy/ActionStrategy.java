package com.alibaba.security.biometrics.face.auth.model.strategy;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.List;

/**
 * 策略接口
 *
 */
public interface ActionStrategy {
    /**
     * 获取指定个数的动作列表
     *
     * @param number 个数
     * @return 动作类型列表
     */
    List<DetectType> getDetectTypes(int number);
}
