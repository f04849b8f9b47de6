/*
 * Hands out actions in a fixed order that the caller supplies: the constructor copies the given
 * list, and getDetectTypes returns a new list with its first number entries.
 */
package com.alibaba.security.biometrics.face.auth.model.strategy;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.LinkedList;
import java.util.List;

/**
 * 固定动作策略
 *
 */
public class FixActionStrategy implements ActionStrategy {
    List<DetectType> detectTypeList = new LinkedList<DetectType>();

    public FixActionStrategy(List<DetectType> detectTypeList) {
        this.detectTypeList.addAll(detectTypeList);
    }

    public List<DetectType> getDetectTypeList() {
        return detectTypeList;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setDetectTypeList(List<DetectType> detectTypeList) {
        this.detectTypeList = detectTypeList;
    }

    @Override
    public List<DetectType> getDetectTypes(int number) {
        List<DetectType> list;
        // If number reaches the size, e.g. 5 against 3 entries, all 3 are returned; 0 or less
        // gives an empty list.
        if (number >= detectTypeList.size()) {
            list = new LinkedList<DetectType>(detectTypeList);
        } else {
            list = new LinkedList<DetectType>();
            for (int i = 0; i < number; i++) {
                list.add(getDetectTypeList().get(i));
            }
        }
        return list;
    }
}
