/*
 * Picks a random run of liveness actions: getRandom draws distinct integer indices, and
 * getDetectTypes turns each one into a DetectType through getDetectType. A subclass can override
 * getRandom to change which indices are drawn and still reuse the mapping, which covers 0–7
 * although this class draws only 0–4.
 */
package com.alibaba.security.biometrics.face.auth.model.strategy;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 默认策略
 *
 */
public class DefaultActionStrategy implements ActionStrategy {
    /**
     * Draws distinct indices from 0–4 in shuffled order and stops once number are collected; e.g.
     * 3 might give [4, 0, 2]. Asking for more than five returns all five, and 0 returns an empty
     * list.
     */
    public List<Integer> getRandom(int number) {
        List<Integer> list = new ArrayList<Integer>();
        int n = 5;
        Random rand = new Random();
        boolean[] bool = new boolean[n];
        int randInt = 0;
        for (int i = 0; i < n; i++) {
            // Redraws until it hits an unused index; one is always left because only i of the n
            // slots are taken.
            do {
                randInt = rand.nextInt(n);
            } while (bool[randInt]);

            bool[randInt] = true;
            if (list.size() == number) {
                break;
            }
            list.add(randInt);
        }
        LogUtil.i("action list:" + list);
        return list;
    }

    @Override
    public List<DetectType> getDetectTypes(int number) {
        List<Integer> list = getRandom(number);
        List<DetectType> typelist = new CopyOnWriteArrayList<DetectType>();
        for (Integer item : list) {
            DetectType type = getDetectType(item);
            typelist.add(type);
        }
        return typelist;
    }

    /**
     * Any index outside 0–7 falls through the switch and maps to DONE.
     */
    protected DetectType getDetectType(int index) {
        DetectType type = DetectType.DONE;
        switch (index) {
            case 0:
                type = DetectType.BLINK;
                break;
            case 1:
                type = DetectType.MOUTH;
                break;
            case 2:
                type = DetectType.POS_PITCH;
                break;
            case 3:
                type = DetectType.POS_YAW_LEFT;
                break;
            case 4:
                type = DetectType.POS_YAW_RIGHT;
                break;
            case 5:
                type = DetectType.POS_YAW;
                break;
            case 6:
                type = DetectType.POS_PITCH_UP;
                break;
            case 7:
                type = DetectType.POS_PITCH_DOWN;
                break;

        }
        return type;
    }


}
