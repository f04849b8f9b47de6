/*
 * Draws actions at random without replacement from a candidate list, either the three-action
 * default or a list given to the constructor.
 */
package com.alibaba.security.biometrics.face.auth.model.strategy;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 非重复动作策略
 *
 */
public class UnrepeatActionStrategy implements ActionStrategy {
    /**
     * 可选择动作
     */
    protected List<DetectType> detectActionList;

    /**
     * 构造函数，内部使用默认列表
     */
    public UnrepeatActionStrategy() {
        detectActionList = Arrays.asList(DetectType.POS_PITCH_DOWN, DetectType.POS_YAW, DetectType.MOUTH);
    }

    public UnrepeatActionStrategy(List<DetectType> detectActionList) {
        // Keeps the list by reference, and a null list is only rejected once getDetectTypes runs.
        this.detectActionList = detectActionList;
    }

    @Override
    public List<DetectType> getDetectTypes(int number) {
        if (detectActionList == null) {
            throw new IllegalArgumentException("No action available"); //参数错误，无动作可用
        }

        //生成列表
        LinkedList<DetectType> remainsList = new LinkedList<DetectType>(detectActionList);
        ArrayList<DetectType> resultList = new ArrayList<DetectType>();

        Random random = new Random();

        //从列表中随机无放回抽取
        for (int i = 0; i < number && !remainsList.isEmpty(); i++) {
            // Removing each pick shrinks the pool, so the result has min(number, candidates)
            // items; e.g. 5 against the default 3 returns all 3 in random order.
            int index = random.nextInt(remainsList.size());
            resultList.add(remainsList.remove(index));
        }

        return resultList;
    }

}
